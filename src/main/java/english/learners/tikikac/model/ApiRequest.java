/*
 * Sends a form POST through the app-wide Volley queue in App, with a bearer token from Session,
 * and turns the JSON reply into a call on LoadCallBackListenerOut. The network check runs before
 * any request is queued. Every later call to the listener comes from Volley's response or error
 * listener.
 */
package english.learners.tikikac.model;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import english.learners.tikikac.R;
import english.learners.tikikac.utils.App;
import english.learners.tikikac.utils.NetworkUtils;
import english.learners.tikikac.utils.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs a form to the API with the session token, as CollocationsDetailInterator.WordDetail does.
 * The listener gets the reply's data, or null when the reply's code is not 1. Without a network
 * a toast is shown and onErrorNoNetwork is called; a failed request calls onErrorNoNetwork alone.
 */
public class ApiRequest {

    public static void Post(Context context, String uri, Map<String, String> params, LoadCallBackListenerOut<JSONObject> listener) {
        if (!NetworkUtils.hasNetWork(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            listener.onErrorNoNetwork(null);
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // data stays null unless the reply parses and its code is 1. A reply such as
                // {"code":"0"}, or text that is not JSON, reaches onSuccess with null, so callers
                // must test for null instead of waiting for an error call.
                JSONObject data = null;
                try {
                    JSONObject str = new JSONObject(response);
                    if (Integer.parseInt(str.getString("code")) == 1) {
                        data = str.getJSONObject("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.onSuccess(data);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorNoNetwork(null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // params is the caller's own map, read when Volley builds the request body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Read each time Volley asks for headers, so the header carries whatever token
                // Session holds at that moment.
                headers.put("Authorization", "Bearer " + Session.getToken(context));
                return headers;
            }
        };
        App.getInstance().addToRequestQueue(request);
    }
}
