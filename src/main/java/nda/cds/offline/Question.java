package nda.cds.offline;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * A question of the bank with its options. The bank is the SQL script assets/questions.sql, run
 * into the app's SQLite database the first time it is opened.
 */
public class Question {

    public String id;
    public String text;
    public List<Option> options = new ArrayList<Option>();
    private Context context;

    public Question(Context context) {
        this.context = context;
    }

    /**
     * Reads the questions of one exam from table qTable: the text from column qIdentifier, options
     * from option1 to option[optionCount], and the correct option's number from column aIdentifier.
     * An empty option reads as the text "null".
     */
    public ArrayList<Question> getQuestions(String qTable, int optionCount, String aIdentifier, String examName, String qIdentifier) {
        String columns = "id, " + qIdentifier + ", " + aIdentifier;
        for (int i = 1; i <= optionCount; i++) {
            columns += ", option" + i;
        }
        ArrayList<Question> list = new ArrayList<Question>();
        Bank bank = new Bank(context);
        Cursor c = bank.getReadableDatabase().rawQuery("SELECT " + columns + " FROM " + qTable + " WHERE exam = ?", new String[]{examName});
        while (c.moveToNext()) {
            Question q = new Question(context);
            q.id = c.getString(0);
            q.text = c.getString(1);
            for (int i = 1; i <= optionCount; i++) {
                Option opt = new Option();
                opt.text = String.valueOf(c.getString(2 + i));
                opt.correct = c.getInt(2) == i;
                q.options.add(opt);
            }
            list.add(q);
        }
        c.close();
        bank.close();
        return list;
    }

    /**
     * Returns count questions of the list in random order, none twice; all of them when there are
     * fewer.
     */
    public List<Question> pickQuestions(List<Question> all, int count) {
        List<Question> picked = new ArrayList<Question>(all);
        Collections.shuffle(picked);
        return new ArrayList<Question>(picked.subList(0, Math.min(count, picked.size())));
    }

    static class Bank extends SQLiteOpenHelper {

        private Context context;

        Bank(Context context) {
            super(context, "questions.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try (InputStream in = context.getAssets().open("questions.sql")) {
                for (String sql : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";\n")) {
                    db.execSQL(sql);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
