/*
 * Serves one word's Longman or Oxford content from the local dictionary table when it is already
 * stored, and otherwise asks the server and stores the reply. It also handles favourites for that
 * table, finds a topic by its code and deletes records. Each call picks the dictionary table again
 * from the language switch in Session, so one instance follows a later change of that setting.
 * Stored content and database calls answer before the method returns, while server paths answer
 * from ApiRequest's callback.
 */
package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Environment;

import english.learners.tikikac.model.entity.Record;
import english.learners.tikikac.model.entity.Topic;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.utils.AES256Cipher;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.Session;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Word contents and favourites of the dictionary chosen in Settings, topics and records.
 */
public class WordDetailInterator extends Interator {

    public WordDetailInterator(Context context) {
        super(context);
    }

    /**
     * The returned name is concatenated into the SQL of the methods below, not bound as an
     * argument.
     */
    private String Table() {
        return TableDict(Session.getLangSwitch(context));
    }

    /**
     * Longman content: from the row when its status is 1, otherwise fetched and stored with status "1".
     */
    public void WordDetail(Word word, LoadCallBackListenerOut<Word> listener) {
        String table = Table();
        // Only a row with status 1 counts as stored. A missing row, any other status or a null
        // content column makes LocalContent return null, and the request goes to the server.
        String content = LocalContent("SELECT content FROM " + table + " WHERE id = ? AND status = 1", word.getId());
        if (content != null) {
            word.setContent(content);
            listener.onSuccess(word);
            return;
        }
        ApiRequest.Post(context, Contants.API_WORD_DETAIL, Params(word.getId(), table), new LoadCallBackListenerOut<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A null reply still answers the listener, with empty content, but nothing is
                // stored, so the next call asks the server again.
                word.setContent(data == null ? "" : data.optString("content"));
                listener.onSuccess(word);
                if (data != null) {
                    // This write runs after the listener, and it sets status "1" so the local
                    // query finds the row next time.
                    repo.UpdateContentWord(table, word, "1");
                }
            }

            @Override
            public void onErrorNoNetwork(JSONObject data) {
                // The word goes back as it came in, with no content from the server.
                listener.onErrorNoNetwork(word);
            }
        });
    }

    /**
     * Oxford content, kept in content_oxford / status_oxford the same way.
     */
    public void WordDetailOxford(Word word, LoadCallBackListenerOut<Word> listener) {
        String table = Table();
        // This uses the same rule on the separate Oxford columns, so a word can have one source
        // stored and not the other.
        String content = LocalContent("SELECT content_oxford FROM " + table + " WHERE id = ? AND status_oxford = 1", word.getId());
        if (content != null) {
            word.setContent_oxford(content);
            listener.onSuccess(word);
            return;
        }
        ApiRequest.Post(context, Contants.API_WORD_DETAIL_OXFORD, Params(word.getId(), table), new LoadCallBackListenerOut<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                word.setContent_oxford(data == null ? "" : data.optString("content"));
                listener.onSuccess(word);
                if (data != null) {
                    repo.UpdateContentWordOxford(table, word, "1");
                }
            }

            @Override
            public void onErrorNoNetwork(JSONObject data) {
                listener.onErrorNoNetwork(word);
            }
        });
    }

    private String LocalContent(String query, int id) {
        Cursor cursor = repo.getWritableDatabase().rawQuery(query, new String[]{id + ""});
        // Only the first row is read, and moveToFirst is false when nothing matches, which gives
        // null.
        String content = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return content;
    }

    private Map<String, String> Params(int id, String table) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        // The server gets the dictionary table name under the key "lang".
        params.put("lang", table);
        return params;
    }

    public void CheckFavourite(int word_id, LoadCallBackListenerOut<Boolean> listenerOut) {
        // This counts the rows in favourite_ plus the table name for this word, and any count
        // above zero, duplicates included, means favourite.
        listenerOut.onSuccess(DatabaseUtils.queryNumEntries(repo.getWritableDatabase(), "favourite_" + Table(), "word_id = ?", new String[]{word_id + ""}) > 0);
    }

    /**
     * type 1 removes, 0 adds; the listener gets whether the word is a favourite afterwards.
     */
    public void SetFavourite(int word_id, int type, LoadCallBackListenerOut<Boolean> listenerOut) {
        if (type == 1) {
            // delete returns the number of rows removed, so removing one row gives false and
            // removing none gives true.
            listenerOut.onSuccess(repo.deleteFavouriteWord(Table(), word_id) <= 0);
        } else if (type == 0) {
            // insert returns the new row id, or -1 on failure, so a successful add gives true. A
            // type other than 0 or 1 never calls the listener.
            listenerOut.onSuccess(repo.addFavouriteWord(Table(), word_id) > 0);
        }
    }

    /**
     * The topic with this code, or null when there is none.
     */
    public void GetOneTopic(String code, LoadCallBackListenerOut<Topic> listenerOut) {
        Topic topic = null;
        Cursor cursor = repo.getWritableDatabase().rawQuery("SELECT id,code,word,name,content FROM topic WHERE code = ? LIMIT 1", new String[]{code});
        if (cursor.moveToFirst()) {
            // This uses the same column order and decoding as TopicInterator, so both build the
            // same Topic for a row.
            topic = new Topic(cursor.getInt(0), cursor.getString(1), cursor.getString(2), AES256Cipher.AES_Decode(cursor.getString(3), Contants.KEY_CIPHER), AES256Cipher.AES_Decode(cursor.getString(4), Contants.KEY_CIPHER));
        }
        cursor.close();
        listenerOut.onSuccess(topic);
    }

    public void DeleteGhiAmByStatus(int status) {
        repo.deleteRecordByStatus(status);
    }

    /**
     * Deletes the record's row and its file in the record folder.
     */
    public void DeleteGhiAmById(Record record) {
        repo.deleteRecordById(record.getId());
        // The root is external storage when that directory exists and the app's private files
        // directory otherwise, so the file is found only if it was written under the same root.
        File root = Environment.getExternalStorageDirectory().exists() ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        // The row is deleted first, and the result of File.delete is not checked, so a missing
        // file passes unnoticed.
        new File(root, Contants.APP_FOLDER_RECORD + "/" + record.getFile()).delete();
    }
}
