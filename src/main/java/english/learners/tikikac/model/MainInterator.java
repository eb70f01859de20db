package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;

import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.utils.AES256Cipher;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainInterator extends Interator {
    public MainInterator(Context context) {
        super(context);
    }

    /**
     * Same rules as CollocationsInterator.SearchWord, over the word table of the dictionary chosen
     * in Session.
     */
    public void SearchWord(String word, String type, String type_sub, LoadCallBackListenerOut<ArrayList<Word>> listener) {
        ArrayList<Word> list = new ArrayList<>();
        String select = "SELECT id,word,type,pronunciation,mean FROM " + TableDict(Session.getLangSwitch(context));
        String query = "";
        String[] args = null;
        if (type.equals("search")) {
            query = select + " WHERE word LIKE ? LIMIT 20";
            args = new String[]{type_sub.equals("start") ? word + "%" : "%" + word + "%"};
        } else if (type.equals("top")) {
            query = select + " ORDER BY RANDOM() LIMIT 20";
        }
        // the shared handle may have been closed by another interator since the constructor
        Cursor cursor = repo.getWritableDatabase().rawQuery(query, args);
        while (cursor.moveToNext()) {
            list.add(new Word(cursor.getInt(0), cursor.getString(1), AES256Cipher.AES_Decode(cursor.getString(2), Contants.KEY_CIPHER), AES256Cipher.AES_Decode(cursor.getString(3), Contants.KEY_CIPHER), AES256Cipher.AES_Decode(cursor.getString(4), Contants.KEY_CIPHER), "", 0, "", 0));
        }
        cursor.close();
        listener.onSuccess(list);
    }

    /**
     * Answers the server's version. A reply without one answers the given version, so nothing is
     * announced. Without a network only a toast is shown.
     */
    public void CheckVersion(String version, LoadCallBackListenerOut<String> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("version", version);
        ApiRequest.Post(context, Contants.API_CHECK_VERSION, params, new LoadCallBackListenerOut<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                listener.onSuccess(data == null ? version : data.optString("version", version));
            }

            @Override
            public void onErrorNoNetwork(JSONObject data) {
            }
        });
    }
}
