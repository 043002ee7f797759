/*
 * Declares nothing; every member comes from BaseEntities.
 */
package com.wellatra.indiana.entities.Model.reportChart;

import com.wellatra.indiana.entities.BaseEntities;

public class ReportChartIndexObject extends BaseEntities {
}
