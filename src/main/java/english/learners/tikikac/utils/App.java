/*
 * Application subclass that stores itself in a static field when created, and builds one Volley
 * request queue the first time a request is added.
 */
package english.learners.tikikac.utils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue of the app.
 */
public class App extends Application {
    private static App instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            // Built from the application context rather than an activity, so the queue does not
            // keep any screen alive.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
