/*
 * Shows either a topic page or a word page from the "WORD" bundle, both in the same detail layout.
 * A type of "topic" renders the topic's own HTML and hides the favourite button. Any other type,
 * including a missing one, takes a word from the passed list and asks the presenter for its
 * content and favourite state. In that case the like button can change the favourite for the
 * current dictionary. Presenter answers come back as ResultDetail and ResultCheckFavourite.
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
import english.learners.tikikac.model.entity.Topic;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.presenter.WordDetailPresenter;
import english.learners.tikikac.utils.MyActivity;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;

/**
 * With type "topic" the topic's own page; otherwise the word's Longman content with its
 * favourite button.
 */
public class WordDetailActivity extends MyActivity implements View.OnClickListener, WordDetailView {
    RelativeLayout rlTopBar;
    ImageView ivClose, ivLike;
    TextView tvTitle;
    WebView webviewContent;
    WordDetailPresenter wordDetailPresenter;
    Word word;

    LoadCallBackListenerOut<Boolean> favouriteListener = new LoadCallBackListenerOut<Boolean>() {
        @Override
        public void onSuccess(Boolean favourite) {
            wordDetailPresenter.ResultCheckFavourite(favourite);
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

        Bundle bundle = getIntent().getBundleExtra("WORD");
        // The literal is the receiver of equals, so a missing type falls through to the word path.
        if ("topic".equals(bundle.getString("type"))) {
            Topic topic = (Topic) bundle.getSerializable("topic");
            ivLike.setVisibility(View.GONE);
            tvTitle.setText(topic.getName());
            webviewContent.loadDataWithBaseURL(null, topic.getContent(), "text/html", "utf-8", null);
            // Returning here leaves word and wordDetailPresenter null. Hiding ivLike keeps
            // onClick's like branch, which uses both, out of reach.
            return;
        }
        // The index must lie inside the passed list, or get throws.
        word = ((ArrayList<Word>) bundle.getSerializable("objects")).get(bundle.getInt("index"));
        tvTitle.setText(word.getWord());
        wordDetailPresenter = new WordDetailPresenter(this, this);
        wordDetailPresenter.WordDetail(word, new LoadCallBackListenerOut<Word>() {
            @Override
            public void onSuccess(Word word) {
                wordDetailPresenter.ResultWordDetail(word);
            }

            @Override
            public void onErrorNoNetwork(Word word) {
            }
        });
        // The favourite check starts right after the detail request, without waiting for its
        // callback.
        wordDetailPresenter.CheckFavourite(word.getId(), favouriteListener);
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
    public void ResultDetail(Word word) {
        webviewContent.loadDataWithBaseURL(null, word.getContent(), "text/html", "utf-8", null);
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
            // Unlike the thesaurus screen, this request also carries the dictionary chosen in the
            // session. It sends 1 when the button is selected now, else 0.
            wordDetailPresenter.SetFavourite(Session.getLangSwitch(this), word.getId(), ivLike.isSelected() ? 1 : 0, favouriteListener);
        }
    }
}
