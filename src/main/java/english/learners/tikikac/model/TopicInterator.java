/*
 * Loads every topic in id order and passes the list to the listener on the calling thread.
 */
package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;

import english.learners.tikikac.model.entity.Topic;
import english.learners.tikikac.utils.AES256Cipher;
import english.learners.tikikac.utils.Contants;

import java.util.ArrayList;

public class TopicInterator extends Interator {

    public TopicInterator(Context context) {
        super(context);
    }

    /**
     * Answers before it returns: TopicActivity reads the page it builds right after the call.
     */
    public void GetListAllTopic(LoadCallBackListenerOut<ArrayList<Topic>> listener) {
        ArrayList<Topic> list = new ArrayList<>();
        Cursor cursor = repo.getWritableDatabase().rawQuery("SELECT id,code,word,name,content FROM topic ORDER BY id ASC", null);
        while (cursor.moveToNext()) {
            // name and content are stored encoded and are decoded here with the shared key, while
            // code and word are passed through as read.
            list.add(new Topic(cursor.getInt(0), cursor.getString(1), cursor.getString(2), AES256Cipher.AES_Decode(cursor.getString(3), Contants.KEY_CIPHER), AES256Cipher.AES_Decode(cursor.getString(4), Contants.KEY_CIPHER)));
        }
        cursor.close();
        // An empty table still calls onSuccess, with an empty list.
        listener.onSuccess(list);
    }
}
