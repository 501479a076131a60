// Stand-in for the chart library that ReportActivity calls (no registry here serves it): only the
// members that ReportActivity calls, under the names it calls.
package com.github.mikephil.charting.a;

/** Animation easing. */
public class b {
    public enum b_2 {
        EaseInOutQuad
    }
}
