/*
 * Reads thesaurus rows into Thesaurus objects for a search, a random pick and the favourites list,
 * and decodes each row's type with AES256Cipher and the shared key. Each public method runs its
 * query on the calling thread and passes the list to the listener before it returns. GetList does
 * the cursor walk for every query.
 */
package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;

import english.learners.tikikac.model.entity.Thesaurus;
import english.learners.tikikac.utils.AES256Cipher;
import english.learners.tikikac.utils.Contants;

import java.util.ArrayList;

public class ThesaurusInterator extends Interator {
    public ThesaurusInterator(Context context) {
        super(context);
    }

    /**
     * Same rules as CollocationsInterator.SearchWord, over thesaurus.
     */
    public void SearchWord(String word, String type, String type_sub, LoadCallBackListenerOut<ArrayList<Thesaurus>> listener) {
        String query = "";
        String[] args = null;
        if (type.equals("search")) {
            query = "SELECT id,word,type,status FROM thesaurus WHERE word LIKE ? LIMIT 20";
            // A type_sub of "start" matches a prefix and any other value matches a substring. For
            // word "go", "go%" finds "good" but not "ago", while "%go%" finds both. The pattern is
            // bound as an argument, but % and _ inside word still act as wildcards.
            args = new String[]{type_sub.equals("start") ? word + "%" : "%" + word + "%"};
        } else if (type.equals("top")) {
            // This query takes no arguments, so args stays null, and each call returns up to 20
            // rows in a new random order.
            query = "SELECT id,word,type,status FROM thesaurus ORDER BY RANDOM() LIMIT 20";
        }
        listener.onSuccess(GetList(query, args));
    }

    /**
     * Favourites come newest first by the favourite row's id.
     */
    public void GetListFavourite(String lang, LoadCallBackListenerOut<ArrayList<Thesaurus>> listenerOut) {
        listenerOut.onSuccess(GetList("SELECT w.id,w.word,w.type,w.status FROM thesaurus w JOIN favourite_thesaurus f ON w.id = f.thesaurus_id ORDER BY f.id DESC", null));
    }

    private ArrayList<Thesaurus> GetList(String query, String[] args) {
        ArrayList<Thesaurus> list = new ArrayList<>();
        // the shared handle may have been closed by another interator since the constructor
        Cursor cursor = repo.getWritableDatabase().rawQuery(query, args);
        // Every query passed in must select its columns in this order: id, word, encoded type,
        // status.
        while (cursor.moveToNext()) {
            list.add(new Thesaurus(cursor.getInt(0), cursor.getString(1), AES256Cipher.AES_Decode(cursor.getString(2), Contants.KEY_CIPHER), cursor.getInt(3)));
        }
        cursor.close();
        return list;
    }
}
