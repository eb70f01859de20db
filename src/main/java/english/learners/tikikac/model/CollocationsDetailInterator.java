/*
 * Supplies a collocation's detail text and its favourite flag. WordDetail serves the text from the
 * collocations row when it is cached, and otherwise posts to the detail API with a bearer token
 * and stores the reply. Delivery from the network path is asynchronous, so the listener runs after
 * WordDetail returns. CheckFavourite looks for the id in favourite_collocations. SetFavourite adds
 * or deletes that row through the repo inherited from Interator.
 */
package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import english.learners.tikikac.R;
import english.learners.tikikac.model.database.DatabaseHelper;
import english.learners.tikikac.model.entity.Collocations;
import english.learners.tikikac.utils.App;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.NetworkUtils;
import english.learners.tikikac.utils.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollocationsDetailInterator extends Interator {
    /**
     * Kept alongside the base class's copy; it is used for the network check, the toast, the
     * session token and the helper lookup.
     */
    private Context context;
    public CollocationsDetailInterator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Fills collocations.context from the local row when its status is 1. Otherwise it fetches the
     * content from the API and stores it with status "1", so the next call is served locally; a
     * reply without content is shown empty and not stored. Without a network only a toast is
     * shown, and the listener is never called. When the request fails, onErrorNoNetwork is called.
     */
    public void WordDetail(Collocations collocations, LoadCallBackListenerOut<Collocations> listener){
        DatabaseHelper repo = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int i) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = repo.getWritableDatabase();
        String status_curr = "1";
        // Only a row with status 1 counts as cached; a row with any other status, or no row, falls
        // through to the network path.
        String query = "SELECT context FROM collocations WHERE id = "+collocations.getId()+" AND status = "+1+" LIMIT 1";
        Cursor cursor = db.rawQuery(query,null);

        if(cursor.moveToFirst() && cursor.getCount()!=0){//lấy nội dung
            String context = cursor.getString(0);
            cursor.close();
            collocations.setContext(context);
            listener.onSuccess(collocations);
        }else{
            cursor.close();
            if(NetworkUtils.hasNetWork(context)){
                String uri = Contants.API_COLLOCATIONS_DETAIL;
                StringRequest jsObjRequest = new StringRequest(Request.Method.POST, uri, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("T1",response);
                        // Stays null when the code is not 1 or the JSON is unparsable: onSuccess
                        // then gets "", and nothing is saved, so a later call fetches again.
                        String context = null;
                        try {
                            JSONObject str = new JSONObject(response);
                            // A code that is not numeric throws NumberFormatException, which the
                            // JSONException catch does not handle.
                            if(Integer.parseInt(str.getString("code")) == 1){
                                JSONObject data = str.getJSONObject("data");
                                context = data.getString("context");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        collocations.setContext(context == null ? "" : context);
                        // The listener is told before the content is written to the database.
                        listener.onSuccess(collocations);

                        //update vào trong database
                        if(context != null) repo.UpdateContentCollocations("collocations",collocations,status_curr);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error, including server replies with an error status, is
                        // reported as onErrorNoNetwork.
                        listener.onErrorNoNetwork(collocations);
                    }
                }){
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("id", collocations.getId()+"");
                        return params;
                    }
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        // The token comes from Session and is sent in an Authorization header as
                        // "Bearer <token>".
                        String token = Session.getToken(CollocationsDetailInterator.this.context);
                        params.put("Authorization","Bearer "+token);
                        return params;
                    }
                };
                // The request is only queued, so WordDetail returns before any callback.
                App.getInstance().addToRequestQueue(jsObjRequest);
            }else{
                Toast.makeText(context,context.getResources().getString(R.string.no_network),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reports true when at least one favourite_collocations row references the id, and false
     * otherwise, including for unknown ids.
     */
    public void CheckFavourite(int collocations_id, LoadCallBackListenerOut<Boolean> listenerOut){
        DatabaseHelper repo = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int i) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = repo.getWritableDatabase();
        String table_favourite = "favourite_collocations";
        String query = "SELECT id,collocations_id FROM "+table_favourite+" WHERE collocations_id = "+collocations_id+" LIMIT 1";
        Cursor cursor = db.rawQuery(query,null);

        if(cursor.moveToFirst() && cursor.getCount()!=0){
            listenerOut.onSuccess(true);
        }else{
            listenerOut.onSuccess(false);
        }
        cursor.close();
    }

    /**
     * Type 1 deletes the favourite and type 0 adds it. The boolean passed on is the resulting
     * favourite state: after a delete that removed rows, row is above 0, so false is reported.
     * After an insert that returns a positive row id, true is reported. Any other type calls no
     * listener.
     */
    public void SetFavourite(int collocations_id,int type, LoadCallBackListenerOut<Boolean> listenerOut){
        if(type == 1){
            long row = repo.deleteFavouriteCollocations(collocations_id);
            listenerOut.onSuccess(row<=0);
        }else if(type == 0){
            long row = repo.addFavouriteCollocations(collocations_id);
            listenerOut.onSuccess(row>0);
        }
    }
}
