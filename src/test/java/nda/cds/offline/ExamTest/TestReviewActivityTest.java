/*
 * Fills TestReviewActivity.reviewItems by hand with six reviewed questions. It checks how each
 * review page marks the chosen option and writes the answer line, and what its web and share
 * buttons start. Each page tests one rule: 0 is a right pick whose "null" option is dropped, 1 a
 * wrong pick, 2 no pick, 3 a lone option, 4 an answer in HTML tags, and 5 a question with no
 * correct option.
 */
package nda.cds.offline.ExamTest;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import nda.cds.offline.Option;
import nda.cds.offline.Question;
import nda.cds.offline.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestReviewActivityTest {

    private TestReviewActivity review;

    /**
     * Every option whose text contains "Mars" is marked correct, so "<b>Mars</b>" counts and a
     * question without Mars has no correct option; selectedIndex -1 means unanswered.
     */
    private static ReviewItem item(String id, int selectedIndex, String... options) {
        Question q = new Question(RuntimeEnvironment.getApplication());
        q.id = id;
        q.text = "Which planet is red?";
        for (String text : options) {
            Option opt = new Option();
            opt.text = text;
            opt.correct = text.contains("Mars");
            q.options.add(opt);
        }
        ReviewItem item = new ReviewItem(q);
        item.selectedIndex = selectedIndex;
        return item;
    }

    @Before
    public void reviewATest() {
        // reviewItems is static, so it is replaced before each test, and it must be filled before
        // the activity is built.
        TestReviewActivity.reviewItems = new ArrayList<ReviewItem>();
        // The "null" text, which getQuestions gives an empty option, is expected to be left out,
        // so this page shows two buttons and pick 1 is Mars.
        TestReviewActivity.reviewItems.add(item("7", 1, "Venus", "Mars", "null"));
        TestReviewActivity.reviewItems.add(item("8", 0, "Venus", "Mars", "Saturn"));
        TestReviewActivity.reviewItems.add(item("9", -1, "Venus", "Mars", "Saturn"));
        TestReviewActivity.reviewItems.add(item("10", -1, "Mars"));
        TestReviewActivity.reviewItems.add(item("11", 0, "<b>Mars</b>", "Venus"));
        TestReviewActivity.reviewItems.add(item("12", 0, "Venus", "Saturn"));
        review = Robolectric.buildActivity(TestReviewActivity.class).setup().get();
    }

    private View page(int position) {
        ((ViewPager) review.findViewById(R.id.myTRpager)).setCurrentItem(position);
        shadowOf(getMainLooper()).idle();
        return review.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.myTRpager + ":" + position).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static RadioGroup options(View page) {
        ViewGroup container = page.findViewById(R.id.ROptiongroup);
        return (RadioGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void marksRightWrongLeftAndSingleOptionQuestions() {
        View right = page(0);
        assertEquals("Question 1", text(right, R.id.txtRQuesNO));
        assertEquals(2, options(right).getChildCount());
        // Pick 1 is Mars, so button 1 is checked and the line reads the answer in green.
        assertEquals(options(right).getChildAt(1).getId(), options(right).getCheckedRadioButtonId());
        assertEquals("Answer:Mars", text(right, R.id.txtReviewAnswer));
        assertEquals(Color.rgb(4, 138, 10), ((TextView) right.findViewById(R.id.txtReviewAnswer)).getCurrentTextColor());

        View wrong = page(1);
        assertEquals(options(wrong).getChildAt(0).getId(), options(wrong).getCheckedRadioButtonId());
        assertEquals("Wrong Answer", text(wrong, R.id.txtReviewAnswer));
        assertEquals(Color.RED, ((TextView) wrong.findViewById(R.id.txtReviewAnswer)).getCurrentTextColor());

        View left = page(2);
        assertEquals(-1, options(left).getCheckedRadioButtonId());
        // An unanswered page with several options shows no answer line.
        assertEquals("", text(left, R.id.txtReviewAnswer));

        // An unanswered page whose only option is right still shows its answer, with a space after
        // the colon. Page 4's tags are expected to be rendered away to plain "Mars", and page 5
        // counts as wrong because none of its options is correct.
        assertEquals("Answer: Mars", text(page(3), R.id.txtReviewAnswer));
        assertEquals("Answer:Mars", text(page(4), R.id.txtReviewAnswer));
        assertEquals("Wrong Answer", text(page(5), R.id.txtReviewAnswer));
    }

    @Test
    public void webAndShareButtonsOpenTheQuestion() {
        View page = page(0);
        page.findViewById(R.id.buttonWebViewFragment).performClick();
        Intent web = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The web address ends with the question's id, "7" for page 0.
        assertEquals("http://www.quizsite.example/question/index/id/7", web.getDataString());

        page.findViewById(R.id.btnshareQsn).performClick();
        Intent chooser = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(review.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the question, then each kept option numbered from 1 as "n- text", a
        // blank line and the footer; page 0's "null" option is left out.
        assertEquals("Which planet is red?\n1- Venus\n2- Mars\n\n" + review.getString(R.string.ShareFooterContent),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", share.getType());
    }
}
