// Stand-in for the chart library that ReportActivity calls (no registry here serves it): only the
// members that ReportActivity calls, under the names it calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** A data set with its value labels' formatter, text size (sp) and colour. */
public class PieData {

    public final PieDataSet dataSet;
    public ValueFormatter formatter;
    public float textSize = 10f;
    public int textColor;

    public PieData(List<String> xValues, PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setValueTextSize(float size) {
        textSize = size;
    }

    public void setValueTextColor(int color) {
        textColor = color;
    }
}
