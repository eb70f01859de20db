/*
 * Inflates a list with a progress spinner. When the host calls setUp, it asks MoreAppInterator for
 * the apps of type "dictionary" and shows them with UsAppAdapter. setUp must come after
 * onCreateView, since its callbacks use recyclerList and progressBar, which onCreateView sets.
 */
package english.learners.tikikac.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import english.learners.tikikac.R;
import english.learners.tikikac.adapter.UsAppAdapter;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.MoreAppInterator;
import english.learners.tikikac.model.entity.MoreApp;

import java.util.ArrayList;

/**
 * Right drawer listing the maker's apps.
 */
public class MenuMoreAppDrawnerFragment extends Fragment {
    View view;
    public RecyclerView recyclerList;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_more_app, container, false);
        recyclerList = view.findViewById(R.id.recyclerList);
        progressBar = view.findViewById(R.id.progressBar);
        // The layout manager is set now so the list can lay out as soon as the adapter arrives
        // from setUp.
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    /**
     * The hosts open and close the drawer themselves (Gravity.RIGHT); this fills it.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        MoreAppInterator.GetListMoreApp(getActivity(), "dictionary", new LoadCallBackListenerOut<ArrayList<MoreApp>>() {
            @Override
            public void onSuccess(ArrayList<MoreApp> object) {
                // The spinner is hidden on success and on failure alike.
                progressBar.setVisibility(View.GONE);
                recyclerList.setAdapter(new UsAppAdapter(getActivity(), object));
            }

            @Override
            public void onErrorNoNetwork(ArrayList<MoreApp> object) {
                // On failure no adapter is set and the drawer stays empty. ApiRequest shows its
                // toast only when there is no network.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
