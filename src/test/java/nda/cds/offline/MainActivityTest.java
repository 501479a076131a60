/*
 * Clicks the home screen's start button under Robolectric and checks the intent it starts: its
 * target, TestQuesActivity, and each of its five extras. TestQuesActivityTest reuses this same
 * intent.
 */
package nda.cds.offline;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nda.cds.offline.ExamTest.TestQuesActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startButtonOpensATestOnTheQuestionBank() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnStart).performClick();

        Intent test = shadowOf(home).getNextStartedActivity();
        assertEquals(TestQuesActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("CDS", test.getStringExtra("ExamName"));
        assertEquals("questions", test.getStringExtra("QuestionId"));
        assertEquals("question", test.getStringExtra("QuestionIdentifier"));
        assertEquals("answer", test.getStringExtra("AnswerIdentifier"));
        // The default of 0 means a missing OptionCount fails here rather than passing by chance.
        assertEquals(4, test.getIntExtra("OptionCount", 0));
    }
}
