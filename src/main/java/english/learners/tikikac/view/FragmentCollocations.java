/*
 * Inflates a list with a notice text and creates a CollocationsPresenter bound to itself; each
 * Search call goes through the presenter, whose result comes back through ResultSearchWord, which
 * either fills the list or shows No result. Tapping an entry records it as a recent search for the
 * current dictionary, then opens the detail screen or the premium screen depending on how many
 * details have been viewed. Search needs the presenter, so it cannot run before onCreateView.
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
import english.learners.tikikac.adapter.SearchCollocationsAdapter;
import english.learners.tikikac.model.CollocationsInterator;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.entity.Collocations;
import english.learners.tikikac.presenter.CollocationsPresenter;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;

/**
 * Collocations tab of the main screen: searches what the main search field holds.
 */
public class FragmentCollocations extends Fragment implements FragmentCollocationsView {
    View rootView;
    public RecyclerView recyclerList;
    TextView tvNotification;
    SearchCollocationsAdapter searchCollocationsAdapter;
    CollocationsPresenter collocationsPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Reuses the favourite-word layout, which has the recyclerList and tvNotification ids used
        // here; with a null parent, no container layout parameters are applied to the root.
        rootView = inflater.inflate(R.layout.fragment_favourite_word, null);
        InitId();
        collocationsPresenter = new CollocationsPresenter(this, getActivity());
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
        // The third argument is the literal start; a null word throws NullPointerException at
        // isEmpty, and network errors are ignored so earlier results stay on screen.
        collocationsPresenter.SearchWord(word, word.isEmpty() ? "top" : "search", "start", new LoadCallBackListenerOut<ArrayList<Collocations>>() {
            @Override
            public void onSuccess(ArrayList<Collocations> list) {
                collocationsPresenter.ResultSearchWord(list);
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Collocations> list) {
            }
        });
    }

    @Override
    public void ResultSearchWord(final ArrayList<Collocations> list) {
        // A new adapter is made for each result, so the list is replaced rather than extended.
        if (list.size() > 0) {
            tvNotification.setVisibility(View.GONE);
            recyclerList.setVisibility(View.VISIBLE);
            searchCollocationsAdapter = new SearchCollocationsAdapter(getActivity(), list, new SearchCollocationsAdapter.CollocationsAdapterListener() {
                @Override
                public void click_item(Collocations s, int index) {
                    // Saved before the limit check, so the tap counts as a recent search even when
                    // the premium screen opens.
                    new CollocationsInterator(getActivity()).SaveRecentSearchWord(Session.getLangSwitch(getActivity()), s.getId());
                    // Past the view limit, offer premium instead of the detail screen
                    if (Session.getLimitCollocations(getActivity()) >= 10) {
                        // The counter grows with each fresh detail opening, so after ten openings
                        // (count 10) the next tap lands here.
                        startActivity(new Intent(getActivity(), PremiumActivity.class));
                    } else {
                        Intent go = new Intent(getActivity(), CollocationsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole result list and the index go to the detail screen, which picks
                        // the entry; every Collocations in it must be Serializable for the bundle
                        // to be written.
                        bundle.putSerializable("objects", list);
                        bundle.putInt("index", index);
                        go.putExtra("COLLOCATIONS", bundle);
                        startActivity(go);
                    }
                }

                // The remaining adapter callbacks are left empty, so those taps have no effect on
                // this tab.
                @Override
                public void click_like(Collocations s, int index) {

                }

                @Override
                public void click_phatam(Collocations s, int index) {

                }

                @Override
                public void check_filter(int index) {

                }
            });
            recyclerList.setAdapter(searchCollocationsAdapter);
        } else {
            // An empty result hides the list and shows the notice instead.
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText("No result");
            recyclerList.setVisibility(View.GONE);
        }
    }
}
