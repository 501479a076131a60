/*
 * Shows one finished question again for review, found by its position in
 * TestReviewActivity.reviewItems. onCreateView reads that item, renders the question and options
 * from HTML, and restores the learner's pick. It marks an answer line right or wrong whenever a
 * button is checked. It also builds a plain text copy of the question and options for the share
 * button, and wires a button that opens the question's web page by its id.
 */
package nda.cds.offline.ExamTest;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import nda.cds.offline.Option;
import nda.cds.offline.R;

public class ReviewFragment extends Fragment {

    private static String INDEX_KEY = "QuesIndex";
    private String correctAnswer;
    private ReviewItem item;
    private TextView answerText;
    private int index;
    private String questionId;

    private void checkAnswer(String opt){
        // Compares the button's displayed text exactly with the correct option's rendered text. A
        // match shows the answer in green; anything else, or no correct option, shows "Wrong
        // Answer" in red.
        if(opt.equals(correctAnswer)){
            answerText.setTextColor(Color.rgb(4,138,10));
            answerText.setText("Answer:"+ opt);
        }else{
            answerText.setTextColor(Color.RED);
            answerText.setText("Wrong Answer");
        }
    }

    /**
     * Only the position is stored; the question itself is looked up in the static list when the
     * view is built, so the list must still hold it then.
     */
    public static Fragment newInstance(int quesIndex) {
        ReviewFragment fragment = new ReviewFragment();
        Bundle args = new Bundle();
        args.putInt(INDEX_KEY, quesIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_review_ques, container, false);

        item = TestReviewActivity.reviewItems.get(index);
        questionId = item.question.id;


        for(Option opt:item.question.options){
            if(opt.correct){
                // Stored as rendered plain text so it can match a button's text, which is rendered
                // from the same HTML; with several correct options the last one wins.
                correctAnswer = Html.fromHtml(opt.text).toString();
            }
        }

        TextView txtQuesNO = v.findViewById(R.id.txtRQuesNO);
        // Numbering comes from the position: index 0 shows "Question 1".
        txtQuesNO.setText("Question " + (index + 1));

        TextView questionText = v.findViewById(R.id.txtRQuesText);
        questionText.setText(Html.fromHtml(item.question.text));
        // Starts the share text from the rendered question; the share listener reads it later,
        // after the options below are appended.
        final StringBuilder builder = new StringBuilder(questionText.getText());
        answerText = v.findViewById(R.id.txtReviewAnswer);

        LinearLayout optLayout = new LinearLayout(v.getContext());
        optLayout.setOrientation(LinearLayout.VERTICAL);

        // A single option is shown as the answer in the same view checkAnswer uses, with no
        // buttons, and is appended to the share text.
        if(item.question.options.size() == 1)
        {
            TextView txtSubjAnswer = v.findViewById(R.id.txtReviewAnswer);
            String ansText = "<u><b>Answer: </b></u>" + item.question.options.get(0).text;
            txtSubjAnswer.setText(Html.fromHtml(ansText));
            builder.append("\n" + Html.fromHtml(ansText));
        }else
        {
            final RadioGroup optionGroup = new RadioGroup(v.getContext());
            optionGroup.setOrientation(RadioGroup.VERTICAL);
            optLayout.addView(optionGroup);

            for(int j=1; j <= item.question.options.size(); j++){
                // Options whose text is "null" get no button, as in QuestionFragment, so child
                // indices in both groups match and item.selectedIndex points at the same option. j
                // still counts skipped options, so the share numbering keeps the gap: with option
                // 2 skipped the lines read "1- " then "3- ".
                if(!item.question.options.get(j-1).text.equals("null"))
                {
                    RadioButton rd = new RadioButton(v.getContext());
                    rd.setText(Html.fromHtml(item.question.options.get(j-1).text));
                    optionGroup.addView(rd);
                    builder.append("\n" + j + "- " + rd.getText());
                }
            }

            optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // get selected radio button from radioGroup
                    int selectedId = optionGroup.getCheckedRadioButtonId();
                    View radioButton = optionGroup.findViewById(selectedId);
                    int idx = optionGroup.indexOfChild(radioButton);

                    RadioButton r = (RadioButton)optionGroup.getChildAt(idx);
                    // Appending "" turns the button's CharSequence text into a String for the
                    // comparison.
                    String selectedtext = r.getText() + "";
                    checkAnswer(selectedtext);
                }
            });

            ViewGroup optionContainer = v.findViewById(R.id.ROptiongroup);
            optionContainer.addView(optLayout);

            // The listener is attached first, so restoring the pick also runs checkAnswer and the
            // verdict shows as soon as the page opens.
            if(item.selectedIndex != -1){
                RadioButton checked = (RadioButton) optionGroup.getChildAt(item.selectedIndex);
                checked.setChecked(true);
            }
        }

        ImageButton wvButton = v.findViewById(R.id.buttonWebViewFragment);

        wvButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String weburl="http://www.quizsite.example/question/index/id/" + questionId;
                Uri uri = Uri.parse(weburl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // A failure to start the activity, such as no app able to view the link, is
                // ignored and the tap does nothing.
                try {
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        ImageButton shareQsn = v.findViewById(R.id.btnshareQsn);
        shareQsn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final String footer = getString(R.string.ShareFooterContent);

                int stringId = v.getContext().getApplicationInfo().labelRes;
                String subject = v.getContext().getString(stringId);
                String message = builder.toString() + "\n\n" + footer;

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
                i.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(i,"Share via"));
            }
        });

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(INDEX_KEY);
        }
    }
}
