/*
 * Runs a timed test. onCreate resets the shared TestReviewActivity.reviewItems and starts
 * loadQuestions, which fetches questions off the main thread. It then builds one QuestionFragment
 * page and one ReviewItem per question in the same order, so page i, review item i and the title
 * "Question i+1" line up. A countdown of 30 seconds per question follows. When it ends, or on a
 * confirmed submit, showReport tallies each page's answerState and opens ReportActivity with the
 * three counts.
 */
package nda.cds.offline.ExamTest;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nda.cds.offline.Question;
import nda.cds.offline.QuestionPagerAdapter;
import nda.cds.offline.R;

public class TestQuesActivity extends android.support.v7.app.AppCompatActivity {

    List<Question> questions;
    QuestionPagerAdapter pagerAdapter;
    TextView timerText;
    Context context;
    ProgressDialog progressDialog;
    CountDownTimer timer;
    private AdView adView;

    /**
     * Total time scales with the question count: 20 questions give 600 seconds.
     */
    int secondsPerQuestion = 30;

    /**
     * The exam parameters go straight to Question.getQuestions; questionIndex only chooses the
     * page shown first.
     */
    private void loadQuestions(final int questionIndex,final String examName,final String qTable,final int optionCount,final String aIdentifier,final String qIdentifier) {
        final ViewPager pager = findViewById(R.id.myQTApager);
        progressDialog.show();

        new AsyncTask<Void, Void, String>() {

            protected String doInBackground(Void... parms) {
                // An empty result marks success; the catch below replaces it with text starting
                // "Fail :", which onPostExecute tests for.
                String result = "";
                try {

                    Question q = new Question(getApplicationContext());
                    ArrayList<Question> filteredQuestions = q.getQuestions(qTable,optionCount,aIdentifier,examName,qIdentifier);
                    questions = q.pickQuestions(filteredQuestions,20);
                } catch (Exception ex) {
                    if( progressDialog!=null ){
                        progressDialog.dismiss();
                    }
                    ex.printStackTrace();
                    result = "Fail :" + ex.getMessage();
                }
                return result;
            }

            // Shows the loaded questions and starts the timer
            protected void onPostExecute(String result) {
                progressDialog.hide();
                if( progressDialog!=null ){
                    progressDialog.dismiss();
                }

                // On failure no pages, review items or timer are created, so a later submit
                // reports zero questions.
                if(!result.contains("Fail")){
                    List<Fragment> pages = new Vector<Fragment>();

                    for (int i = 0; i < questions.size(); i++){
                        // Filled in page order because QuestionFragment writes picks into the item
                        // at its own question index.
                        TestReviewActivity.reviewItems.add(new ReviewItem(questions.get(i)));
                        pages.add(QuestionFragment.newInstance("Question " + (i + 1), questions.get(i)));
                    }

                    pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), pages);
                    pager.setAdapter(pagerAdapter);
                    pager.setCurrentItem(questionIndex);

                    //Timer
                    int totalTime = secondsPerQuestion * questions.size();
                    // Total in milliseconds with a tick each second: 20 questions give 600,000 ms.
                    timer = new CountDownTimer(totalTime * 1000, 1000) {
                        public void onTick(long miliSecs) {
                            // Rounds the remaining milliseconds up to whole seconds, so 599,400 ms
                            // shows 600 and a partial last second shows 1, not 0.
                            long seconds = (miliSecs + 999) / 1000;
                            // Splits the seconds into hours, minutes and seconds: 600 gives
                            // 00:10:00.
                            String time = String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, (seconds % 60));
                            timerText.setText(time);
                        }

                        public void onFinish() {
                            // Set explicitly because the last tick leaves a nonzero time showing.
                            timerText.setText("00:00:00");
                            showReport();
                        }
                    }.start();
                }
            }
        }.execute(null, null, null);
    }

    private void showReport(){
        // The adapter stays null until loading succeeds, so an early or failed load reports zero
        // questions.
        int quesCount = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        int incorrectAnswerCount=0;
        int unAnsweredCount = 0;
        int correctAnswerCount = 0;
        for(int i = 0; i < quesCount; i++){

            QuestionFragment f = (QuestionFragment)pagerAdapter.getItem(i);
            // 1 is correct and 0 incorrect; anything else, including subjective questions and
            // those with no correct option, counts as not attempted.
            if(f.answerState == 1){
                correctAnswerCount++;
            }else if(f.answerState == 0){
                incorrectAnswerCount++;
            }else{
                unAnsweredCount++;
            }
        }

        Intent reportIntent = new Intent(this, ReportActivity.class);
        // CLEAR_TASK with NEW_TASK removes this test screen from the task, so the report cannot go
        // back to it; ReportActivity handles back itself.
        reportIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        reportIntent.putExtra("Correct", correctAnswerCount);
        reportIntent.putExtra("Incorrect", incorrectAnswerCount);
        reportIntent.putExtra("NotAttempt", unAnsweredCount);

        startActivity(reportIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ques);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        Bundle b = getIntent().getExtras();

        adView = findViewById(R.id.QTQAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        String examName = "";
        String qIdentifier = "";
        String aIdentifier = "";
        int optionCount = 0;
        String qTable = "";
        if(b != null){
            examName = b.getString("ExamName");
            qIdentifier = b.getString("QuestionIdentifier");
            optionCount = b.getInt("OptionCount");
            aIdentifier = b.getString("AnswerIdentifier");
            qTable = b.getString("QuestionId");
        }

        // A new list for each test, made before loading starts, so a previous test's items never
        // mix in.
        TestReviewActivity.reviewItems = new ArrayList<ReviewItem>();
        timerText = findViewById(R.id.txtTimer);

        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(TestQuesActivity.this);
                        builder.setMessage("Do you want to submit?")
                                .setTitle("Submit")
                                .setCancelable(false)
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                })
                                .setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                showReport();
                                            }
                                        });
                        builder.create().show();
                    }
                });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        context = getApplicationContext();

        // A new activity instance starts with no questions, so loading begins here.
        if(questions == null){
            progressDialog.show();
            loadQuestions(0, examName,qTable,optionCount,aIdentifier,qIdentifier);
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (timer != null) {
            // Cancelling stops a later onFinish from calling showReport after this screen is gone.
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
