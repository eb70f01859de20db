/*
 * Shows a help page bundled in the app's assets in a WebView, placed above a footer banner, with a
 * close button that finishes the activity.
 */
package english.learners.tikikac.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import english.learners.tikikac.R;
import english.learners.tikikac.utils.BaseSettup;

public class RulesActivity extends AppCompatActivity {

    WebView webview;
    ImageView ivClose;
    RelativeLayout rlContent, rlWrapper;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);

        rlWrapper = (RelativeLayout) findViewById(R.id.rlWrapper);
        rlContent = (RelativeLayout) findViewById(R.id.rlContent);

        BaseSettup baseSettup = new BaseSettup(this);
        // BaseSettup places the banner using the wrapper and content layouts, so both are looked
        // up before this call.
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_2), rlWrapper, rlContent);

        webview = (WebView) findViewById(R.id.webview);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        webview.loadUrl("file:///android_asset/help/help.html");

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }
}
