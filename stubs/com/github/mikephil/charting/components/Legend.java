// Stand-in for the chart library that ReportActivity calls (no registry here serves it): only the
// members that ReportActivity calls, under the names it calls.
package com.github.mikephil.charting.b;

/** The chart's legend: the stand-in draws none. */
public class c {

    public enum c_2 {
        RIGHT_OF_CHART
    }

    /** Position. */
    public void a(c_2 position) {
    }

    /** X entry space. */
    public void b(float space) {
    }

    /** Y entry space. */
    public void c(float space) {
    }

    /** Y offset. */
    public void a(float offset) {
    }
}
