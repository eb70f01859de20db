/*
 * Shows the saved recordings in a list, with a drawer menu that opens from the right. onCreate
 * binds the views and colours the bars from the stored theme. It then deletes entries with status
 * 0 through WordDetailInterator and asks WordInterator for the record list, which either fills the
 * RecyclerView or shows a "No result" message. Each row's remove action deletes the entry from
 * storage and from the adapter. The more button and the back key share the drawer: ivMore opens
 * it, and back closes it before it leaves the screen.
 */
package english.learners.tikikac.view;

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
import android.widget.Toast;

import english.learners.tikikac.R;
import english.learners.tikikac.adapter.RecordAdapter;
import english.learners.tikikac.menu.MenuMoreAppDrawnerFragment;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.WordDetailInterator;
import english.learners.tikikac.model.WordInterator;
import english.learners.tikikac.model.entity.Record;
import english.learners.tikikac.utils.MyActivity;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;

public class RecordActivity extends MyActivity implements View.OnClickListener {

    ImageView ivClose;
    ProgressBar progressBar;
    public RecyclerView recyclerList;
    TextView tvNotification;
    RecordAdapter recordAdapter;
    ImageView ivMore;
    /**
     * Assigned by initID and then handed to the drawer fragment's setUp, so initID must run before
     * that call.
     */
    DrawerLayout drawerLayout = null;
    RelativeLayout rlTopBar;
    Toolbar toolbar;
    WordInterator wordInterator;
    WordDetailInterator wordDetailInterator;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        // initID must come before SetColorStatusBar and the drawer setup, because both read
        // rlTopBar and drawerLayout, which initID assigns.
        initID();
        SetColorStatusBar();
        wordInterator = new WordInterator(this);
        wordDetailInterator = new WordDetailInterator(this);
        // Entries with status 0 are purged before the list is requested, so they never reach the
        // adapter.
        wordDetailInterator.DeleteGhiAmByStatus(0);

        MenuMoreAppDrawnerFragment menuMoreAppDrawnerFragment = (MenuMoreAppDrawnerFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // Set up the drawer.
        menuMoreAppDrawnerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);

        wordInterator.GetListRecord(new LoadCallBackListenerOut<ArrayList<Record>>() {
            @Override
            public void onSuccess(ArrayList<Record> list) {
                // The adapter and layout manager are created only when at least one record exists;
                // an empty list takes the else branch, which hides the RecyclerView and shows the
                // notification text instead.
                if (list.size() > 0) {

                    tvNotification.setVisibility(View.GONE);
                    recyclerList.setVisibility(View.VISIBLE);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecordActivity.this);
                    recyclerList.setLayoutManager(linearLayoutManager);

                    recordAdapter = new RecordAdapter(RecordActivity.this, list, new RecordAdapter.Listener() {
                        @Override
                        public void click_remove(Record record, int position) {
                            // Storage is updated before the row is dropped from the adapter; the
                            // adapter is given the record itself, and the position argument is not
                            // used here.
                            wordDetailInterator.DeleteGhiAmById(record);
                            recordAdapter.remove(record);
                            Toast.makeText(RecordActivity.this, "Remove file record success", Toast.LENGTH_SHORT).show();
                        }
                    });
                    recyclerList.setItemAnimator(new DefaultItemAnimator());
                    recyclerList.setAdapter(recordAdapter);

                } else {
                    tvNotification.setVisibility(View.VISIBLE);
                    tvNotification.setText("No result");
                    recyclerList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Record> object) {

            }
        });


    }


    private void SetColorStatusBar() {
        // The stored theme string goes through Color.parseColor, which throws
        // IllegalArgumentException if it is not a valid colour string.
        String color = Session.getColorTheme(this);

        // Status bar colouring exists only from API 21. The system bar background flag must be set
        // and translucent status cleared for setStatusBarColor to show. The top bar below is
        // coloured on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(color));
    }


    private void initID() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerList = (RecyclerView) findViewById(R.id.recyclerList);
        tvNotification = (TextView) findViewById(R.id.tvNotification);
        ivMore = (ImageView) findViewById(R.id.ivMore);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);

        ivClose.setOnClickListener(this);
        ivMore.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ivClose) {
            finish();
        } else if (id == R.id.ivMore) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The right-side drawer takes the back press first; only when it is closed does the
        // default behaviour finish the activity.
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }
}
