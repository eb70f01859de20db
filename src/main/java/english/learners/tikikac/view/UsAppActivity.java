/*
 * Lists more apps in a RecyclerView. onCreate themes the top bar, shows a progress bar with the
 * list hidden, and asks MoreAppInterator for entries with the fixed argument dictionary. On
 * success the list replaces the progress bar and gets a UsAppAdapter over the returned entries.
 */
package english.learners.tikikac.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import english.learners.tikikac.R;
import english.learners.tikikac.adapter.UsAppAdapter;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.MoreAppInterator;
import english.learners.tikikac.model.entity.MoreApp;
import english.learners.tikikac.utils.MyActivity;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;

public class UsAppActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose;
    public RecyclerView recyclerList;
    UsAppAdapter usAppAdapter;
    ProgressBar progressBar;
    RelativeLayout rlTopBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_app);
        initID();
        SetColorStatusBar();
        progressBar.setVisibility(View.VISIBLE);
        recyclerList.setVisibility(View.GONE);
        // The layout manager is attached before data arrives, so the RecyclerView is ready
        // whenever the adapter is set.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerList.setLayoutManager(linearLayoutManager);
        MoreAppInterator.GetListMoreApp(this, "dictionary", new LoadCallBackListenerOut<ArrayList<MoreApp>>() {
            @Override
            public void onSuccess(ArrayList<MoreApp> object) {
                recyclerList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                usAppAdapter = new UsAppAdapter(UsAppActivity.this, object);
                recyclerList.setItemAnimator(new DefaultItemAnimator());
                recyclerList.setAdapter(usAppAdapter);
            }

            // With no network the progress bar stays visible and the list stays hidden, since
            // nothing is changed here.
            @Override
            public void onErrorNoNetwork(ArrayList<MoreApp> object) {

            }
        });
    }

    /**
     * Colours the status bar on Android 5.0 and later and the top bar always from the saved theme
     * string; Color.parseColor throws if that string is not a valid colour.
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
        ivClose = findViewById(R.id.ivClose);
        recyclerList = findViewById(R.id.recyclerList);
        progressBar = findViewById(R.id.progressBar);
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close button just finishes the activity; it is the only view given a click listener
        // here.
        if (id == R.id.ivClose) {
            finish();
        }
    }
}
