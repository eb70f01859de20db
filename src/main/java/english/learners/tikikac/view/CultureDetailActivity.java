/*
 * Picks the entry at the passed index from the passed list, titles the screen with its word, then
 * asks CultureDetailPresenter for the full entry and its favourite state. Results come back
 * through ResultDetail, which renders the HTML content, and ResultCheckFavourite, which selects
 * the heart icon. Unlike the collocation detail screen, opening an entry here adds to no view
 * counter.
 */
package english.learners.tikikac.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.entity.Culture;
import english.learners.tikikac.presenter.CultureDetailPresenter;
import english.learners.tikikac.utils.MyActivity;

import java.util.ArrayList;

/**
 * A culture entry of the "CULTURE" bundle with its favourite button.
 */
public class CultureDetailActivity extends MyActivity implements View.OnClickListener, CultureDetailView {
    RelativeLayout rlTopBar;
    ImageView ivClose, ivLike;
    TextView tvTitle;
    WebView webviewContent;
    CultureDetailPresenter cultureDetailPresenter;
    Culture culture;

    /**
     * Shared by the first check and every toggle; each reported state goes to the presenter's
     * ResultCheckFavourite.
     */
    LoadCallBackListenerOut<Boolean> favouriteListener = new LoadCallBackListenerOut<Boolean>() {
        @Override
        public void onSuccess(Boolean favourite) {
            cultureDetailPresenter.ResultCheckFavourite(favourite);
        }

        @Override
        public void onErrorNoNetwork(Boolean favourite) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        InitId();
        SetColorStatusBar(rlTopBar);

        Bundle bundle = getIntent().getBundleExtra("CULTURE");
        // Unchecked cast; an index outside the passed list makes get throw
        // IndexOutOfBoundsException.
        culture = ((ArrayList<Culture>) bundle.getSerializable("objects")).get(bundle.getInt("index"));
        tvTitle.setText(culture.getWord());
        cultureDetailPresenter = new CultureDetailPresenter(this, this);
        // The loaded entry goes to the presenter's ResultWordDetail; network errors are ignored
        // and the WebView gets no content.
        cultureDetailPresenter.WordDetail(culture, new LoadCallBackListenerOut<Culture>() {
            @Override
            public void onSuccess(Culture culture) {
                cultureDetailPresenter.ResultWordDetail(culture);
            }

            @Override
            public void onErrorNoNetwork(Culture culture) {
            }
        });
        cultureDetailPresenter.CheckFavourite(culture.getId(), favouriteListener);
    }

    private void InitId() {
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        ivLike = findViewById(R.id.ivLike);
        tvTitle = findViewById(R.id.tvTitle);
        webviewContent = findViewById(R.id.webviewContent);

        ivClose.setOnClickListener(this);
        ivLike.setOnClickListener(this);
    }

    @Override
    public void ResultDetail(Culture culture) {
        // Rendered as HTML with no base URL, so relative links in the content have nothing to
        // resolve against.
        webviewContent.loadDataWithBaseURL(null, culture.getContent(), "text/html", "utf-8", null);
    }

    @Override
    public void ResultCheckFavourite(Boolean result) {
        ivLike.setSelected(result);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            finish();
        } else if (id == R.id.ivLike) {
            // Sends 1 if the icon is selected before the click and 0 otherwise; the icon updates
            // only when the listener answers.
            cultureDetailPresenter.SetFavourite(culture.getId(), ivLike.isSelected() ? 1 : 0, favouriteListener);
        }
    }
}
