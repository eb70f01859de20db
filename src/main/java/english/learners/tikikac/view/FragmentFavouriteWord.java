/*
 * Retrieves Word entries through WordInterator using the Session.getLangSwitch value and shows
 * them in a vertical RecyclerView, or shows "No result" when the list is empty. onCreateView
 * inflates the fragment_favourite_word layout, binds the views through InitId and passes a
 * callback to GetListFavourite. The layout manager, animator and adapter are installed only when
 * onSuccess gets a non-empty list. A row tap opens WordDetailTabActivity with the whole list, the
 * tapped index and an empty type.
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
import english.learners.tikikac.adapter.SearchWordAdapter;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.WordInterator;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;

public class FragmentFavouriteWord extends Fragment {
    View rootView;
    ProgressBar progressBar;
    public RecyclerView recyclerList;
    TextView tvNotification;
    SearchWordAdapter searchWordAdapter;
    WordInterator wordInterator;
    /**
     * Inside onSuccess this field is shadowed by the callback's own list parameter, which is the
     * list actually displayed and passed on.
     */
    ArrayList<Word> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favourite_word, null);
        // Must come after the inflate, because InitId reads the views from rootView.
        InitId();

        wordInterator = new WordInterator(getActivity());
        wordInterator.GetListFavourite(Session.getLangSwitch(getActivity()), new LoadCallBackListenerOut<ArrayList<Word>>() {
            @Override
            public void onSuccess(final ArrayList<Word> list) {
                // Exactly one of the message and the RecyclerView is left visible: zero items show
                // the message, and any positive count shows the list.
                if (list.size() > 0) {
                    tvNotification.setVisibility(View.GONE);
                    recyclerList.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerList.setLayoutManager(linearLayoutManager);
                    searchWordAdapter = new SearchWordAdapter(getActivity(), list, new SearchWordAdapter.WordAdapterListener() {
                        @Override
                        public void click_item(Word s, int i) {
                            Intent go = new Intent(getActivity(), WordDetailTabActivity.class);
                            Bundle bundle = new Bundle();
                            // The final list and the tapped index go under "objects" and "index",
                            // with "type" set to an empty string, all nested in the "WORD" extra;
                            // the Word elements must be Serializable for the extras to be written.
                            bundle.putSerializable("objects", list);
                            bundle.putInt("index", i);
                            bundle.putString("type", "");
                            go.putExtra("WORD", bundle);
                            startActivity(go);
                        }

                        @Override
                        public void click_like(Word s, int index) {

                        }

                        @Override
                        public void click_phatam(Word ss, int index) {

                        }

                        @Override
                        public void check_filter(int index) {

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

            // Nothing is updated on this path, so the views keep their inflated visibility.
            @Override
            public void onErrorNoNetwork(ArrayList<Word> list) {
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
