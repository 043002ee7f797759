/*
 * Declares no members; it only marks a Serializable type.
 */
package com.wellatra.indiana.entities.Model.reportChart;

import java.io.Serializable;

public class ReportChartItemInfo implements Serializable {
}
