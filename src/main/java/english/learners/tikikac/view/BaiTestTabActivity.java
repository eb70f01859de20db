/*
 * Reads a TestCategory from the intent's TEST_CATEGORY bundle, shows its name as the title, and
 * asks BaiTestInterator for its child categories. The pager adapter is only attached in the
 * success callback, so the pager is empty while loading and stays empty on a network error. The
 * close icon finishes the activity.
 */
package english.learners.tikikac.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.model.BaiTestInterator;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.entity.TestCategory;
import english.learners.tikikac.utils.MyActivity;

import java.util.ArrayList;

/**
 * One tab per child category of the quiz area sent by QuizzesEnglishActivity.
 */
public class BaiTestTabActivity extends MyActivity implements View.OnClickListener {
    RelativeLayout rlTopBar;
    ImageView ivClose;
    TextView tvTitle;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bai_test_tab);
        InitId();
        // Must come after InitId so the bar views exist; the tab strip is tinted along with the
        // top bar.
        SetColorStatusBar(rlTopBar, tabLayout);
        // Throws NullPointerException if the intent carries no TEST_CATEGORY bundle.
        TestCategory category = (TestCategory) getIntent().getBundleExtra("TEST_CATEGORY").getSerializable("CATEGORY");
        tvTitle.setText(category.getName());
        new BaiTestInterator(this).GetListLevel_ParentId(category, new LoadCallBackListenerOut<ArrayList<TestCategory>>() {
            @Override
            public void onSuccess(final ArrayList<TestCategory> list) {
                // FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem
                // runs only for pages not yet created.
                viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // Each page gets its position and the child category at that position.
                        return PageFragment.newInstance(position, list.get(position));
                    }

                    @Override
                    public int getCount() {
                        return list.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return list.get(position).getName();
                    }
                });
                // Must follow setAdapter, since setupWithViewPager builds the tabs from the
                // adapter's titles.
                tabLayout.setupWithViewPager(viewPager);
            }

            // Errors are ignored: the title stays and no tabs appear.
            @Override
            public void onErrorNoNetwork(ArrayList<TestCategory> object) {

            }
        });
    }

    private void InitId() {
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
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
