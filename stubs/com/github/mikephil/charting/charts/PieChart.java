// Stand-in for the chart library that ReportActivity calls (no registry here serves it): only the
// members that ReportActivity calls, under the names it calls.
// It draws each slice in its data set's colour, labelled by the data's value formatter.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends View {

    private PieData data;
    private Legend legend = new Legend();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawHole;
    private int holeColor;
    private float holeRadius;
    private float rotationAngle;
    private float phase = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        // This stub only stores the data; MPAndroidChart's setData also refreshes the chart and
        // redraws it.
        this.data = data;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** The hole's radius in percent of the chart's. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public Legend getLegend() {
        return legend;
    }

    // The stand-in draws no percentages, slice names, transparent circle or centre text, and
    // neither rotates nor highlights.
    public void setUsePercentValues(boolean enabled) {
    }

    public void setDrawSliceText(boolean enabled) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setCenterTextRadiusPercent(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void highlightValues(Highlight[] highlights) {
    }

    /** Grows the slices in over the given milliseconds. */
    public void animateY(int millis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(millis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * sliceColor and sliceLabel exist only in this stub, for tests to read a slice's colour and
     * label; MPAndroidChart's PieChart has no such methods.
     */
    public int sliceColor(int i) {
        List<Integer> colors = data.dataSet.colors;
        return colors.get(i % colors.size());
    }

    public String sliceLabel(int i) {
        Entry entry = data.dataSet.entries.get(i);
        return data.formatter.getFormattedValue(entry.value, entry, 0, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text.
        if (data == null) {
            return;
        }
        List<Entry> entries = data.dataSet.entries;
        float total = 0;
        for (Entry entry : entries) {
            total += entry.value;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF box = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, data.textSize, getResources().getDisplayMetrics()));
        float start = rotationAngle;
        for (int i = 0; total > 0 && i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).value / total * phase;
            paint.setColor(sliceColor(i));
            canvas.drawArc(box, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(data.textColor);
            canvas.drawText(sliceLabel(i), cx + (float) Math.cos(middle) * radius * 0.6f, cy + (float) Math.sin(middle) * radius * 0.6f, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
    }
}
