/*
 * Shows the bundled pronunciation HTML page in a WebView, with the status bar and top bar themed
 * in the saved color, text scaled to the saved size, and a footer banner ad. onCreate binds the
 * views, applies the color, loads the page and then adds the banner. The close button finishes the
 * activity.
 */
package english.learners.tikikac.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import english.learners.tikikac.R;
import english.learners.tikikac.model.TopicInterator;
import english.learners.tikikac.model.WordDetailInterator;
import english.learners.tikikac.utils.BaseSettup;
import english.learners.tikikac.utils.Session;

public class PronunciationActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout rlTopBar;
    ImageView ivClose;
    RelativeLayout rlWrapper, rlContent;

    WebView webviewTopic;
    WebSettings wsettings;
    ProgressBar progressBarTopic;

    TopicInterator topicInterator = null;
    WordDetailInterator wordDetailInterator;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pronunciation);
        InitId();
        SetColorStatusBar();
        topicInterator = new TopicInterator(this);
        wordDetailInterator = new WordDetailInterator(this);
        LoadPro();
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }


    private void InitId() {
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);

        webviewTopic = findViewById(R.id.webviewTopic);
        // progressBarTopic must be looked up here, before LoadPro toggles its visibility.
        progressBarTopic = findViewById(R.id.progressBarTopic);

        ivClose.setOnClickListener(this);
    }

    private void LoadPro() {
        progressBarTopic.setVisibility(View.VISIBLE);
        webviewTopic.setVisibility(View.GONE);
        wsettings = webviewTopic.getSettings();
        // Text zoom is a percentage, so the value from Session scales the page text, with 100
        // being the normal size.
        wsettings.setTextZoom(Session.getSizeContent(PronunciationActivity.this));
        webviewTopic.getSettings().setUseWideViewPort(true);
        wsettings.setJavaScriptEnabled(true);
        webviewTopic.getSettings().setDomStorageEnabled(true);
        webviewTopic.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // File access is switched on for this WebView before the asset page is requested.
        webviewTopic.getSettings().setAllowFileAccess(true);
        webviewTopic.loadUrl("file:///android_asset/html/pronunciation.html");
        webviewTopic.setVisibility(View.VISIBLE);
        progressBarTopic.setVisibility(View.GONE);
    }

    /**
     * The theme color from Session is applied to both the status bar and the top bar. The status
     * bar is only colored on Lollipop and later, because setStatusBarColor needs API 21.
     * Color.parseColor throws IllegalArgumentException for a string it can't parse.
     */
    private void SetColorStatusBar() {
        String color = Session.getColorTheme(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.ivClose == id) {
            finish();
        }
    }
}
