/*
 * Asks the API for the maker's apps of a type through ApiRequest and parses the reply's "apps"
 * array into MoreApp objects for the caller.
 */
package english.learners.tikikac.model;

import android.content.Context;

import english.learners.tikikac.model.entity.MoreApp;
import english.learners.tikikac.utils.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppInterator {

    /**
     * Fetches the maker's apps of the given type. A reply whose code is not 1 gives an empty list.
     */
    public static void GetListMoreApp(Context context, String type, LoadCallBackListenerOut<ArrayList<MoreApp>> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        ApiRequest.Post(context, Contants.API_MORE_APP, params, new LoadCallBackListenerOut<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                ArrayList<MoreApp> list = new ArrayList<>();
                try {
                    // A null reply gives an empty array and so an empty list.
                    JSONArray apps = data == null ? new JSONArray() : data.getJSONArray("apps");
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject item = apps.getJSONObject(i);
                        // A JSONException stops the loop but keeps what was already parsed: if
                        // item 3 of 5 lacks "name", items 1 and 2 are delivered.
                        list.add(new MoreApp(item.getInt("id"), item.getString("name"), item.getString("packages"), item.getString("type"), item.getString("description")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.onSuccess(list);
            }

            @Override
            public void onErrorNoNetwork(JSONObject data) {
                // A failure delivers an empty list, not null, so callers can use it directly.
                listener.onErrorNoNetwork(new ArrayList<>());
            }
        });
    }
}
