/*
 * Checks Question against the bank that assets/questions.sql builds in Robolectric's database.
 * pickQuestions must draw up to a count from a list without repeats. getQuestions must read only
 * the asked exam's rows and turn each row's answer number into one correct option.
 */
package nda.cds.offline;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    private Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pickQuestionsTakesTheCountWithoutRepeats() {
        Question q = new Question(context);
        List<Question> all = new ArrayList<Question>();
        for (int i = 0; i < 25; i++) {
            // Question does not override equals, so each new object is distinct, and the HashSet
            // below counts distinct picks.
            all.add(new Question(context));
        }
        List<Question> picked = q.pickQuestions(all, 20);
        assertEquals(20, picked.size());
        assertEquals(20, new HashSet<Question>(picked).size());
        assertTrue(all.containsAll(picked));
        // Five on hand and twenty asked gives all five.
        assertEquals(5, q.pickQuestions(all.subList(0, 5), 20).size());
    }

    @Test
    public void getQuestionsReadsOneExamWithItsOptions() {
        Question q = new Question(context);
        // This first call also creates questions.db from the script; more than 20 CDS questions
        // are needed for a full test to be drawn.
        int bankSize = q.getQuestions("questions", 4, "answer", "CDS", "question").size();
        assertTrue(bankSize > 20);

        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("questions.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The NDA row has option4 null and answer 2. The CDS count must not change, and the NDA
        // read must give just this row, with only option 2 ("4") correct. The null option must
        // come back as the text "null", through String.valueOf.
        db.execSQL("INSERT INTO questions (exam, question, option1, option2, option3, option4, answer) VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{"NDA", "Which is even?", "3", "4", "5", null, 2});
        db.close();

        assertEquals(bankSize, q.getQuestions("questions", 4, "answer", "CDS", "question").size());
        List<Question> other = q.getQuestions("questions", 4, "answer", "NDA", "question");
        assertEquals(1, other.size());
        Question read = other.get(0);
        assertEquals("Which is even?", read.text);
        assertEquals(4, read.options.size());
        assertEquals("4", read.options.get(1).text);
        assertTrue(read.options.get(1).correct);
        assertFalse(read.options.get(0).correct || read.options.get(2).correct || read.options.get(3).correct);
        assertEquals("null", read.options.get(3).text);
    }
}
