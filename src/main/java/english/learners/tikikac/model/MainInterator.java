package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import english.learners.tikikac.R;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.utils.App;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.NetworkUtils;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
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
            list.add(new Word(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), "", 0, "", 0));
        }
        cursor.close();
        listener.onSuccess(list);
    }

    /**
     * Answers the server's version. A reply without one answers the given version, so nothing is
     * announced. Without a network only a toast is shown.
     */
    public void CheckVersion(String version, LoadCallBackListenerOut<String> listener) {
        if (NetworkUtils.hasNetWork(context)) {
            StringRequest jsObjRequest = new StringRequest(Request.Method.POST, Contants.API_CHECK_VERSION, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    String server = version;
                    try {
                        JSONObject str = new JSONObject(response);
                        if (Integer.parseInt(str.getString("code")) == 1) {
                            server = str.getJSONObject("data").getString("version");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onSuccess(server);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("version", version);
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Authorization", "Bearer " + Session.getToken(context));
                    return params;
                }
            };
            App.getInstance().addToRequestQueue(jsObjRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }
}
