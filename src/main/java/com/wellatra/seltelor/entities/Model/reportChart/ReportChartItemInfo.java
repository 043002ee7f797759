/*
 * Empty Serializable class with no fields or methods.
 */
package com.wellatra.seltelor.entities.Model.reportChart;

import java.io.Serializable;

public class ReportChartItemInfo implements Serializable {
}
