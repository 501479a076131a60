// Stand-in for the chart library that ReportActivity calls (no registry here serves it): only the
// members that ReportActivity calls, under the names it calls.
package com.github.mikephil.charting.components;

/** The chart's legend: the stand-in draws none. */
public class Legend {

    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    public void setPosition(LegendPosition position) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setYOffset(float offset) {
    }
}
