// Stand-in for the chart library that ReportActivity calls (no registry here serves it): only the
// members that ReportActivity calls, under the names it calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie chart and their colours, used in turn. */
public class PieDataSet {

    public final List<Entry> entries;
    public List<Integer> colors;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    /** Slice space: the stand-in draws slices without gaps. */
    public void setSliceSpace(float space) {
    }

    /** Selection shift: the stand-in highlights nothing. */
    public void setSelectionShift(float shift) {
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }
}
