/*
 * Base activity for the app's screens that offers one helper to tint the status bar and any
 * toolbar views in the theme colour stored in Session.
 */
package english.learners.tikikac.utils;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MyActivity extends AppCompatActivity {

    /**
     * Paints the status bar and the given bars in the theme colour chosen in Settings.
     */
    protected void SetColorStatusBar(View... bars) {
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // colour.
        int color = Color.parseColor(Session.getColorTheme(this));
        // Status bar colouring exists only from API 21; on older versions only the passed views
        // are painted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The system-bar-backgrounds flag must be set and translucent status cleared, or
            // setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
        for (View bar : bars) {
            bar.setBackgroundColor(color);
        }
    }
}
