/*
 * Lists the words searched in the dictionary currently chosen in the session, and opens a tapped
 * word in WordDetailTabActivity. The list is fetched only once, in onCreate, using
 * Session.getLangSwitch. A dictionary change made elsewhere therefore shows only after this screen
 * is opened again. Unlike the main screen, a tap here saves no new history entry, and the other
 * three adapter callbacks do nothing.
 */
package english.learners.tikikac.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.adapter.SearchWordAdapter;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.WordInterator;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.utils.MyActivity;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;

/**
 * The searched words of the dictionary chosen in Settings, newest first.
 */
public class HistorySearchWordActivity extends MyActivity implements View.OnClickListener {
    RelativeLayout rlTopBar;
    ImageView ivClose;
    public RecyclerView recyclerList;
    TextView tvNotification;
    WordInterator wordInterator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        InitId();
        // Runs after InitId, so rlTopBar is already bound.
        SetColorStatusBar(rlTopBar);

        wordInterator = new WordInterator(this);
        wordInterator.GetListHistory(Session.getLangSwitch(this), new LoadCallBackListenerOut<ArrayList<Word>>() {
            @Override
            public void onSuccess(final ArrayList<Word> list) {
                if (list.size() > 0) {
                    // The layout manager is set only when there are rows to show; the empty branch
                    // hides the list instead.
                    recyclerList.setLayoutManager(new LinearLayoutManager(HistorySearchWordActivity.this));
                    recyclerList.setAdapter(new SearchWordAdapter(HistorySearchWordActivity.this, list, new SearchWordAdapter.WordAdapterListener() {
                        @Override
                        public void click_item(Word word, int position) {
                            Intent intent = new Intent(HistorySearchWordActivity.this, WordDetailTabActivity.class);
                            Bundle extras = new Bundle();
                            // The detail screen picks its word from the full list and the
                            // position. The type is left empty, the same value the main screen
                            // sends.
                            extras.putSerializable("objects", list);
                            extras.putInt("index", position);
                            extras.putString("type", "");
                            intent.putExtra("WORD", extras);
                            startActivity(intent);
                        }

                        @Override
                        public void click_like(Word word, int position) {
                        }

                        @Override
                        public void click_phatam(Word word, int position) {
                        }

                        @Override
                        public void check_filter(int position) {
                        }
                    }));
                } else {
                    // The notice is shown and the list hidden only for an empty result.
                    tvNotification.setVisibility(View.VISIBLE);
                    tvNotification.setText("No result");
                    recyclerList.setVisibility(View.GONE);
                }
            }

            // On the no-network path neither the list nor the notice is changed.
            @Override
            public void onErrorNoNetwork(ArrayList<Word> list) {
            }
        });
    }

    private void InitId() {
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        recyclerList = findViewById(R.id.recyclerList);
        tvNotification = findViewById(R.id.tvNotification);

        // Only the close button gets a listener, and onClick just checks its id and finishes.
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            finish();
        }
    }
}
