// Stand-in for the chart library that ReportActivity calls (no registry here serves it): only the
// members that ReportActivity calls, under the names it calls.
package com.github.mikephil.charting.utils;

/** View port handler: only a type in the formatter's call. */
public class ViewPortHandler {
}
