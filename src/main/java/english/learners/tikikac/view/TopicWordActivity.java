/*
 * Shows the words of one topic in a list and opens a word's detail tabs on tap. onCreate expects a
 * Topic in the TOPIC extra, titles the screen with its name, and asks WordInterator for that
 * topic's words. It then either fills the RecyclerView or shows a No result message. The top bar
 * takes the saved theme colour, the more button opens a right-side drawer menu that the back
 * button closes first, and a footer ad banner is added at the end.
 */
package english.learners.tikikac.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.adapter.SearchWordAdapter;
import english.learners.tikikac.menu.MenuMoreAppDrawnerFragment;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.WordInterator;
import english.learners.tikikac.model.entity.Topic;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.utils.BaseSettup;
import english.learners.tikikac.utils.MyActivity;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;

public class TopicWordActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose, ivMore;
    ProgressBar progressBar;
    public RecyclerView recyclerList;
    TextView tvNotification, tvTitle;
    DrawerLayout drawerLayout = null;
    RelativeLayout rlWrapper, rlContent, rlTopBar;
    SearchWordAdapter searchWordAdapter;
    WordInterator wordInterator;
    ArrayList<Word> list = new ArrayList<>();
    Toolbar toolbar;
    /**
     * Set from the launching intent in onCreate; a missing TOPIC extra leaves it null and getName
     * then throws NullPointerException.
     */
    Topic topic = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_word);
        initID();
        SetColorStatusBar();
        wordInterator = new WordInterator(this);

        // The drawer fragment must be wired after initID, since setUp receives the drawer layout
        // found there.
        MenuMoreAppDrawnerFragment menuMoreAppDrawnerFragment = (MenuMoreAppDrawnerFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        menuMoreAppDrawnerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);
        topic = (Topic) getIntent().getSerializableExtra("TOPIC");
        tvTitle.setText("Topic " + topic.getName());
        wordInterator.GetListWordTopic(topic, new LoadCallBackListenerOut<ArrayList<Word>>() {
            // Inside this callback, list is the parameter with the fetched words, not the field of
            // the same name; the item click handler hands that parameter on.
            @Override
            public void onSuccess(final ArrayList<Word> list) {
                // An empty result hides the list and shows the notification text instead, so
                // exactly one of the two is visible.
                if (list.size() > 0) {
                    tvNotification.setVisibility(View.GONE);
                    recyclerList.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TopicWordActivity.this);
                    recyclerList.setLayoutManager(linearLayoutManager);
                    searchWordAdapter = new SearchWordAdapter(TopicWordActivity.this, list, new SearchWordAdapter.WordAdapterListener() {
                        @Override
                        public void click_item(Word word, int position) {
                            // The detail tabs screen gets the whole word list, with index set to
                            // the tapped position and an empty type, packed under the WORD extra.
                            Intent intent = new Intent(TopicWordActivity.this, WordDetailTabActivity.class);
                            Bundle extras = new Bundle();
                            extras.putSerializable("objects", list);
                            extras.putInt("index", position);
                            extras.putString("type", "");
                            intent.putExtra("WORD", extras);
                            startActivity(intent);
                        }

                        // The other three adapter events are left empty here.
                        @Override
                        public void click_phatam(Word word, int position) {
                        }

                        @Override
                        public void click_like(Word word, int position) {
                        }

                        @Override
                        public void check_filter(int position) {
                        }
                    });

                    recyclerList.setItemAnimator(new DefaultItemAnimator());
                    recyclerList.setAdapter(searchWordAdapter);
                } else {
                    tvNotification.setVisibility(View.VISIBLE);
                    tvNotification.setText("No result");
                    recyclerList.setVisibility(View.GONE);
                }
            }

            // Without network nothing changes, so neither the list nor the notification is
            // updated.
            @Override
            public void onErrorNoNetwork(ArrayList<Word> object) {

            }
        });
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    /**
     * Status bar coloured only on Android 5.0 and later, top bar always; an unparseable stored
     * colour makes Color.parseColor throw.
     */
    private void SetColorStatusBar() {
        String color = Session.getColorTheme(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(color));
    }

    private void initID() {
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);
        ivClose = findViewById(R.id.ivClose);
        progressBar = findViewById(R.id.progressBar);
        recyclerList = findViewById(R.id.recyclerList);
        tvNotification = findViewById(R.id.tvNotification);
        ivMore = findViewById(R.id.ivMore);
        drawerLayout = findViewById(R.id.drawer_layout);
        rlTopBar = findViewById(R.id.rlTopBar);
        tvTitle = findViewById(R.id.tvTitle);

        ivClose.setOnClickListener(this);
        ivMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            finish();
        } else if (id == R.id.ivMore) {
            drawerLayout.openDrawer(Gravity.RIGHT);

        }
    }

    /**
     * Back first closes an open right-side drawer and leaves the screen only when the drawer is
     * already closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }
}
