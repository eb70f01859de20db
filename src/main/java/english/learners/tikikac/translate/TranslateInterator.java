package english.learners.tikikac.translate;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import english.learners.tikikac.R;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.utils.App;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.NetworkUtils;
import english.learners.tikikac.utils.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateInterator {
    private Context context;
    // Language of the last translation, sent with its text for the sound.
    private String lang;

    public TranslateInterator(Context context) {
        this.context = context;
    }

    /**
     * TranslateActivity checks the network before calling. A reply whose code is not 1 gives a Trans
     * with a null result.
     */
    public void TransServer(String text, String source, String translate, LoadCallBackListenerOut<Trans> listener) {
        lang = translate;
        Map<String, String> params = new HashMap<>();
        params.put("text", text);
        params.put("source", source);
        params.put("translate", translate);
        Post(Contants.API_TRANSLATE, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Trans trans = new Trans();
                try {
                    JSONObject str = new JSONObject(response);
                    if (Integer.parseInt(str.getString("code")) == 1) {
                        JSONObject data = str.getJSONObject("data");
                        trans.setResult(data.getString("result"));
                        trans.setOriginal_text(data.getString("original_text"));
                        trans.setTranslated_text(data.getString("translated_text"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.onSuccess(trans);
            }
        });
    }

    /**
     * Answers the URL of a sound of the translated text. Without a network only a toast is shown.
     */
    public void TransPlayMp3(Trans trans, LoadCallBackListenerOut<String> listener) {
        if (NetworkUtils.hasNetWork(context)) {
            Map<String, String> params = new HashMap<>();
            params.put("text", trans.getTranslated_text());
            params.put("lang", lang);
            Post(Contants.API_TRANSLATE_PLAY_MP3, params, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    String url = "";
                    try {
                        JSONObject str = new JSONObject(response);
                        if (Integer.parseInt(str.getString("code")) == 1) {
                            url = str.getJSONObject("data").getString("url");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onSuccess(url);
                }
            });
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }

    private void Post(String uri, Map<String, String> params, Response.Listener<String> listener) {
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, uri, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + Session.getToken(context));
                return headers;
            }
        };
        App.getInstance().addToRequestQueue(jsObjRequest);
    }
}
