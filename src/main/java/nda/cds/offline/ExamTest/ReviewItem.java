/*
 * Pairs a question with the option index picked during the test, -1 meaning none.
 */
package nda.cds.offline.ExamTest;

import nda.cds.offline.Question;

public class ReviewItem {
    public Question question;
    public int selectedIndex;

    public ReviewItem(Question ques){
        selectedIndex = -1;
        question = ques;
    }
}
