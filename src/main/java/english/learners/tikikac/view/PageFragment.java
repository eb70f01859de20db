/*
 * Shows one tab of a test category: a slide-in left menu lists the category's child groups with
 * their test units, and a WebView shows the HTML of the chosen unit. newInstance stores the page
 * index and category in the fragment arguments, and onCreate reads them back. onCreateView binds
 * the views, creates the ad and data helpers, then calls LoadMenu, whose callbacks build the
 * expandable list and set testUnitFirstLoad. LoadContent wraps that unit's content in a fixed page
 * shell and loads it. A menu item click updates the shared field, reloads the content, toggles the
 * menu and may start a video ad.
 */
package english.learners.tikikac.view;

import android.os.Bundle;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;

import english.learners.tikikac.R;
import english.learners.tikikac.ads.Admob;
import english.learners.tikikac.crimeparent.Recipe;
import english.learners.tikikac.crimeparent.RecipeAdapter;
import english.learners.tikikac.model.AdsInterator;
import english.learners.tikikac.model.BaiTestInterator;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.entity.Ads;
import english.learners.tikikac.model.entity.Hits;
import english.learners.tikikac.model.entity.TestCategory;
import english.learners.tikikac.model.entity.TestUnit;
import english.learners.tikikac.utils.AnimationControl;
import english.learners.tikikac.utils.BaseSettup;

import java.util.ArrayList;

public class PageFragment extends Fragment implements View.OnClickListener {


    /**
     * Argument keys written by newInstance and read by onCreate; if the two sides used different
     * keys, onCreate would read the Bundle defaults, 0 and null.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    public static final String TEST_CATEGORY = "TEST_CATEGORY";
    private int mPage;
    RelativeLayout rlWrapper, rlContent;
    WebView webviewMenu, webview;
    RelativeLayout rlMenuLeft, rlWrapLeft;
    ImageView ivMenuLeft;
    WebSettings wsettings;
    View view;
    /**
     * Ad helpers created in onCreateView; ads holds the ad settings read once there and later
     * consulted by ShowVideoAds.
     */
    Admob admob = null;
    Ads ads = null;
    AdsInterator adsInterator = null;

    AnimationControl animationManager = new AnimationControl();


    RecyclerView reListCategory;
    private RecipeAdapter mAdapter;

    private TestCategory testCategory;
    BaiTestInterator baiTestInterator;
    /**
     * The unit whose content LoadContent renders; it is set by the first-group callback in
     * LoadMenu and by every menu item click, and it must be non-null before LoadContent runs.
     */
    TestUnit testUnitFirstLoad = null;
    int h = 0;

    /**
     * The page index and category travel in the arguments Bundle, which the framework keeps when
     * it recreates the fragment, so onCreate can read them again on every creation.
     */
    public static PageFragment newInstance(int page, TestCategory testCategory) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable(TEST_CATEGORY, testCategory);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built through newInstance; a fragment created without
        // arguments gets null from getArguments() here.
        mPage = getArguments().getInt(ARG_PAGE);
        testCategory = (TestCategory) getArguments().getSerializable(TEST_CATEGORY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout resource that'll be returned
        view = inflater.inflate(R.layout.fragment_page, container, false);
        // InitId must run before LoadMenu, because LoadMenu's callbacks use reListCategory and the
        // content WebView that InitId looks up.
        InitId();
        admob = new Admob(getActivity());
        adsInterator = new AdsInterator(getActivity());
        // The ad settings are fetched here, before any menu click can reach ShowVideoAds, which
        // reads ads.getOpen_video().
        ads = adsInterator.GetAds();
        baiTestInterator = new BaiTestInterator(getActivity());
        LoadMenu();
        BaseSettup baseSettup = new BaseSettup(getActivity());
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
        return view;
    }

    private void InitId() {
        rlWrapper = view.findViewById(R.id.rlWrapper);
        rlContent = view.findViewById(R.id.rlContent);

        rlMenuLeft = view.findViewById(R.id.rlMenuLeft);
        rlWrapLeft = view.findViewById(R.id.rlWrapLeft);
        webviewMenu = view.findViewById(R.id.webviewMenu);
        ivMenuLeft = view.findViewById(R.id.ivMenuLeft);
        webview = view.findViewById(R.id.webview);
        reListCategory = view.findViewById(R.id.reListCategory);

        // rlWrapLeft is registered too but matches no branch in onClick, so a tap inside the open
        // menu does not close it.
        rlMenuLeft.setOnClickListener(this);
        rlWrapLeft.setOnClickListener(this);
        rlWrapper.setOnClickListener(this);
        rlContent.setOnClickListener(this);

        // Both WebViews get the same setup: wide viewport, JavaScript, DOM storage and overlay
        // scroll bars. The wsettings field ends up holding the settings of webview, not
        // webviewMenu.
        wsettings = webviewMenu.getSettings();
        webviewMenu.getSettings().setUseWideViewPort(true);
        wsettings.setJavaScriptEnabled(true);
        webviewMenu.getSettings().setDomStorageEnabled(true);
        webviewMenu.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);


        wsettings = webview.getSettings();
        webview.getSettings().setUseWideViewPort(true);
        wsettings.setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    private void ShowVideoAds() {
        // A hit is recorded first; only when that call succeeds and the stored settings have
        // open_video equal to 1 is a full-screen video ad requested with the ads_fullsreen_1
        // string. When the hit call reports no network, no ad is requested.
        adsInterator.AddHitsAds("post", new LoadCallBackListenerOut<Hits>() {
            @Override
            public void onSuccess(Hits object) {
                if (ads.getOpen_video() == 1) {
                    admob.VideoAds(getResources().getString(R.string.ads_fullsreen_1), new Admob.Listener() {
                        @Override
                        public void onAdClosed() {

                        }

                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad() {

                        }

                        @Override
                        public void onRewarded() {

                        }

                    });
                }
            }

            @Override
            public void onErrorNoNetwork(Hits object) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // rlMenuLeft toggles the menu. Taps on rlWrapper or rlContent only close it, and only when
        // it is visible, doing the same steps as the hide branch of ShowHideMenu.
        if (R.id.rlMenuLeft == id) {
            ShowHideMenu();
        } else if (R.id.rlWrapper == id) {
            if (rlWrapLeft.getVisibility() == View.VISIBLE) {
                rlWrapLeft.setVisibility(View.GONE);
                animationManager.runAnimations(getActivity(), rlWrapLeft, R.anim.slide_hide_left);
                ivMenuLeft.setImageDrawable(getContext().getResources().getDrawable(R.drawable.arr_next));
            }
        } else if (R.id.rlContent == id) {
            if (rlWrapLeft.getVisibility() == View.VISIBLE) {
                rlWrapLeft.setVisibility(View.GONE);
                animationManager.runAnimations(getActivity(), rlWrapLeft, R.anim.slide_hide_left);
                ivMenuLeft.setImageDrawable(getContext().getResources().getDrawable(R.drawable.arr_next));
            }
        }
    }

    private void LoadContent() {
        // The header opens the nested containers and leaves the activity_area div open, so the
        // unit's content lands inside it. The footer closes those divs and then loads init_t.js,
        // which therefore runs after the unit's markup has been parsed.
        String header = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t<title></title>\n" +
                "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                "    \n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\" />\n" +
                "   \n" +
                "    <link href=\"study/css/reset.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "    <link href=\"study/css/chosen.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "    <link href=\"study/css/ldo.activity-center.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "    <link href=\"study/css/ldo.activity.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "    <link href=\"study/css/style.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "    <link href=\"html/css/font-awesome.min.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "\n" +
                "<script type=\"text/javascript\">\n" +
                "        _title_short = 'ldoce6';\n" +
                "    </script>\n" +
                "    <script type=\"text/javascript\">\n" +
                "        _title_short = 'ldoce6';\n" +
                "        _popup_title_short = 'ldoce6';\n" +
                "    </script>" +
                "<script src=\"file:///android_asset/study/js/jquery.min.js\"></script>" +
                "    <link href=\"https://fonts.googleapis.com/css?family=Open+Sans:700i\" rel=\"stylesheet\" type='text/css'>\n" +
                "    <script type=\"text/javascript\" src=\"file:///android_asset/study/js/chosen.jquery.js\"></script>\n" +
                "   \t<script language=\"JavaScript\" type=\"text/javascript\" src=\"file:///android_asset/study/js/jquery-ui-1.10.3.custom.min.js\"></script>\n" +
                "    <script type=\"text/javascript\" src=\"file:///android_asset/study/js/jquery.ui.touch-punch.min.js\"></script>\n" +
                "    <script type=\"text/javascript\" src=\"file:///android_asset/study/js/udo.dblclk.js\"></script>\n" +
                "    <script type=\"text/javascript\" src=\"file:///android_asset/study/js/ldo.activity.js\"></script>\n" +
                "</head>\n" +
                "<body>\n" +
                "\t<div  id=\"container\"><div id=\"content-container\">\n" +
                "            <div id=\"content_shadow_left\">\n" +
                "                <div id=\"content_shadow_right\">\n" +
                "                    <div id=\"content\">\n" +
                "                        <div id=\"inner-content\">\n" +
                "                           \n" +
                "                            <div id=\"subview_container\">\n" +
                "\n" +
                "                                <script type=\"text/javascript\">\n" +
                "                                    _menu_id = 'study_centre';\n" +
                "                                </script>\n" +
                "\n" +
                "                                <div id=\"dict_content\">\n" +
                "                              \n" +
                "                                    <div id=\"activityengine_container\">\n" +
                "                                        <div id=\"activity_container\">\n" +
                "                                            <div id=\"activity_area\">";

        String footer = "</div>\n" +
                "                                        </div>\n" +
                "                                    </div>\n" +
                "                                </div>\n" +
                "                            </div>\n" +
                "                        </div>\n" +
                "                    </div>\n" +
                "                </div>\n" +
                "            </div>\n" +
                "        </div></div>\n" +
                "    \n" +
                "    <script type=\"text/javascript\" src=\"file:///android_asset/study/js/init_t.js\"></script>\n" +
                "</body>\n" +
                "</html>";

        String content = testUnitFirstLoad.getContent();
        webview.getSettings().setAllowFileAccess(true);
        webview.loadDataWithBaseURL("file:///android_asset/study", header + content + footer, "text/html", "utf-8", null);
    }

    private void ShowHideMenu() {
        // Only GONE counts as closed; any other visibility is treated as open and gets hidden.
        // Opening animates both the panel and its handle and shows the arr_pre arrow, while
        // closing animates only the panel and restores arr_next.
        if (rlWrapLeft.getVisibility() == View.GONE) {
            rlWrapLeft.setVisibility(View.VISIBLE);
            animationManager.runAnimations(getActivity(), rlWrapLeft, R.anim.slide_show_right);
            animationManager.runAnimations(getActivity(), rlMenuLeft, R.anim.slide_show_right);
            ivMenuLeft.setImageDrawable(getContext().getResources().getDrawable(R.drawable.arr_pre));
        } else {
            rlWrapLeft.setVisibility(View.GONE);
            animationManager.runAnimations(getActivity(), rlWrapLeft, R.anim.slide_hide_left);
            ivMenuLeft.setImageDrawable(getContext().getResources().getDrawable(R.drawable.arr_next));
        }
    }

    private void LoadMenu() {
        // This list is shared by every per-category callback. GetListTest answers before it
        // returns, so groups are appended in index order, before the adapter is built.
        final ArrayList<Recipe> recipes = new ArrayList<>();
        // Two-level load: first the child groups of this tab's category, then the units of each
        // group.
        baiTestInterator.GetListLevel_ParentId(testCategory, new LoadCallBackListenerOut<ArrayList<TestCategory>>() {
            @Override
            public void onSuccess(final ArrayList<TestCategory> object) {
                for (int i = 0; i < object.size(); i++) {
                    // A per-iteration copy of the index, because the anonymous callback can only
                    // capture an effectively final variable. It picks the group's name and decides
                    // whether this group supplies the first page.
                    final int finalK = i;
                    baiTestInterator.GetListTest(object.get(i), new LoadCallBackListenerOut<ArrayList<TestUnit>>() {
                        @Override
                        public void onSuccess(ArrayList<TestUnit> testUnits) {
                            // Each group becomes one Recipe holding its name and units, and it is
                            // added even when the group has no units.
                            Recipe recipe = new Recipe(object.get(finalK).getName(), testUnits);
                            recipes.add(recipe);

                            // Only the first child category supplies the initial page, and only
                            // when it has a unit.
                            if (finalK == 0 && testUnits.size() > 0) {
                                testUnitFirstLoad = testUnits.get(0);
                                LoadContent();
                            }

                        }

                        @Override
                        public void onErrorNoNetwork(ArrayList<TestUnit> object) {
                        }
                    });

                }

                // The adapter is given the same recipes list, so the parent positions in the
                // expand and collapse callbacks index into it. A child click shows that unit,
                // toggles the menu (closing it, since it is open while an item is tapped), then
                // may start a video ad.
                mAdapter = new RecipeAdapter(getActivity(), recipes, new RecipeAdapter.RecipeAdapterListener() {
                    @Override
                    public void click_child_item(TestUnit testUnit, int parentPosition, int childPosition) {
                        testUnitFirstLoad = testUnit;
                        LoadContent();
                        ShowHideMenu();
                        ShowVideoAds();
                    }
                });
                mAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
                    @UiThread
                    @Override
                    public void onParentExpanded(int parentPosition) {
                        Recipe expandedRecipe = recipes.get(parentPosition);
                        expandedRecipe.getName();
                    }

                    @UiThread
                    @Override
                    public void onParentCollapsed(int parentPosition) {
                        Recipe collapsedRecipe = recipes.get(parentPosition);
                        collapsedRecipe.getName();
                    }
                });

                reListCategory.setAdapter(mAdapter);
                reListCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
            }

            // When the child groups can't be fetched for lack of network, no adapter is set and no
            // content is loaded, so both the menu and the page stay empty.
            @Override
            public void onErrorNoNetwork(ArrayList<TestCategory> object) {
            }
        });


    }


}
