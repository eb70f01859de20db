/*
 * Start-up screen that launches MainTabActivity once the bundled database is ready. The Session
 * flag for a finished copy picks the path. When the flag is set, AdsInterator.OpenApp is called
 * and the main screen starts after a 600 ms delay. When it is not set, the progress bar stays
 * visible. In both cases a background thread builds DatabaseHelper, whose finished callback starts
 * the main screen only while the flag is still unset. onStop finishes the splash so back does not
 * return to it.
 */
package english.learners.tikikac.view;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.model.AdsInterator;
import english.learners.tikikac.model.database.DatabaseHelper;
import english.learners.tikikac.utils.Session;

public class SplashActivity extends AppCompatActivity {

    public DatabaseHelper repo;

    /**
     * Delay in milliseconds before the main screen starts when the copy flag is already set.
     */
    private int SPLASH_DISPLAY_LENGTH = 600;
    public SQLiteDatabase db;
    ProgressBar progressBar;
    TextView tvSoa;

    private int progressStatus = 0;
    private Handler handler = new Handler();
    AdsInterator adsInterator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvSoa = (TextView) findViewById(R.id.tvSoa);
        adsInterator = new AdsInterator(this);

        if (!Session.getDoneCopyDb(this)) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            adsInterator.OpenApp();
            progressBar.setVisibility(View.GONE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This method will be executed once the timer is over
                    Intent mainIntent = new Intent(SplashActivity.this, MainTabActivity.class);
                    startActivity(mainIntent);
                }
            }, SPLASH_DISPLAY_LENGTH);
        }

        if (!Session.getDoneCopyDb(this)) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // DatabaseHelper is created off the main thread. Its startcopy and copying
                // callbacks only log; copying logs the int it receives.
                repo = new DatabaseHelper(SplashActivity.this, new DatabaseHelper.DatabaseHelperListener() {
                    @Override
                    public void startcopy() {
                        Log.d("T1", "START COPY");
                    }

                    @Override
                    public void copying(int i) {
                        Log.d("T1", "" + i);
                    }

                    @Override
                    public void finished() {
                        // The flag is read again here. While it is still unset, this callback is
                        // the only path that starts the main screen, because the delayed start in
                        // onCreate runs only when the flag was set.
                        if (!Session.getDoneCopyDb(SplashActivity.this)) {
                            progressBar.setVisibility(View.VISIBLE);
                            adsInterator.OpenApp();
                            Intent mainIntent = new Intent(SplashActivity.this, MainTabActivity.class);
                            startActivity(mainIntent);
                        }else{
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                });
            }
        }).start();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop removes the splash from the back stack once MainTabActivity covers it.
        finish();
    }
}
