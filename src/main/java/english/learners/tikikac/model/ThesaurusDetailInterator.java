/*
 * Gets the words of a Thesaurus entry, from the thesaurus_word table when the entry is marked as
 * loaded and otherwise from the API. Fetched words are stored and the entry is marked with status
 * "1", so later calls read them locally. Favourites are kept in favourite_thesaurus through
 * DatabaseHelper.
 */
package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import english.learners.tikikac.model.entity.Thesaurus;
import english.learners.tikikac.model.entity.ThesaurusWord;
import english.learners.tikikac.utils.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThesaurusDetailInterator extends Interator {

    public ThesaurusDetailInterator(Context context) {
        super(context);
    }

    /**
     * The entry's words from thesaurus_word when its status is 1, otherwise fetched, stored and
     * the entry marked "1".
     */
    public void ThesaurusWordDetail(Thesaurus thesaurus, LoadCallBackListenerOut<ArrayList<ThesaurusWord>> listener) {
        ArrayList<ThesaurusWord> list = new ArrayList<>();
        // The join returns rows only for an entry with status 1, ordered by word id.
        Cursor cursor = repo.getWritableDatabase().rawQuery("SELECT w.id,w.thesaurus_id,w.word,w.type,w.content FROM thesaurus_word w JOIN thesaurus t ON t.id = w.thesaurus_id WHERE t.id = ? AND t.status = 1 ORDER BY w.id", new String[]{thesaurus.getId() + ""});
        while (cursor.moveToNext()) {
            list.add(new ThesaurusWord(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        // An entry marked 1 but with no stored words also falls through to the fetch.
        if (list.size() > 0) {
            listener.onSuccess(list);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", thesaurus.getId() + "");
        ApiRequest.Post(context, Contants.API_THESAURUS_WORD_DETAIL, params, new LoadCallBackListenerOut<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray words = data == null ? new JSONArray() : data.optJSONArray("words");
                for (int i = 0; i < words.length(); i++) {
                    JSONObject w = words.optJSONObject(i);
                    // Built with id 0; the id returned by addThesaurusWord, cast to int, replaces
                    // it.
                    ThesaurusWord thesaurusWord = new ThesaurusWord(0, thesaurus.getId(), w.optString("word"), w.optString("type"), w.optString("content"));
                    thesaurusWord.setId((int) repo.addThesaurusWord(thesaurusWord));
                    list.add(thesaurusWord);
                }
                // With null data nothing is stored and the status is left as it was. onSuccess
                // gets an empty list, so the next call fetches again.
                if (data != null) {
                    repo.UpdateStatusThesaurus(thesaurus.getId(), "1");
                }
                listener.onSuccess(list);
            }

            @Override
            public void onErrorNoNetwork(JSONObject data) {
                // The list is still empty here, since the fetch runs only when no stored words
                // were found.
                listener.onErrorNoNetwork(list);
            }
        });
    }

    public void CheckFavourite(int word_id, LoadCallBackListenerOut<Boolean> listenerOut) {
        listenerOut.onSuccess(DatabaseUtils.queryNumEntries(repo.getWritableDatabase(), "favourite_thesaurus", "thesaurus_id = ?", new String[]{word_id + ""}) > 0);
    }

    /**
     * type 1 removes, 0 adds; the listener gets whether the entry is a favourite afterwards.
     */
    public void SetFavourite(int word_id, int type, LoadCallBackListenerOut<Boolean> listenerOut) {
        if (type == 1) {
            // Deleting one row returns 1 and gives false. A type other than 0 or 1 never calls the
            // listener.
            listenerOut.onSuccess(repo.deleteFavouriteThesaurus(word_id) <= 0);
        } else if (type == 0) {
            listenerOut.onSuccess(repo.addFavouriteThesaurus(word_id) > 0);
        }
    }
}
