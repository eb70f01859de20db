/*
 * Requests Thesaurus entries from ThesaurusInterator with the Session.getLangSwitch value and
 * displays them in a vertical RecyclerView, or shows a "No result" message for an empty list.
 * onCreateView inflates the layout, binds its three views in InitId and passes a callback to
 * GetListFavourite, where all list setup happens. Each row tap opens ThesaurusDetailActivity with
 * the complete list and the tapped index.
 */
package english.learners.tikikac.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.adapter.ThesaurusAdapter;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.ThesaurusInterator;
import english.learners.tikikac.model.entity.Thesaurus;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;

public class FragmentFavouriteThesaurus extends Fragment {
    View rootView;
    ProgressBar progressBar;
    public RecyclerView recyclerList;
    TextView tvNotification;
    ThesaurusAdapter thesaurusAdapter;
    ThesaurusInterator thesaurusInterator;
    ArrayList<Thesaurus> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Uses the fragment_favourite_word layout, so InitId depends on that layout's progressBar,
        // recyclerList and tvNotification ids.
        rootView = inflater.inflate(R.layout.fragment_favourite_word, null);
        // Runs after inflation because it reads every view from rootView.
        InitId();

        thesaurusInterator = new ThesaurusInterator(getActivity());
        thesaurusInterator.GetListFavourite(Session.getLangSwitch(getActivity()), new LoadCallBackListenerOut<ArrayList<Thesaurus>>() {
            @Override
            public void onSuccess(final ArrayList<Thesaurus> list) {
                // A list with at least one item shows the RecyclerView and hides the message, and
                // an empty list reverses both.
                if (list.size() > 0) {
                    tvNotification.setVisibility(View.GONE);
                    recyclerList.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerList.setLayoutManager(linearLayoutManager);
                    // This listener type only requires click_item, and it captures the callback's
                    // final list parameter rather than the list field.
                    thesaurusAdapter = new ThesaurusAdapter(getActivity(), list, new ThesaurusAdapter.ThesaurusAdapterListener() {
                        @Override
                        public void click_item(Thesaurus s, int i) {
                            Intent go = new Intent(getActivity(), ThesaurusDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // The list and index go under "objects" and "index" in a nested Bundle
                            // stored as the "THESAURUS" extra; the Thesaurus elements must be
                            // Serializable for the extras to be written.
                            bundle.putSerializable("objects", list);
                            bundle.putInt("index", i);
                            go.putExtra("THESAURUS", bundle);
                            startActivity(go);
                        }
                    });
                    recyclerList.setItemAnimator(new DefaultItemAnimator());
                    recyclerList.setAdapter(thesaurusAdapter);
                } else {
                    tvNotification.setVisibility(View.VISIBLE);
                    tvNotification.setText("No result");
                    recyclerList.setVisibility(View.GONE);
                }
            }

            // No view changes here, so the screen stays as it was inflated.
            @Override
            public void onErrorNoNetwork(ArrayList<Thesaurus> list) {
            }
        });
        return rootView;
    }

    private void InitId() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        recyclerList = (RecyclerView) rootView.findViewById(R.id.recyclerList);
        tvNotification = (TextView) rootView.findViewById(R.id.tvNotification);
    }
}
