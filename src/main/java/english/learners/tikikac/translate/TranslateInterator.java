package english.learners.tikikac.translate;

import android.content.Context;

import english.learners.tikikac.model.ApiRequest;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.utils.Contants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TranslateInterator {
    private Context context;
    // Language of the last translation, sent with its text for the sound.
    private String lang;

    public TranslateInterator(Context context) {
        this.context = context;
    }

    /**
     * TranslateActivity checks the network before calling. A reply whose code is not 1 gives a
     * Trans whose result is "fail".
     */
    public void TransServer(String text, String source, String translate, LoadCallBackListenerOut<Trans> listener) {
        lang = translate;
        Map<String, String> params = new HashMap<>();
        params.put("text", text);
        params.put("source", source);
        params.put("translate", translate);
        ApiRequest.Post(context, Contants.API_TRANSLATE, params, new LoadCallBackListenerOut<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data == null) {
                    data = new JSONObject();
                }
                listener.onSuccess(new Trans(data.optString("result", "fail"), data.optString("original_text", text),
                        data.optString("translated_text"), null, null, null));
            }

            @Override
            public void onErrorNoNetwork(JSONObject data) {
                listener.onErrorNoNetwork(null);
            }
        });
    }

    /**
     * Answers the URL of a sound of the translated text. Without a network a toast is shown; then,
     * or when the request fails, onErrorNoNetwork is called.
     */
    public void TransPlayMp3(Trans trans, LoadCallBackListenerOut<String> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("text", trans.getTranslated_text());
        params.put("lang", lang);
        ApiRequest.Post(context, Contants.API_TRANSLATE_PLAY_MP3, params, new LoadCallBackListenerOut<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                listener.onSuccess(data == null ? "" : data.optString("url"));
            }

            @Override
            public void onErrorNoNetwork(JSONObject data) {
                listener.onErrorNoNetwork(null);
            }
        });
    }
}
