package nda.cds.offline.ExamTest;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;

import nda.cds.offline.MainActivity;
import nda.cds.offline.R;

/**
 * Shows a finished test's result as a pie chart of correct, incorrect and unattempted counts, all
 * taken from the launching intent's extras.
 */
public class ReportActivity extends android.support.v7.app.AppCompatActivity {

    private PieChart chart;
    int correctCount = 0;
    int notAttemptedCount = 0;
    int incorrectCount = 0;

    private void populateChart(float total){

        ArrayList<Entry> ppl = new ArrayList<>();
        // The x-indices 0, 1 and 2 must stay in the same order as the labels in qmt and the first
        // three colors: correct is green, incorrect red, not attempted yellow.
        ppl.add(new Entry(correctCount, 0));
        ppl.add(new Entry(incorrectCount, 1));
        ppl.add(new Entry(notAttemptedCount, 2));


        ArrayList<String> qmt = new ArrayList<>();
        qmt.add("Correct");
        qmt.add("Incorrect");
        qmt.add("Not Attempted");

        PieDataSet dataSet = new PieDataSet(ppl,"--RESULT--");
        dataSet.b(3f);
        dataSet.c(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.GREEN);
        colors.add(Color.RED);
        colors.add(Color.YELLOW);
        colors.add(Color.BLUE);
        dataSet.a(colors);

        PieData data = new PieData(qmt, dataSet);

        // Empty slices get no value label
        data.setValueFormatter(new com.github.mikephil.charting.c.d() {
            @Override
            public String a(float value, Entry entry, int i, com.github.mikephil.charting.h.f vpc) {
                // Slice values are whole counts, so the int cast loses nothing. Returning an empty
                // string for a zero slice keeps a stray "0" off the chart.
                int cnt = (int) value;
                if (cnt == 0) return "";
                return String.valueOf(cnt);
            }
        });

        data.a(11f);
        data.b(Color.BLACK);
        chart.setData(data);

        // Passing null clears any highlighted slice before the redraw.
        chart.a((com.github.mikephil.charting.d.b[]) null);

        chart.invalidate();
    }

    public void LinkToQuhasa(View vw){
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.quizapp&hl=en");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK is required because this starts from the application context, not from an
        // activity.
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
        // Without extras, or without a given key, the count stays 0, so the chart can be all empty
        // slices.
        if(b != null){
            correctCount = b.getInt("Correct");
            notAttemptedCount = b.getInt("NotAttempt");
            incorrectCount = b.getInt("Incorrect");
        }

        int quesCount = correctCount + incorrectCount;
        int totalCount = notAttemptedCount + quesCount;

        chart = (PieChart)findViewById(R.id.reportchart);

        chart.setUsePercentValues(false);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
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

        chart.a(1400, com.github.mikephil.charting.a.b.b_2.EaseInOutQuad);

        com.github.mikephil.charting.b.c l = chart.getLegend();
        l.a(com.github.mikephil.charting.b.c.c_2.RIGHT_OF_CHART);
        l.b(7f);
        l.c(0f);
        l.a(0f);

        // The review screen reads the static TestReviewActivity.reviewItems, which was filled
        // while the test ran.
        Button btnDetail = (Button)findViewById(R.id.btnDetail);
        btnDetail.setOnClickListener(
                new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Intent startGame = new Intent(ReportActivity.this, TestReviewActivity.class);
                    startActivity(startGame);
                }
            });
    }
}
