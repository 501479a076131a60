// Stand-in for the chart library that ReportActivity calls (no registry here serves it): only the
// members that ReportActivity calls, under the names it calls.
package com.github.mikephil.charting.data;

/** One slice's value at its x-index. */
public class Entry {

    public final float value;
    public final int xIndex;

    public Entry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}
