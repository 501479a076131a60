/*
 * Drives TestQuesActivity end to end under Robolectric. startTest builds the intent exactly as the
 * home screen's button does, changes one extra and waits for the question load; page, choose and
 * submit then select pages, click options and open the submit dialog. The tests check that twenty
 * questions are paged under a ten-minute timer, that answer states and
 * TestReviewActivity.reviewItems follow the choices, and that submitting or timing out starts
 * ReportActivity with the counts. They also check that a failed load still closes the wait.
 */
package nda.cds.offline.ExamTest;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import nda.cds.offline.MainActivity;
import nda.cds.offline.Option;
import nda.cds.offline.Question;
import nda.cds.offline.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestQuesActivityTest {

    /**
     * Kept so a test can destroy the activity and then check that its timer stays silent.
     */
    private ActivityController<TestQuesActivity> controller;
    private TestQuesActivity test;
    private ViewPager pager;

    /** Starts a test as the home screen does, with one extra set to value, and waits for the load. */
    private void startTest(String extra, String value) throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnStart).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity().putExtra(extra, value);
        controller = Robolectric.buildActivity(TestQuesActivity.class, intent).setup();
        test = controller.get();
        pager = test.findViewById(R.id.myQTApager);
        // Polls up to 500 times, 10 ms apart (about five seconds), until the progress dialog
        // closes. The sleep gives any loading thread time to run, and idling the main looper
        // delivers its result. On timeout the loop simply ends, and the later assertions fail.
        for (int i = 0; i < 500 && !shadowOf(test.progressDialog).hasBeenDismissed(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    private QuestionFragment page(int position) {
        pager.setCurrentItem(position);
        shadowOf(getMainLooper()).idle();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
        // fragment is found by that tag once setCurrentItem and idling have attached it.
        return (QuestionFragment) test.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.myQTApager + ":" + position);
    }

    /** Picks the right or a wrong option of a page; returns the picked option's index. */
    private int choose(int position, boolean right) {
        String answer = null;
        // The right answer's text is read from the shared reviewItems list, which must hold the
        // questions in page order.
        for (Option opt : TestReviewActivity.reviewItems.get(position).question.options) {
            if (opt.correct) answer = opt.text;
        }
        ViewGroup options = page(position).getView().findViewById(R.id.TOptiongroup);
        // The RadioGroup is the first child of the first child of TOptiongroup.
        RadioGroup group = (RadioGroup) ((ViewGroup) options.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            // With right true this clicks the first button whose text equals the answer; with
            // right false, the first whose text differs.
            if (button.getText().toString().equals(answer) == right) {
                button.performClick();
                return i;
            }
        }
        // Reached when no button matches, for example right false on a page whose every option
        // reads the answer.
        throw new AssertionError("no such option");
    }

    private AlertDialog submit() {
        test.findViewById(R.id.btnSubmit).performClick();
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void submitAsksThenReportsTheCounts() throws InterruptedException {
        startTest("ExamName", "CDS");
        // The bank holds more than twenty CDS questions (see QuestionTest), so twenty pages means
        // a pick of twenty.
        assertEquals(20, pager.getAdapter().getCount());
        assertTrue(pager.getHeight() > 0);
        assertEquals("00:10:00", ((TextView) test.findViewById(R.id.txtTimer)).getText().toString());
        assertEquals("Question 1", ((TextView) page(0).getView().findViewById(R.id.txtTQuesNO)).getText().toString());
        assertEquals("Question 20", ((TextView) page(19).getView().findViewById(R.id.txtTQuesNO)).getText().toString());

        int picked = choose(0, true);
        // answerState reads 1 for a right pick, 0 for a wrong one and -1 for an untouched page;
        // selectedIndex stays -1 until an option is clicked.
        assertEquals(1, page(0).answerState);
        assertEquals(picked, TestReviewActivity.reviewItems.get(0).selectedIndex);
        choose(1, false);
        assertEquals(0, page(1).answerState);
        assertEquals(-1, page(2).answerState);
        assertEquals(-1, TestReviewActivity.reviewItems.get(2).selectedIndex);

        AlertDialog dialog = submit();
        assertEquals("Do you want to submit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Answering no must start nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(test).getNextStartedActivity());

        submit().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent report = shadowOf(test).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // One right, one wrong, and 20 - 2 = 18 not attempted.
        assertEquals(1, report.getIntExtra("Correct", -1));
        assertEquals(1, report.getIntExtra("Incorrect", -1));
        assertEquals(18, report.getIntExtra("NotAttempt", -1));

        // The report clears the task, which destroys this screen: its timer must not report again.
        controller.destroy();
        // Idling for 600 seconds covers the whole ten-minute countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(600));
        assertNull(shadowOf(test).getNextStartedActivity());
    }

    @Test
    public void aWrongOptionHoldingTheAnswerIsWrong() throws InterruptedException {
        // Called first so that Bank creates questions.db from the script, and the table exists for
        // the insert below.
        new Question(RuntimeEnvironment.getApplication()).getQuestions("questions", 4, "answer", "CDS", "question");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("questions.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Option 2, "120", contains the answer "12", so choose(0, false) picks index 1. The page
        // must still score it wrong (state 0), which means options are compared whole, not by
        // substring. The script has no NDA rows, so this question is the only page.
        db.execSQL("INSERT INTO questions (exam, question, option1, option2, option3, option4, answer) VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{"NDA", "What is 3 times 4?", "12", "120", "21", "2", 1});
        db.close();
        startTest("ExamName", "NDA");
        assertEquals(1, choose(0, false));
        assertEquals(0, page(0).answerState);
    }

    @Test
    public void aFailedLoadClosesTheWaitAndStillSubmits() throws InterruptedException {
        // A missing table makes the load fail. The wait dialog must still close, and the empty
        // test must submit with 0 not attempted.
        startTest("QuestionId", "no_such_table");
        assertTrue(shadowOf(test.progressDialog).hasBeenDismissed());
        submit().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent report = shadowOf(test).getNextStartedActivity();
        assertEquals(0, report.getIntExtra("NotAttempt", -1));
    }

    @Test
    public void runningOutOfTimeSubmitsWithoutAsking() throws InterruptedException {
        startTest("ExamName", "CDS");
        // 599 seconds must not be enough. The 600th second must submit without asking, with all 20
        // not attempted and the timer at 00:00:00.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(599));
        assertNull(shadowOf(test).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent report = shadowOf(test).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(20, report.getIntExtra("NotAttempt", -1));
        assertEquals("00:00:00", ((TextView) test.findViewById(R.id.txtTimer)).getText().toString());
    }
}
