/*
 * Reads culture rows into Culture objects for search, random top picks and favourites. Each goes
 * through GetList, which runs the query and decodes the type column with AES256Cipher.
 */
package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;

import english.learners.tikikac.model.entity.Culture;
import english.learners.tikikac.utils.AES256Cipher;
import english.learners.tikikac.utils.Contants;

import java.util.ArrayList;

public class CultureInterator extends Interator {
    public CultureInterator(Context context) {
        super(context);
    }

    /**
     * Same rules as CollocationsInterator.SearchWord, over culture.
     */
    public void SearchWord(String word, String type, String type_sub, LoadCallBackListenerOut<ArrayList<Culture>> listener) {
        String query = "";
        String[] args = null;
        if (type.equals("search")) {
            query = "SELECT id,word,type FROM culture WHERE word LIKE ? LIMIT 20";
            // "start" matches from the beginning: word "ab" gives "ab%", which matches "about" but
            // not "slab". Any other type_sub gives "%ab%", which matches both.
            args = new String[]{type_sub.equals("start") ? word + "%" : "%" + word + "%"};
        } else if (type.equals("top")) {
            query = "SELECT id,word,type FROM culture ORDER BY RANDOM() LIMIT 20";
        }
        listener.onSuccess(GetList(query, args));
    }

    /**
     * Favourites come newest first by the favourite row's id.
     */
    public void GetListFavourite(String lang, LoadCallBackListenerOut<ArrayList<Culture>> listenerOut) {
        // The inner join drops favourite rows whose culture row no longer exists.
        listenerOut.onSuccess(GetList("SELECT w.id,w.word,w.type FROM culture w JOIN favourite_culture f ON w.id = f.culture_id ORDER BY f.id DESC", null));
    }

    private ArrayList<Culture> GetList(String query, String[] args) {
        ArrayList<Culture> list = new ArrayList<>();
        // the shared handle may have been closed by another interator since the constructor
        Cursor cursor = repo.getWritableDatabase().rawQuery(query, args);
        while (cursor.moveToNext()) {
            // Only id, word and type are read; content is left as "" and the last field as 0 for
            // these list rows.
            list.add(new Culture(cursor.getInt(0), cursor.getString(1), AES256Cipher.AES_Decode(cursor.getString(2), Contants.KEY_CIPHER), "", 0));
        }
        cursor.close();
        return list;
    }
}
