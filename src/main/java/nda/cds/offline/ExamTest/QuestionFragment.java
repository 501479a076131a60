/*
 * Shows one test question as a page and grades the learner's pick the moment it is made.
 * newInstance packs the title, question HTML, displayable option texts and the correct option's
 * text into arguments. onCreate copies them into fields, and onCreateView builds either a single
 * answer line or a radio group. A pick sets answerState, which TestQuesActivity reads when
 * scoring. It also writes the chosen index into the TestReviewActivity.reviewItems entry at this
 * question's position, so that list must already hold an item there.
 */
package nda.cds.offline.ExamTest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import nda.cds.offline.Option;
import nda.cds.offline.Question;
import nda.cds.offline.R;

public class QuestionFragment extends Fragment {

    private String correctOption;
    private String questionText;
    private ArrayList<String> options;
    private String numberText;
    /**
     * -1 means not answered or no correct option known, 0 a wrong pick, 1 a right one.
     */
    public int answerState = -1;
    /**
     * Child index of the checked button, -1 for none; the fragment outlives its view, so this
     * restores the pick when the page's view is rebuilt.
     */
    private int selectedIndex = -1;

    public static QuestionFragment newInstance(String title, Question question) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putString("quesTitle", title);
        args.putString("quesText", question.text);
        ArrayList<String> optionList = new ArrayList<String>();

        for(Option opt:question.options){
            // Only the display list skips options whose text is the literal "null"; the correct
            // check below runs for every option.
            if(!opt.text.equals("null"))
                optionList.add(opt.text);

            if(opt.correct){
                // With several options marked correct, the last one's text remains, since
                // putString overwrites the key.
                args.putString("optCorrect", opt.text);
            }
        }

        args.putStringArrayList("options", optionList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_test_question, container, false);

        TextView txtQuesNO = v.findViewById(R.id.txtTQuesNO);
        txtQuesNO.setText(numberText);
        // Takes the number after the first space of the title and makes it zero-based: "Question
        // 7" gives 7, then 6. Integer.decode reads a leading zero as octal; the titles built by
        // TestQuesActivity never have one.
        final int questionIndex = Integer.decode(numberText.substring(numberText.indexOf(" ") + 1)) - 1;

        TextView questionText = v.findViewById(R.id.txtTQuesText);
        questionText.setText(Html.fromHtml(this.questionText));

        LinearLayout optLayout = new LinearLayout(v.getContext());
        optLayout.setOrientation(LinearLayout.VERTICAL);

        // A single option is a subjective answer shown as text with no radio group, so answerState
        // stays -1 and the question counts as not attempted.
        if(options.size() == 1)
        {
            TextView txtSubjAnswer = v.findViewById(R.id.txtSubjectiveAnswer);
            String ansText = "<u><b>Answer: </b></u>" + options.get(0);
            txtSubjAnswer.setText(Html.fromHtml(ansText));
        }
        else{
            final RadioGroup optionGroup = new RadioGroup(v.getContext());
            optionGroup.setOrientation(RadioGroup.VERTICAL);
            optLayout.addView(optionGroup);

            for(int j=1; j <= options.size(); j++){
                RadioButton rd = new RadioButton(v.getContext());
                rd.setText(options.get(j - 1));
                optionGroup.addView(rd);
            }

            optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // get selected radio button from radioGroup
                    int selectedId = optionGroup.getCheckedRadioButtonId();
                    View radioButton = optionGroup.findViewById(selectedId);
                    // Buttons were added in option order, so this child index equals the position
                    // in options.
                    int idx = optionGroup.indexOfChild(radioButton);

                    RadioButton r = (RadioButton)optionGroup.getChildAt(idx);
                    String selectedtext = (String) r.getText();
                    TestReviewActivity.reviewItems.get(questionIndex).selectedIndex = idx;
                    selectedIndex = idx;
                    if(correctOption != null){
                        // Only the exact correct option text counts as correct.
                        if(selectedtext.equals(correctOption)){
                            answerState = 1;
                        }else {
                            answerState = 0;
                        }
                    }else {
                        answerState = -1;
                    }
                }
            });

            ViewGroup optionContainer = v.findViewById(R.id.TOptiongroup);
            optionContainer.addView(optLayout);

            // The listener is attached first, so restoring the check fires it and recomputes
            // answerState from the saved pick.
            if(selectedIndex != -1){
                RadioButton checked = (RadioButton) optionGroup.getChildAt(selectedIndex);
                checked.setChecked(true);
            }
        }

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            numberText = getArguments().getString("quesTitle");
            questionText = getArguments().getString("quesText");
            options = getArguments().getStringArrayList("options");
            correctOption = getArguments().getString("optCorrect");
        }
    }
}
