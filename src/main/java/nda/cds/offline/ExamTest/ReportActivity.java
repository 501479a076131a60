/*
 * Shows a test's result as a pie chart of correct, incorrect and not attempted counts. The counts
 * come from the launching intent's extras, which TestQuesActivity.showReport supplies. onCreate
 * reads the counts, sets up the chart's look, fills it through populateChart, then animates it and
 * places the legend. The detail button opens TestReviewActivity on the same questions, and back
 * leads to MainActivity rather than to the finished test.
 */
package nda.cds.offline.ExamTest;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

import nda.cds.offline.MainActivity;
import nda.cds.offline.R;

public class ReportActivity extends android.support.v7.app.AppCompatActivity {

    private PieChart chart;
    /**
     * Counts stay 0 when there are no extras, and Bundle.getInt also returns 0 for a missing key.
     */
    int correctCount = 0;
    int notAttemptedCount = 0;
    int incorrectCount = 0;

    private void populateChart(float total){

        ArrayList<Entry> entries = new ArrayList<>();
        // The x-indices 0, 1 and 2 must stay in the same order as the labels below and the first
        // three colors: correct is green, incorrect red, not attempted yellow.
        entries.add(new Entry(correctCount, 0));
        entries.add(new Entry(incorrectCount, 1));
        entries.add(new Entry(notAttemptedCount, 2));


        ArrayList<String> labels = new ArrayList<>();
        labels.add("Correct");
        labels.add("Incorrect");
        labels.add("Not Attempted");

        PieDataSet dataSet = new PieDataSet(entries,"--RESULT--");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.GREEN);
        colors.add(Color.RED);
        colors.add(Color.YELLOW);
        colors.add(Color.BLUE);
        dataSet.setColors(colors);

        // Labels are matched to entries by x-index, so label 0 names the entry at index 0; the
        // legend shows these names beside the slice colors.
        PieData data = new PieData(labels, dataSet);

        // Empty slices get no value label
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Counts are whole numbers, so the cast loses nothing: 7.0 shows as "7", and 0
                // shows nothing.
                int cnt = (int) value;
                if (cnt == 0) return "";
                return String.valueOf(cnt);
            }
        });

        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);

        // Clears any slice selection so none carries over onto the new data.
        chart.highlightValues(null);

        chart.invalidate();
    }

    public void LinkToQuhasa(View vw){
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.quizapp&hl=en");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The intent is started from the application context, not an activity, which Android
        // allows only with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(this, MainActivity.class);
        startActivity(homeIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        Bundle b = getIntent().getExtras();
        if(b != null){
            correctCount = b.getInt("Correct");
            notAttemptedCount = b.getInt("NotAttempt");
            incorrectCount = b.getInt("Incorrect");
        }

        // For example 12 correct, 5 incorrect and 3 not attempted give 17 attempted and 20 in all.
        int attemptedCount = correctCount + incorrectCount;
        int totalCount = notAttemptedCount + attemptedCount;

        chart = findViewById(R.id.reportchart);

        // With percent values off, the value formatter receives the raw counts.
        chart.setUsePercentValues(false);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        // Slice names are not drawn on the chart; they appear only in the legend.
        chart.setDrawSliceText(false);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setCenterTextRadiusPercent(0.75f);
        chart.setHoleRadius(20f);
        chart.setTransparentCircleRadius(30f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        populateChart(totalCount);

        chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        Button btnDetail = findViewById(R.id.btnDetail);
        btnDetail.setOnClickListener(
                new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Intent reviewIntent = new Intent(ReportActivity.this, TestReviewActivity.class);
                    // The report stays in the back stack, so back from the review returns here;
                    // the review reads TestReviewActivity.reviewItems, which still holds this
                    // test's items.
                    startActivity(reviewIntent);
                }
            });
    }
}
