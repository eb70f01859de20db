/*
 * Takes the passed list and index, shows that entry's word as the title, then asks
 * CollocationsDetailPresenter for the full entry and for its favourite state. Results come back
 * through ResultDetail, which renders the HTML content, and ResultCheckFavourite, which selects
 * the heart icon. One shared listener serves both the first check and each toggle, so after a
 * toggle the icon shows whatever state comes back.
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
import english.learners.tikikac.model.entity.Collocations;
import english.learners.tikikac.presenter.CollocationsDetailPresenter;
import english.learners.tikikac.utils.MyActivity;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;

/**
 * A collocation of the "COLLOCATIONS" bundle with its favourite button. Each opening counts
 * towards the view limit FragmentFavouriteCollocations checks.
 */
public class CollocationsDetailActivity extends MyActivity implements View.OnClickListener, CollocationsDetailView {
    RelativeLayout rlTopBar;
    ImageView ivClose, ivLike;
    TextView tvTitle;
    WebView webviewContent;
    CollocationsDetailPresenter collocationsDetailPresenter;
    Collocations collocations;

    /**
     * Used by both CheckFavourite and SetFavourite; each reported state is handed to the
     * presenter's ResultCheckFavourite.
     */
    LoadCallBackListenerOut<Boolean> favouriteListener = new LoadCallBackListenerOut<Boolean>() {
        @Override
        public void onSuccess(Boolean favourite) {
            collocationsDetailPresenter.ResultCheckFavourite(favourite);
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
        // Counted only on a fresh start, so recreation with saved state (e.g. rotation) adds
        // nothing: open, rotate, close counts 1.
        if (savedInstanceState == null) {
            Session.AddLimitCollocations(this);
        }

        Bundle bundle = getIntent().getBundleExtra("COLLOCATIONS");
        // Unchecked cast; the index must lie within the passed list or get throws
        // IndexOutOfBoundsException.
        collocations = ((ArrayList<Collocations>) bundle.getSerializable("objects")).get(bundle.getInt("index"));
        tvTitle.setText(collocations.getWord());
        collocationsDetailPresenter = new CollocationsDetailPresenter(this, this);
        // The loaded entry goes to the presenter's ResultWordDetail; on a network error this
        // activity loads nothing into the WebView.
        collocationsDetailPresenter.WordDetail(collocations, new LoadCallBackListenerOut<Collocations>() {
            @Override
            public void onSuccess(Collocations collocations) {
                collocationsDetailPresenter.ResultWordDetail(collocations);
            }

            @Override
            public void onErrorNoNetwork(Collocations collocations) {
            }
        });
        collocationsDetailPresenter.CheckFavourite(collocations.getId(), favouriteListener);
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
    public void ResultDetail(Collocations collocations) {
        // Loaded as HTML with no base URL, so relative links in the content have no base to
        // resolve against.
        webviewContent.loadDataWithBaseURL(null, collocations.getContext(), "text/html", "utf-8", null);
    }

    @Override
    public void ResultCheckFavourite(Boolean result) {
        // The icon's selected state is also what the click handler reads back.
        ivLike.setSelected(result);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            finish();
        } else if (id == R.id.ivLike) {
            // Sends 1 when the icon is selected and 0 otherwise, i.e. the state before the click;
            // the icon changes only when the listener reports back.
            collocationsDetailPresenter.SetFavourite(collocations.getId(), ivLike.isSelected() ? 1 : 0, favouriteListener);
        }
    }
}
