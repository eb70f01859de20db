/*
 * Builds a fixed four-page pager of favourite lists with TabAdapter, pairing each fragment with
 * the title at the same array position, and links the tab strip to it. The shared tab layout's
 * heart icon is hidden, so the close icon is the only control wired.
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
import english.learners.tikikac.utils.MyActivity;

/**
 * The favourites: words, collocations, culture and thesaurus, one tab each.
 */
public class FavouriteWordTabActivity extends MyActivity implements View.OnClickListener {
    RelativeLayout rlTopBar;
    ImageView ivClose, ivLike;
    TextView tvTitle;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        InitId();
        // Only the top bar is tinted here; the tab strip keeps its layout colour.
        SetColorStatusBar(rlTopBar);

        tvTitle.setText("Favourite");
        ivLike.setVisibility(View.GONE);
        // Fragments and titles are matched by index, so a new tab needs an entry at the same
        // position in both arrays.
        Fragment[] fragments = {new FragmentFavouriteWord(), new FragmentFavouriteCollocations(), new FragmentFavouriteCulture(), new FragmentFavouriteThesaurus()};
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), fragments, new String[]{"Word", "Collocations", "Culture", "Thesaurus"}));
        // Called after setAdapter, since setupWithViewPager builds its tabs from the adapter
        // present at that time.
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
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            finish();
        }
    }
}
