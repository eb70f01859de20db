/*
 * Shows one thesaurus entry, picked from a list passed in the "THESAURUS" bundle. The screen has
 * its title, its related words rendered as HTML in a WebView, and a favourite toggle. onCreate
 * picks the entry by index, then asks the presenter for the word list and the favourite state.
 * Both answers go back through the presenter to ResultThesaurusWordDetail and
 * ResultCheckFavourite. Checking and setting the favourite share one listener, so an answer to
 * either call updates the same button.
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
import english.learners.tikikac.model.entity.Thesaurus;
import english.learners.tikikac.model.entity.ThesaurusWord;
import english.learners.tikikac.presenter.ThesaurusDetailPresenter;
import english.learners.tikikac.utils.MyActivity;

import java.util.ArrayList;

/**
 * A thesaurus entry of the "THESAURUS" bundle: its words, and its favourite button.
 */
public class ThesaurusDetailActivity extends MyActivity implements View.OnClickListener, ThesaurusDetailView {
    RelativeLayout rlTopBar;
    ImageView ivClose, ivLike;
    TextView tvTitle;
    WebView webviewContent;
    ThesaurusDetailPresenter thesaurusDetailPresenter;
    Thesaurus thesaurus;

    /**
     * Shared by CheckFavourite in onCreate and SetFavourite in onClick. On the no-network path the
     * button keeps its current state.
     */
    LoadCallBackListenerOut<Boolean> favouriteListener = new LoadCallBackListenerOut<Boolean>() {
        @Override
        public void onSuccess(Boolean favourite) {
            thesaurusDetailPresenter.ResultCheckFavourite(favourite);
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

        Bundle bundle = getIntent().getBundleExtra("THESAURUS");
        // The index must lie inside the passed list, or get throws. The cast to the list type is
        // unchecked, so a wrongly typed list fails only at the cast to Thesaurus.
        thesaurus = ((ArrayList<Thesaurus>) bundle.getSerializable("objects")).get(bundle.getInt("index"));
        tvTitle.setText(thesaurus.getWord());
        thesaurusDetailPresenter = new ThesaurusDetailPresenter(this, this);
        thesaurusDetailPresenter.ThesaurusWordDetail(thesaurus, new LoadCallBackListenerOut<ArrayList<ThesaurusWord>>() {
            @Override
            public void onSuccess(ArrayList<ThesaurusWord> list) {
                thesaurusDetailPresenter.ResultThesaurusWordDetail(list);
            }

            @Override
            public void onErrorNoNetwork(ArrayList<ThesaurusWord> list) {
            }
        });
        thesaurusDetailPresenter.CheckFavourite(thesaurus.getId(), favouriteListener);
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
    public void ResultThesaurusWordDetail(ArrayList<ThesaurusWord> list) {
        String html = "";
        for (ThesaurusWord word : list) {
            // Example: entries (w1, t1, c1) and (w2, t2, c2) give <p><b>w1</b> <i>t1</i>:
            // c1</p><p><b>w2</b> <i>t2</i>: c2</p>. An empty list loads an empty page.
            html = html + "<p><b>" + word.getWord() + "</b> <i>" + word.getType() + "</i>: " + word.getContent() + "</p>";
        }
        webviewContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void ResultCheckFavourite(boolean result) {
        ivLike.setSelected(result);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            finish();
        } else if (id == R.id.ivLike) {
            // Sends 1 when the button is currently selected and 0 when it is not. The Boolean that
            // comes back through favouriteListener then sets the button.
            thesaurusDetailPresenter.SetFavourite(thesaurus.getId(), ivLike.isSelected() ? 1 : 0, favouriteListener);
        }
    }
}
