// Stand-in for MPAndroidChart's ILineDataSet (chart library not served by any registry): the type the project's data set lists are typed on.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
