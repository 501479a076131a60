// Stand-in for the chart library that ReportActivity calls (no registry here serves it): only the
// members that ReportActivity calls, under the names it calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.c.d;

import java.util.List;

/** A data set with its value labels' formatter, text size (sp) and colour. */
public class PieData {

    public final PieDataSet dataSet;
    public d formatter;
    public float textSize = 10f;
    public int textColor;

    public PieData(List<String> xValues, PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueFormatter(d formatter) {
        this.formatter = formatter;
    }

    /** Value text size. */
    public void a(float size) {
        textSize = size;
    }

    /** Value text colour. */
    public void b(int color) {
        textColor = color;
    }
}
