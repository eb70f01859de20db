/*
 * Shows one word, picked by index from the list in the "WORD" bundle, as a title, a favourite
 * toggle and two pages, Longman then Oxford. Each page is its own fragment, which loads its
 * content from the word passed in its arguments. The favourite state is read and written through
 * WordDetailInterator directly, with no presenter. Every answer lands in favouriteListener, which
 * sets the button.
 */
package english.learners.tikikac.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.WordDetailInterator;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.utils.MyActivity;

import java.util.ArrayList;

/**
 * A word of the "WORD" bundle in two tabs, Longman and Oxford, with its favourite button.
 */
public class WordDetailTabActivity extends MyActivity implements View.OnClickListener {
    RelativeLayout rlTopBar;
    ImageView ivClose, ivLike;
    TextView tvTitle;
    TabLayout tabLayout;
    ViewPager viewPager;
    WordDetailInterator wordDetailInterator;
    Word word;

    /**
     * Shared by the first check and by each toggle. A no-network answer leaves the button as it
     * was.
     */
    LoadCallBackListenerOut<Boolean> favouriteListener = new LoadCallBackListenerOut<Boolean>() {
        @Override
        public void onSuccess(Boolean favourite) {
            ivLike.setSelected(favourite);
        }

        @Override
        public void onErrorNoNetwork(Boolean favourite) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        InitId();
        SetColorStatusBar(rlTopBar);

        Bundle bundle = getIntent().getBundleExtra("WORD");
        // The "type" extra that the senders add is not read here.
        word = ((ArrayList<Word>) bundle.getSerializable("objects")).get(bundle.getInt("index"));
        tvTitle.setText(word.getWord());
        wordDetailInterator = new WordDetailInterator(this);
        wordDetailInterator.CheckFavourite(word.getId(), favouriteListener);

        // The array order sets the tab order and must match the titles passed next to it.
        Fragment[] fragments = {FragmentDetailLongman.newInstance(word), FragmentDetailOxford.newInstance(word)};
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), fragments, new String[]{"Longman", "Oxford"}));
        // The tab labels come from the adapter's page titles, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void InitId() {
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        ivLike = findViewById(R.id.ivLike);
        tvTitle = findViewById(R.id.tvTitle);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        ivClose.setOnClickListener(this);
        ivLike.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            finish();
        } else if (id == R.id.ivLike) {
            // Sends 1 when the button is currently selected, else 0. No dictionary is passed,
            // unlike in WordDetailActivity.
            wordDetailInterator.SetFavourite(word.getId(), ivLike.isSelected() ? 1 : 0, favouriteListener);
        }
    }
}
