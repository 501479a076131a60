// Stand-in for the chart library that ReportActivity calls (no registry here serves it): only the
// members that ReportActivity calls, under the names it calls.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.h.f;

/** Value formatter: gives the label of a slice. */
public interface d {
    String a(float value, Entry entry, int dataSetIndex, f viewPortHandler);
}
