/*
 * Runs ReportActivity under Robolectric with correct, incorrect and not-attempted counts in its
 * intent, then checks the pie chart, the detail and link buttons, and the back key. Slices are
 * read by index through PieChart's sliceLabel and sliceColor: slice 0 is correct (green), 1
 * incorrect (red) and 2 not attempted (yellow). The labels are the counts as whole numbers, and a
 * zero count gets an empty label.
 */
package nda.cds.offline.ExamTest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nda.cds.offline.MainActivity;
import nda.cds.offline.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private ReportActivity report(Intent intent) {
        // setup() creates, starts and resumes the activity and makes it visible, so the chart
        // already holds its data when the test reads it.
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    private Intent counts(int correct, int incorrect, int notAttempt) {
        return new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("Correct", correct).putExtra("Incorrect", incorrect).putExtra("NotAttempt", notAttempt);
    }

    @Test
    public void showsTheCountsAsColouredLabelledSlices() {
        PieChart chart = report(counts(3, 2, 15)).findViewById(R.id.reportchart);
        assertEquals("3", chart.sliceLabel(0));
        assertEquals("2", chart.sliceLabel(1));
        assertEquals("15", chart.sliceLabel(2));
        assertEquals(Color.GREEN, chart.sliceColor(0));
        assertEquals(Color.RED, chart.sliceColor(1));
        assertEquals(Color.YELLOW, chart.sliceColor(2));
    }

    @Test
    public void aZeroCountGetsNoLabel() {
        PieChart chart = report(counts(0, 4, 16)).findViewById(R.id.reportchart);
        // A zero count must give an empty label, so no "0" is written on a slice of no size.
        assertEquals("", chart.sliceLabel(0));
        assertEquals("4", chart.sliceLabel(1));

        // With no counts at all, every slice is expected unlabelled, and laying out and drawing
        // the chart at 200 by 200 must not throw even though the total is zero.
        PieChart empty = report(new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)).findViewById(R.id.reportchart);
        assertEquals("", empty.sliceLabel(2));
        empty.layout(0, 0, 200, 200);
        empty.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void backDetailAndLinkOpenTheirScreens() {
        ReportActivity report = report(counts(3, 2, 15));
        report.findViewById(R.id.btnDetail).performClick();
        assertEquals(TestReviewActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());

        ((ViewGroup) report.findViewById(R.id.btnDetail).getParent()).getChildAt(1).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.quizapp&hl=en", link.getDataString());

        // Back is expected to start MainActivity and finish the report.
        report.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        assertTrue(report.isFinishing());
    }
}
