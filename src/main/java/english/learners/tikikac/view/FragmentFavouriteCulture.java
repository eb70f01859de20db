/*
 * Fetches Culture entries through CultureInterator using the Session.getLangSwitch value and lists
 * them in a vertical RecyclerView, or shows "No result" when none come back. onCreateView inflates
 * the layout, binds the views with InitId and registers a callback with GetListFavourite. The
 * layout manager, animator and adapter are set up only inside onSuccess. Every row tap opens
 * CultureDetailActivity with the full list and the tapped position.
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
import english.learners.tikikac.adapter.CultureAdapter;
import english.learners.tikikac.model.CultureInterator;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.entity.Culture;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;

public class FragmentFavouriteCulture extends Fragment {
    View rootView;
    ProgressBar progressBar;
    public RecyclerView recyclerList;
    TextView tvNotification;
    CultureAdapter cultureAdapter;
    CultureInterator cultureInterator;
    /**
     * The callback in onCreateView declares its own list parameter, which shadows this field
     * inside onSuccess.
     */
    ArrayList<Culture> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Uses the fragment_favourite_word layout, so that layout must provide the progressBar,
        // recyclerList and tvNotification ids that InitId looks up.
        rootView = inflater.inflate(R.layout.fragment_favourite_word, null);
        InitId();

        cultureInterator = new CultureInterator(getActivity());
        cultureInterator.GetListFavourite(Session.getLangSwitch(getActivity()), new LoadCallBackListenerOut<ArrayList<Culture>>() {
            @Override
            public void onSuccess(final ArrayList<Culture> list) {
                // Zero items hide the RecyclerView and show the message, and one or more items do
                // the opposite, so exactly one of the two is visible afterwards.
                if (list.size() > 0) {
                    tvNotification.setVisibility(View.GONE);
                    recyclerList.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerList.setLayoutManager(linearLayoutManager);
                    cultureAdapter = new CultureAdapter(getActivity(), list, new CultureAdapter.CultureAdapterListener() {
                        @Override
                        public void click_item(Culture s, int i) {
                            // No Session check guards this tap, so every row opens the detail
                            // screen directly.
                            Intent go = new Intent(getActivity(), CultureDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // The captured final list and the tapped index go under "objects" and
                            // "index" inside one Bundle stored as the "CULTURE" extra. Renaming a
                            // key changes what CultureDetailActivity receives, and the Culture
                            // elements must be Serializable.
                            bundle.putSerializable("objects", list);
                            bundle.putInt("index", i);
                            go.putExtra("CULTURE", bundle);
                            startActivity(go);
                        }

                        @Override
                        public void click_phatam(Culture ss, int index) {

                        }

                        @Override
                        public void click_like(Culture ss, int index) {

                        }

                        @Override
                        public void check_filter(int i) {

                        }
                    });
                    recyclerList.setItemAnimator(new DefaultItemAnimator());
                    recyclerList.setAdapter(cultureAdapter);
                } else {
                    tvNotification.setVisibility(View.VISIBLE);
                    tvNotification.setText("No result");
                    recyclerList.setVisibility(View.GONE);
                }
            }

            // Leaves the views as they were inflated; neither the message nor the list is touched
            // on this path.
            @Override
            public void onErrorNoNetwork(ArrayList<Culture> list) {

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
