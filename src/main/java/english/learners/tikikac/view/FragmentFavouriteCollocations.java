/*
 * Loads a list of Collocations through CollocationsInterator, passing the value
 * Session.getLangSwitch returns, and shows it in a vertical RecyclerView, or shows a "No result"
 * message when the list is empty. onCreateView inflates the layout, binds the views through
 * InitId, then hands an anonymous callback to GetListFavourite. All list setup happens inside that
 * callback's onSuccess. Tapping a row opens either PremiumActivity or CollocationsDetailActivity,
 * depending on a counter read from Session.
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
import english.learners.tikikac.adapter.SearchCollocationsAdapter;
import english.learners.tikikac.model.CollocationsInterator;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.entity.Collocations;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;

public class FragmentFavouriteCollocations extends Fragment {
    View rootView;
    ProgressBar progressBar;
    public RecyclerView recyclerList;
    TextView tvNotification;
    /**
     * Created only when onSuccess receives a non-empty list, so it is null until then and stays
     * null on the empty and no-network paths.
     */
    SearchCollocationsAdapter searchCollocationsAdapter = null;
    CollocationsInterator collocationsInterator = null;
    String type = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favourite_collocations, null);
        // Must follow the inflate above, because InitId calls findViewById on rootView.
        InitId();

        collocationsInterator = new CollocationsInterator(getActivity());
        collocationsInterator.GetListFavourite(Session.getLangSwitch(getActivity()), new LoadCallBackListenerOut<ArrayList<Collocations>>() {
            @Override
            public void onSuccess(final ArrayList<Collocations> list) {
                // Exactly one of tvNotification and recyclerList is left visible: one or more
                // items show the RecyclerView, and zero items show the message.
                if (list.size() > 0) {
                    tvNotification.setVisibility(View.GONE);
                    recyclerList.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerList.setLayoutManager(linearLayoutManager);
                    // The click listener captures the final list parameter, so a tap passes on the
                    // same list instance the adapter displays.
                    searchCollocationsAdapter = new SearchCollocationsAdapter(getActivity(), list, new SearchCollocationsAdapter.CollocationsAdapterListener() {
                        @Override
                        public void click_item(Collocations s, int index) {
                            // Past the view limit, offer premium instead of the detail screen
                            if (Session.getLimitCollocations(getActivity()) >= 10) {
                                // A counter value of 10 or more lands here, while 9 still opens
                                // the detail screen below; this code only reads the counter and
                                // never changes it.
                                Intent go = new Intent(getActivity(), PremiumActivity.class);
                                startActivity(go);
                            } else {
                                Intent go = new Intent(getActivity(), CollocationsDetailActivity.class);
                                Bundle bundle = new Bundle();
                                // The whole list goes under "objects" and the tapped position
                                // under "index", both nested in one Bundle stored as the
                                // "COLLOCATIONS" extra; the Collocations elements must be
                                // Serializable or the extras cannot be written.
                                bundle.putSerializable("objects", list);
                                bundle.putInt("index", index);
                                go.putExtra("COLLOCATIONS", bundle);
                                startActivity(go);
                            }
                        }

                        @Override
                        public void click_like(Collocations s, int index) {

                        }

                        @Override
                        public void click_phatam(Collocations ss, int index) {

                        }

                        @Override
                        public void check_filter(int index) {

                        }
                    });
                    recyclerList.setItemAnimator(new DefaultItemAnimator());
                    recyclerList.setAdapter(searchCollocationsAdapter);
                } else {
                    tvNotification.setVisibility(View.VISIBLE);
                    tvNotification.setText("No result");
                    recyclerList.setVisibility(View.GONE);
                }
            }

            // Nothing changes on this path, so the views keep the visibility they were inflated
            // with.
            @Override
            public void onErrorNoNetwork(ArrayList<Collocations> list) {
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
