/*
 * Loads a Culture entry's content, first from the local culture table and otherwise from the API
 * through ApiRequest. Favourites are kept in the favourite_culture table through DatabaseHelper.
 * UpdateContentCulture stores a fetched body and marks the row with status "1". The next
 * WordDetail for that id is then answered from the table without a request.
 */
package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import english.learners.tikikac.model.entity.Culture;
import english.learners.tikikac.utils.Contants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CultureDetailInterator extends Interator {

    public CultureDetailInterator(Context context) {
        super(context);
    }

    /**
     * Content from the row when its status is 1, otherwise fetched and stored with status "1".
     */
    public void WordDetail(Culture culture, LoadCallBackListenerOut<Culture> listener) {
        // No row, or a row with a status other than 1, gives null content and leads to the fetch
        // below.
        Cursor cursor = repo.getWritableDatabase().rawQuery("SELECT content FROM culture WHERE id = ? AND status = 1", new String[]{culture.getId() + ""});
        String content = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        if (content != null) {
            culture.setContent(content);
            listener.onSuccess(culture);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", culture.getId() + "");
        ApiRequest.Post(context, Contants.API_CULTURE_DETAIL, params, new LoadCallBackListenerOut<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Null data, from a code other than 1 or a bad reply, gives empty content and is
                // not stored, so the next call fetches again.
                culture.setContent(data == null ? "" : data.optString("content"));
                listener.onSuccess(culture);
                // The listener has already run before the row is updated.
                if (data != null) {
                    repo.UpdateContentCulture("culture", culture, "1");
                }
            }

            @Override
            public void onErrorNoNetwork(JSONObject data) {
                listener.onErrorNoNetwork(culture);
            }
        });
    }

    public void CheckFavourite(int word_id, LoadCallBackListenerOut<Boolean> listenerOut) {
        listenerOut.onSuccess(DatabaseUtils.queryNumEntries(repo.getWritableDatabase(), "favourite_culture", "culture_id = ?", new String[]{word_id + ""}) > 0);
    }

    /**
     * type 1 removes, 0 adds; the listener gets whether the entry is a favourite afterwards.
     */
    public void SetFavourite(int word_id, int type, LoadCallBackListenerOut<Boolean> listenerOut) {
        if (type == 1) {
            // Deleting one row returns 1, and 1 <= 0 is false. A type other than 0 or 1 never
            // calls the listener.
            listenerOut.onSuccess(repo.deleteFavouriteCulture(word_id) <= 0);
        } else if (type == 0) {
            listenerOut.onSuccess(repo.addFavouriteCulture(word_id) > 0);
        }
    }
}
