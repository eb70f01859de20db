package english.learners.tikikac.model;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import english.learners.tikikac.R;
import english.learners.tikikac.model.entity.MoreApp;
import english.learners.tikikac.utils.App;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.NetworkUtils;
import english.learners.tikikac.utils.Session;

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
        if (NetworkUtils.hasNetWork(context)) {
            StringRequest jsObjRequest = new StringRequest(Request.Method.POST, Contants.API_MORE_APP, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    ArrayList<MoreApp> list = new ArrayList<>();
                    try {
                        JSONObject str = new JSONObject(response);
                        if (Integer.parseInt(str.getString("code")) == 1) {
                            JSONArray data = str.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                list.add(new MoreApp(item.getInt("id"), item.getString("name"), item.getString("packages"), item.getString("type"), item.getString("description")));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onSuccess(list);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("type", type);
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
            listener.onErrorNoNetwork(new ArrayList<>());
        }
    }
}
