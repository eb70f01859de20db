/*
 * Lists thesaurus entries for a search term and opens the tapped entry in ThesaurusDetailActivity.
 * Searches are started from outside through Search, which asks the presenter built in onCreateView
 * for matches. The success callback passes the matches back to the presenter, and ResultSearchWord
 * is the view method that shows them. Each result replaces the adapter, and an empty list swaps
 * the list for a "No result" notice.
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
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.adapter.ThesaurusAdapter;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.entity.Thesaurus;
import english.learners.tikikac.presenter.ThesaurusPresenter;

import java.util.ArrayList;

/**
 * Thesaurus tab of the main screen: searches what the main search field holds.
 */
public class FragmentThesaurus extends Fragment implements FragmentThesaurusView {
    View rootView;
    public RecyclerView recyclerList;
    TextView tvNotification;
    ThesaurusAdapter thesaurusAdapter;
    ThesaurusPresenter thesaurusPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout parameters of the XML root are not applied. The
        // favourites layout is reused because it has the needed recyclerList and tvNotification.
        rootView = inflater.inflate(R.layout.fragment_favourite_word, null);
        InitId();
        thesaurusPresenter = new ThesaurusPresenter(this, getActivity());
        return rootView;
    }

    private void InitId() {
        recyclerList = (RecyclerView) rootView.findViewById(R.id.recyclerList);
        tvNotification = (TextView) rootView.findViewById(R.id.tvNotification);
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * An empty word lists the "top" entries.
     */
    public void Search(String word) {
        // onCreateView must have run first, because it sets thesaurusPresenter. The word is used
        // as given, so a term of only spaces counts as non-empty and runs a "search". The main
        // screen trims the term before it calls here.
        thesaurusPresenter.SearchWord(word, word.isEmpty() ? "top" : "search", "start", new LoadCallBackListenerOut<ArrayList<Thesaurus>>() {
            @Override
            public void onSuccess(ArrayList<Thesaurus> list) {
                thesaurusPresenter.ResultSearchWord(list);
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Thesaurus> list) {
            }
        });
    }

    @Override
    public void ResultSearchWord(final ArrayList<Thesaurus> list) {
        if (list.size() > 0) {
            tvNotification.setVisibility(View.GONE);
            recyclerList.setVisibility(View.VISIBLE);
            thesaurusAdapter = new ThesaurusAdapter(getActivity(), list, new ThesaurusAdapter.ThesaurusAdapterListener() {
                @Override
                public void click_item(Thesaurus s, int index) {
                    Intent go = new Intent(getActivity(), ThesaurusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole result list and the tapped index go under "THESAURUS", the key and
                    // entries that ThesaurusDetailActivity reads back. The list parameter is final
                    // so that this listener can capture it.
                    bundle.putSerializable("objects", list);
                    bundle.putInt("index", index);
                    go.putExtra("THESAURUS", bundle);
                    startActivity(go);
                }
            });
            recyclerList.setAdapter(thesaurusAdapter);
        } else {
            // With zero results the list is hidden, so the rows of an earlier search do not stay
            // on screen under the notice.
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText("No result");
            recyclerList.setVisibility(View.GONE);
        }
    }
}
