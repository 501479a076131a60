/*
 * Shows the home screen, whose start button opens TestQuesActivity with five extras: the exam, the
 * question table, its question and answer columns, and the option count.
 */
package nda.cds.offline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import nda.cds.offline.ExamTest.TestQuesActivity;

/**
 * The home screen: its button starts a test on the shipped question bank.
 */
public class MainActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // btnStart is looked up in activity_main, so setContentView must run first or findViewById
        // returns null and this line throws.
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent test = new Intent(MainActivity.this, TestQuesActivity.class);
                test.putExtra("ExamName", "CDS");
                test.putExtra("QuestionId", "questions");
                test.putExtra("QuestionIdentifier", "question");
                test.putExtra("AnswerIdentifier", "answer");
                test.putExtra("OptionCount", 4);
                startActivity(test);
            }
        });
    }
}
