package english.learners.tikikac.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import english.learners.tikikac.model.database.DatabaseHelper;
import english.learners.tikikac.utils.Contants;

/**
 * Base of the interators: the shared helper and an open database handle.
 */
public class Interator {
    protected Context context;
    protected DatabaseHelper repo;
    protected SQLiteDatabase db;

    public Interator(Context context) {
        this.context = context;
        repo = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int i) {

            }

            @Override
            public void finished() {

            }
        });
        db = repo.getWritableDatabase();
    }

    /**
     * Word table of a dictionary: "thai" for "thai-english", "english" for "english-longman".
     */
    public static String TableDict(String lang) {
        return Contants.DICT_ENGLISH_21.equals(lang) ? Contants.DICT_TABLE_2 : Contants.DICT_TABLE_1;
    }
}
