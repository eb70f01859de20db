/*
 * Builds Word and Record lists from the local database: a dictionary's favourites, search history
 * and topic words, plus the list of recordings. It also adds history rows and clears favourites or
 * history. Each dictionary method takes a language, except GetListWordTopic, which reads the
 * switch from Session. The table name from TableDict is spliced into the SQL and also names the
 * favourite_ and history_ tables. Every list goes to the listener on the calling thread.
 */
package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;

import english.learners.tikikac.model.entity.Record;
import english.learners.tikikac.model.entity.Topic;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.utils.AES256Cipher;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;

/**
 * Word lists of a dictionary (favourites, history, topics) and the record list.
 */
public class WordInterator extends Interator {

    public WordInterator(Context context) {
        super(context);
    }

    private ArrayList<Word> ReadWords(String query, String[] args) {
        ArrayList<Word> list = new ArrayList<>();
        Cursor cursor = repo.getWritableDatabase().rawQuery(query, args);
        while (cursor.moveToNext()) {
            // Callers must select id, word, type, pronunciation and mean in that order. The last
            // three are decoded, and the remaining Word fields get fixed empty or zero values.
            list.add(new Word(cursor.getInt(0), cursor.getString(1), AES256Cipher.AES_Decode(cursor.getString(2), Contants.KEY_CIPHER), AES256Cipher.AES_Decode(cursor.getString(3), Contants.KEY_CIPHER), AES256Cipher.AES_Decode(cursor.getString(4), Contants.KEY_CIPHER), "", 0, "", 0));
        }
        cursor.close();
        return list;
    }

    /**
     * Newest favourite first.
     */
    public void GetListFavourite(String lang, LoadCallBackListenerOut<ArrayList<Word>> listenerOut) {
        String table = TableDict(lang);
        listenerOut.onSuccess(ReadWords("SELECT w.id,w.word,w.type,w.pronunciation,w.mean FROM " + table + " w JOIN favourite_" + table + " f ON w.id = f.word_id ORDER BY f.id DESC", null));
    }

    /**
     * Each word once, the most recently searched first.
     */
    public void GetListHistory(String lang, LoadCallBackListenerOut<ArrayList<Word>> listenerOut) {
        String table = TableDict(lang);
        // Grouping by word keeps each word's highest history id. For example, rows 1 (word 5), 2
        // (word 7) and 3 (word 5) give word 5 first, then word 7.
        listenerOut.onSuccess(ReadWords("SELECT w.id,w.word,w.type,w.pronunciation,w.mean FROM " + table + " w JOIN history_" + table + " h ON w.id = h.word_id GROUP BY w.id ORDER BY MAX(h.id) DESC", null));
    }

    public void SaveHistory(String lang, int word_id) {
        // This adds a history row on every call, and repeats are merged only when the list is
        // read.
        repo.addHistoryWord(TableDict(lang), word_id);
    }

    public void DeleteAllFavorites(String lang) {
        repo.DeleteAllFavourite(TableDict(lang));
    }

    public void DeleteAllHistory(String lang) {
        repo.DeleteAllHistory(TableDict(lang));
    }

    public void GetListWordTopic(Topic topic, LoadCallBackListenerOut<ArrayList<Word>> listenerOut) {
        String table = TableDict(Session.getLangSwitch(context));
        // dict must equal the current table name, so a topic shows only the words linked for that
        // dictionary, in the order they were linked.
        listenerOut.onSuccess(ReadWords("SELECT w.id,w.word,w.type,w.pronunciation,w.mean FROM " + table + " w JOIN topic_word t ON w.id = t.word_id WHERE t.topic_id = ? AND t.dict = ? ORDER BY t.id", new String[]{topic.getId() + "", table}));
    }

    /**
     * Newest record first.
     */
    public void GetListRecord(LoadCallBackListenerOut<ArrayList<Record>> listenerOut) {
        ArrayList<Record> list = new ArrayList<>();
        Cursor cursor = repo.getWritableDatabase().rawQuery("SELECT id,name,file,status FROM record ORDER BY id DESC", null);
        while (cursor.moveToNext()) {
            list.add(new Record(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
        }
        cursor.close();
        listenerOut.onSuccess(list);
    }
}
