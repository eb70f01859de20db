/*
 * Shows a bundled premium HTML page in a WebView, with the top bar themed in the saved color, text
 * scaled to the saved size, a footer banner ad and a close button that finishes the activity. Taps
 * on links inside the page never navigate the WebView itself. A link whose path starts with /now/
 * instead opens a fixed store listing through an ACTION_VIEW intent, which another app handles.
 */
package english.learners.tikikac.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import english.learners.tikikac.R;
import english.learners.tikikac.model.TopicInterator;
import english.learners.tikikac.model.WordDetailInterator;
import english.learners.tikikac.utils.BaseSettup;
import english.learners.tikikac.utils.MyActivity;
import english.learners.tikikac.utils.Session;

import java.net.MalformedURLException;
import java.net.URL;

public class PremiumActivity extends MyActivity implements View.OnClickListener {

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
        setContentView(R.layout.activity_premium);
        InitId();
        SetColorStatusBar();
        topicInterator = new TopicInterator(this);
        wordDetailInterator = new WordDetailInterator(this);
        LoadTopic();
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }


    private void InitId() {
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);

        webviewTopic = findViewById(R.id.webviewTopic);

        ivClose.setOnClickListener(this);
    }

    /**
     * The theme color from Session is applied to the status bar and to the top bar. The status bar
     * is only colored on Lollipop and later, because setStatusBarColor needs API 21.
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

    private void LoadTopic() {
        webviewTopic.setVisibility(View.VISIBLE);
        wsettings = webviewTopic.getSettings();
        // Text zoom is a percentage, so the value from Session scales the page text, with 100
        // being the normal size.
        wsettings.setTextZoom(Session.getSizeContent(PremiumActivity.this));
        webviewTopic.getSettings().setUseWideViewPort(true);
        wsettings.setJavaScriptEnabled(true);
        webviewTopic.getSettings().setDomStorageEnabled(true);
        webviewTopic.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webviewTopic.loadUrl("file:///android_asset/html/premium.html");
        webviewTopic.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                try {
                    URL url = new URL(urlString);
                    if (url.getPath().startsWith("/now/")) {
                        Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id=english.learners.tikikac_premium");
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        startActivity(launchBrowser);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return true;
            }

        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.ivClose == id) {
            finish();
        }
    }
}
