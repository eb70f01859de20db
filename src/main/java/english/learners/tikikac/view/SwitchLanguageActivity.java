/*
 * Shows a small language-switch window: onCreate inflates the layout, looks up its two option
 * labels through initID, then resizes the window to 270 by 181 density-independent units.
 */
package english.learners.tikikac.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import english.learners.tikikac.R;

public class SwitchLanguageActivity extends AppCompatActivity {

    TextView tvEnglishSpanish,tvSpanishEnglish;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_language);
        initID();
        // Converts dp to pixels with the system display density, truncating; at density 2.0 this
        // gives 540 by 362 pixels.
        int width = (int) (270 * Resources.getSystem().getDisplayMetrics().density);
        int heigh = (int) (181 * Resources.getSystem().getDisplayMetrics().density);
        getWindow().setLayout(width, heigh);
    }

    public void initID(){
        tvEnglishSpanish=findViewById(R.id.tvEnglishSpanish);
        tvSpanishEnglish=findViewById(R.id.tvSpanishEnglish);
    }
}
