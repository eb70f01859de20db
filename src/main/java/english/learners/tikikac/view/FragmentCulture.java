/*
 * Inflates a list with a notice text and creates a CulturePresenter bound to itself; each Search
 * call goes through the presenter, whose result returns through ResultSearchWord, which either
 * fills the list with a new adapter or shows No result. Tapping an entry opens the culture detail
 * screen directly, with no recent-search record and no view limit. Search relies on the presenter,
 * so it cannot run before onCreateView.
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
import english.learners.tikikac.adapter.CultureAdapter;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.entity.Culture;
import english.learners.tikikac.presenter.CulturePresenter;

import java.util.ArrayList;

/**
 * Culture tab of the main screen: searches what the main search field holds.
 */
public class FragmentCulture extends Fragment implements FragmentCultureView {
    View rootView;
    public RecyclerView recyclerList;
    TextView tvNotification;
    CultureAdapter cultureAdapter;
    CulturePresenter culturePresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Reuses the favourite-word layout for its recyclerList and tvNotification ids; inflating
        // with a null parent applies no container layout parameters to the root.
        rootView = inflater.inflate(R.layout.fragment_favourite_word, null);
        InitId();
        culturePresenter = new CulturePresenter(this, getActivity());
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
        // The mode argument is start in every call; a null word throws NullPointerException at
        // isEmpty, and network errors leave the previous results showing.
        culturePresenter.SearchWord(word, word.isEmpty() ? "top" : "search", "start", new LoadCallBackListenerOut<ArrayList<Culture>>() {
            @Override
            public void onSuccess(ArrayList<Culture> list) {
                culturePresenter.ResultSearchWord(list);
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Culture> list) {
            }
        });
    }

    @Override
    public void ResultSearchWord(final ArrayList<Culture> list) {
        // Each result builds a fresh adapter, replacing the whole list.
        if (list.size() > 0) {
            tvNotification.setVisibility(View.GONE);
            recyclerList.setVisibility(View.VISIBLE);
            cultureAdapter = new CultureAdapter(getActivity(), list, new CultureAdapter.CultureAdapterListener() {
                @Override
                public void click_item(Culture s, int index) {
                    Intent go = new Intent(getActivity(), CultureDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The full list and the tapped index are passed so the detail screen can pick
                    // the entry; each Culture must be Serializable for the bundle to be written.
                    bundle.putSerializable("objects", list);
                    bundle.putInt("index", index);
                    go.putExtra("CULTURE", bundle);
                    startActivity(go);
                }

                // The other adapter callbacks are empty, so those taps do nothing on this tab.
                @Override
                public void click_phatam(Culture s, int index) {

                }

                @Override
                public void click_like(Culture s, int index) {

                }

                @Override
                public void check_filter(int index) {

                }
            });
            recyclerList.setAdapter(cultureAdapter);
        } else {
            // With no results the notice replaces the list.
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText("No result");
            recyclerList.setVisibility(View.GONE);
        }
    }
}
