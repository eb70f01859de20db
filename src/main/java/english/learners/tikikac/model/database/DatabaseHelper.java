/*
 * Owns the app's SQLite file. It builds one helper on the application context, copies the bundled
 * database out of the assets before first use and reports progress to a listener. It then offers
 * insert, update and delete helpers for the ads, hits, content, favourite, history, thesaurus and
 * record tables. Content rows store fetched text with a status string. Favourites and history are
 * one-column rows that addRow adds and deleteRows removes. The schema is never created here, so
 * every table these methods touch must already exist in the copied file.
 */
package english.learners.tikikac.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import english.learners.tikikac.model.entity.Ads;
import english.learners.tikikac.model.entity.Collocations;
import english.learners.tikikac.model.entity.Culture;
import english.learners.tikikac.model.entity.Hits;
import english.learners.tikikac.model.entity.ThesaurusWord;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.utils.Session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's database: copied from the asset dict.db on first use, then read and written in place.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The same name serves as the asset and as the database file, so the copy lands where
     * SQLiteOpenHelper opens it.
     */
    public static final String DB_NAME = "dict.db";
    /**
     * This is the shared helper that getInstance returns, and it is set only under that method's
     * class lock.
     */
    private static DatabaseHelper instance;
    private Context context;
    /**
     * The constructor's copy calls this listener, so it must be non-null whenever a copy is
     * needed.
     */
    private DatabaseHelperListener listener;

    public interface DatabaseHelperListener {
        void startcopy();

        /**
         * i is the bytes copied so far times 100, divided by the asset's available() size, or 100
         * when that size is 0.
         */
        void copying(int i);

        void finished();
    }

    public static synchronized DatabaseHelper getInstance(Context context, DatabaseHelperListener listener) {
        // A new helper is built only when none exists or the stored context is not this
        // application context. Otherwise the listener passed now is ignored and no copy runs.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DatabaseHelper(context.getApplicationContext(), listener);
        }
        return instance;
    }

    public DatabaseHelper(Context context, DatabaseHelperListener listener) {
        // The helper is version 1 with an empty onCreate and onUpgrade, so it adds no tables of
        // its own.
        super(context, DB_NAME, null, 1);
        this.context = context;
        this.listener = listener;
        // The copy runs inside the constructor, so the call that first builds the helper blocks
        // until the file is written.
        CopyDatabase();
    }

    /**
     * Copies the asset database when the app has none yet, or only a cut-off copy, reporting the
     * progress in percent. The done flag is set after finished(), so a listener still sees it unset there.
     */
    private void CopyDatabase() {
        // The class lock stops two helpers from writing the same file at once.
        synchronized (DatabaseHelper.class) {
            File file = context.getDatabasePath(DB_NAME);
            // The copy is skipped only when the file exists and the done flag is set. A file left
            // by an interrupted copy has no flag, so it is copied again from the start.
            if (file.exists() && Session.getDoneCopyDb(context)) {
                return;
            }
            listener.startcopy();
            file.getParentFile().mkdirs();
            try {
                InputStream input = context.getAssets().open(DB_NAME);
                // For a 2,000,000 byte asset, one 8192 byte read reports 8192 * 100 / 2000000 = 0,
                // and the count reaches 100 on the last read.
                int total = input.available();
                OutputStream output = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int length, copied = 0;
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                    copied += length;
                    listener.copying(total > 0 ? copied * 100 / total : 100);
                }
                output.close();
                input.close();
            } catch (IOException e) {
                // A failed copy removes the partial file and leaves the flag unset, so the next
                // start tries again. The IOException is rethrown unchecked.
                file.delete();
                throw new RuntimeException(e);
            }
            listener.finished();
            Session.setDoneCopyDb(context, true);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * This inserts the row under its own id, and UpdateFirstAds and UpdateDisableAds later match
     * on that id.
     */
    public void AddFirstAds(Ads ads) {
        ContentValues values = new ContentValues();
        values.put("id", ads.getId());
        values.put("open_app", ads.getOpen_app());
        values.put("open_video", ads.getOpen_video());
        values.put("open_banner_footer", ads.getOpen_banner_footer());
        getWritableDatabase().insert("ads", null, values);
    }

    public void UpdateFirstAds(Ads ads) {
        ContentValues values = new ContentValues();
        values.put("open_app", ads.getOpen_app());
        values.put("open_video", ads.getOpen_video());
        values.put("open_banner_footer", ads.getOpen_banner_footer());
        getWritableDatabase().update("ads", values, "id = ?", new String[]{ads.getId() + ""});
    }

    /**
     * Only open_video and open_banner_footer are written, so open_app keeps its stored value.
     */
    public void UpdateDisableAds(Ads ads) {
        ContentValues values = new ContentValues();
        values.put("open_video", ads.getOpen_video());
        values.put("open_banner_footer", ads.getOpen_banner_footer());
        getWritableDatabase().update("ads", values, "id = ?", new String[]{ads.getId() + ""});
    }

    /**
     * This inserts video and post under the given id, and UpdateFirstHits rewrites both for that
     * id.
     */
    public void AddFirstHits(Hits hits) {
        ContentValues values = new ContentValues();
        values.put("id", hits.getId());
        values.put("video", hits.getVideo());
        values.put("post", hits.getPost());
        getWritableDatabase().insert("hits", null, values);
    }

    public void UpdateFirstHits(Hits hits) {
        ContentValues values = new ContentValues();
        values.put("video", hits.getVideo());
        values.put("post", hits.getPost());
        getWritableDatabase().update("hits", values, "id = ?", new String[]{hits.getId() + ""});
    }

    /**
     * The caller supplies the table name. The text goes into the column named context, with a
     * status string.
     */
    public void UpdateContentCollocations(String table, Collocations collocations, String status) {
        ContentValues values = new ContentValues();
        values.put("context", collocations.getContext());
        values.put("status", status);
        getWritableDatabase().update(table, values, "id = ?", new String[]{collocations.getId() + ""});
    }

    public long addFavouriteCollocations(int collocations_id) {
        return addRow("favourite_collocations", "collocations_id", collocations_id);
    }

    public long deleteFavouriteCollocations(int collocations_id) {
        return deleteRows("favourite_collocations", "collocations_id", collocations_id);
    }

    public long addRecenCollocations(int collocations_id) {
        return addRow("recent_collocations", "collocations_id", collocations_id);
    }

    public void UpdateContentWord(String table, Word word, String status) {
        ContentValues values = new ContentValues();
        values.put("content", word.getContent());
        values.put("status", status);
        getWritableDatabase().update(table, values, "id = ?", new String[]{word.getId() + ""});
    }

    public void UpdateContentWordOxford(String table, Word word, String status) {
        ContentValues values = new ContentValues();
        values.put("content_oxford", word.getContent_oxford());
        values.put("status_oxford", status);
        getWritableDatabase().update(table, values, "id = ?", new String[]{word.getId() + ""});
    }

    /**
     * Favourite and history table names are the dictionary table name with a favourite_ or
     * history_ prefix.
     */
    public long addFavouriteWord(String table, int word_id) {
        return addRow("favourite_" + table, "word_id", word_id);
    }

    public long deleteFavouriteWord(String table, int word_id) {
        return deleteRows("favourite_" + table, "word_id", word_id);
    }

    public long addHistoryWord(String table, int word_id) {
        return addRow("history_" + table, "word_id", word_id);
    }

    /**
     * A null where clause deletes every row in the table.
     */
    public void DeleteAllFavourite(String table) {
        getWritableDatabase().delete("favourite_" + table, null, null);
    }

    public void DeleteAllHistory(String table) {
        getWritableDatabase().delete("history_" + table, null, null);
    }

    public void UpdateContentCulture(String table, Culture culture, String status) {
        ContentValues values = new ContentValues();
        values.put("content", culture.getContent());
        values.put("status", status);
        getWritableDatabase().update(table, values, "id = ?", new String[]{culture.getId() + ""});
    }

    public long addFavouriteCulture(int culture_id) {
        return addRow("favourite_culture", "culture_id", culture_id);
    }

    public long deleteFavouriteCulture(int culture_id) {
        return deleteRows("favourite_culture", "culture_id", culture_id);
    }

    /**
     * This writes thesaurus_id, word, type and content but not id, and it returns the new row id
     * or -1 on failure.
     */
    public long addThesaurusWord(ThesaurusWord thesaurusWord) {
        ContentValues values = new ContentValues();
        values.put("thesaurus_id", thesaurusWord.getThesaurus_id());
        values.put("word", thesaurusWord.getWord());
        values.put("type", thesaurusWord.getType());
        values.put("content", thesaurusWord.getContent());
        return getWritableDatabase().insert("thesaurus_word", null, values);
    }

    /**
     * Only status changes, and word and type keep their stored values.
     */
    public void UpdateStatusThesaurus(int thesaurus_id, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        getWritableDatabase().update("thesaurus", values, "id = ?", new String[]{thesaurus_id + ""});
    }

    public long addFavouriteThesaurus(int thesaurus_id) {
        return addRow("favourite_thesaurus", "thesaurus_id", thesaurus_id);
    }

    public long deleteFavouriteThesaurus(int thesaurus_id) {
        return deleteRows("favourite_thesaurus", "thesaurus_id", thesaurus_id);
    }

    public long deleteRecordByStatus(int status) {
        return deleteRows("record", "status", status);
    }

    public long deleteRecordById(int id) {
        return deleteRows("record", "id", id);
    }

    /**
     * Returns insert's new row id, or -1 when the insert fails.
     */
    private long addRow(String table, String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return getWritableDatabase().insert(table, null, values);
    }

    /**
     * Returns the number of rows deleted, 0 when none match. The int is bound as its decimal
     * string.
     */
    private long deleteRows(String table, String column, int value) {
        return getWritableDatabase().delete(table, column + " = ?", new String[]{value + ""});
    }
}
