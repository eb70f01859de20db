/*
 * Runs the main screen. One search field drives four pages: the dictionary word list and three tab
 * fragments. A tab bar chooses which page is visible. Search runs on every text change, and on
 * each resume where the chosen dictionary differs from the last one searched; it queries the
 * presenter for words and sends the same trimmed term to each fragment. Tapping a word records it
 * in history and opens WordDetailTabActivity. onCreate also compares the installed version name
 * with one fetched by the presenter, and offers the store page through a confirm screen when they
 * differ.
 */
package english.learners.tikikac.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.adapter.SearchWordAdapter;
import english.learners.tikikac.menu.MenuLeftDrawerFragment;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.WordInterator;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.popup.ConfirmNotificationActivity;
import english.learners.tikikac.presenter.MainPresenter;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.MyActivity;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;

/**
 * Main screen: word search over the chosen dictionary, the collocations / culture / thesaurus
 * tabs, the left menu and the version check.
 */
public class MainTabActivity extends MyActivity implements MainView, View.OnClickListener {
    DrawerLayout drawerLayout;
    RelativeLayout rlTopBar;
    TextView tvMenu;
    EditText etSearch;
    TabLayout tabLayout;
    public RecyclerView recyclerWord;
    TextView tvNotificationWord;
    SearchWordAdapter searchWordAdapter;
    MainPresenter mainPresenter;
    FragmentCollocations fragmentCollocations;
    FragmentCulture fragmentCulture;
    FragmentThesaurus fragmentThesaurus;
    // the word list, then the views of the three tab fragments, in tab order
    View[] pages;
    // the dictionary the list was last searched in
    String lang;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        InitId();

        // The drawer fragment is looked up in the inflated layout, so activity_main_tab must
        // declare it under this id.
        MenuLeftDrawerFragment menuLeftDrawerFragment = (MenuLeftDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer_left);
        menuLeftDrawerFragment.setUp(R.id.fragment_navigation_drawer_left, drawerLayout, null);

        mainPresenter = new MainPresenter(this, this);
        // The server version comes back through the presenter, and CheckVersion is the view method
        // that decides whether to prompt. Without a network nothing happens.
        mainPresenter.CheckVersion(GetVersionName(), new LoadCallBackListenerOut<String>() {
            @Override
            public void onSuccess(String version) {
                mainPresenter.ResultCheckVersion(version);
            }

            @Override
            public void onErrorNoNetwork(String version) {
            }
        });
    }

    private void InitId() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);
        tvMenu = (TextView) findViewById(R.id.tvMenu);
        etSearch = (EditText) findViewById(R.id.etSearch);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        recyclerWord = (RecyclerView) findViewById(R.id.recyclerWord);
        tvNotificationWord = (TextView) findViewById(R.id.tvNotificationWord);
        fragmentCollocations = (FragmentCollocations) getSupportFragmentManager().findFragmentById(R.id.fragmentCollocations);
        fragmentCulture = (FragmentCulture) getSupportFragmentManager().findFragmentById(R.id.fragmentCulture);
        fragmentThesaurus = (FragmentThesaurus) getSupportFragmentManager().findFragmentById(R.id.fragmentThesaurus);
        // ShowPage uses the tab position directly as an index into this array, so the order must
        // match the tabs. getView() is read here, so the three layout fragments must already have
        // views once setContentView has returned.
        pages = new View[]{findViewById(R.id.rlWord), fragmentCollocations.getView(), fragmentCulture.getView(), fragmentThesaurus.getView()};

        recyclerWord.setLayoutManager(new LinearLayoutManager(this));
        recyclerWord.setItemAnimator(new DefaultItemAnimator());
        tvMenu.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Search();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ShowPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // addOnTabSelectedListener does not fire for a tab that is already selected, so the first
        // page is shown explicitly here.
        ShowPage(0);
    }

    /**
     * Also runs on the way back from Settings, which may have changed the theme colour, the
     * dictionary or the tab switch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SetColorStatusBar(rlTopBar, tabLayout);
        if (Session.getTabConfig(this)) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
            // Hiding the bar also brings back the word list. Selecting tab 0 fires onTabSelected
            // and then ShowPage(0); if tab 0 is already selected, its page is already the visible
            // one.
            tabLayout.getTabAt(0).select();
        }
        // lang starts as null, so the comparison fails on the first resume and fills the list
        // before any typing. After that, only a changed dictionary starts a new search, and lang
        // records which dictionary that search used.
        if (!Session.getLangSwitch(this).equals(lang)) {
            lang = Session.getLangSwitch(this);
            Search();
        }
    }

    private void ShowPage(int position) {
        // Example: position 2 makes pages[2], the culture fragment's view, visible and sets the
        // other three to gone.
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Searches the field's text as a prefix in the words and every tab; an empty field lists the
     * "top" entries.
     */
    private void Search() {
        // Trimming comes first, so a field of only spaces counts as empty and is sent as a "top"
        // request.
        String word = etSearch.getText().toString().trim();
        mainPresenter.SearchWord(word, word.isEmpty() ? "top" : "search", "start", new LoadCallBackListenerOut<ArrayList<Word>>() {
            @Override
            public void onSuccess(ArrayList<Word> list) {
                mainPresenter.ResultSearchWord(list);
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Word> list) {
            }
        });
        // The fragments get the same trimmed term, and their results arrive on their own
        // callbacks, apart from the word list.
        fragmentCollocations.Search(word);
        fragmentCulture.Search(word);
        fragmentThesaurus.Search(word);
    }

    @Override
    public void ResultSearchWord(final ArrayList<Word> list) {
        if (list.size() > 0) {
            tvNotificationWord.setVisibility(View.GONE);
            recyclerWord.setVisibility(View.VISIBLE);
            searchWordAdapter = new SearchWordAdapter(this, list, new SearchWordAdapter.WordAdapterListener() {
                @Override
                public void click_item(Word s, int i) {
                    // The word's id is saved under the dictionary chosen at the time of the tap,
                    // which is the key the history screen later lists by.
                    new WordInterator(MainTabActivity.this).SaveHistory(Session.getLangSwitch(MainTabActivity.this), s.getId());
                    Intent go = new Intent(MainTabActivity.this, WordDetailTabActivity.class);
                    Bundle bundle = new Bundle();
                    // The full result list and the tapped index go under "WORD", the bundle
                    // WordDetailTabActivity reads its word from.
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
                public void click_phatam(Word s, int index) {

                }

                @Override
                public void check_filter(int index) {

                }
            });
            recyclerWord.setAdapter(searchWordAdapter);
        } else {
            tvNotificationWord.setVisibility(View.VISIBLE);
            tvNotificationWord.setText("No result");
            recyclerWord.setVisibility(View.GONE);
        }
    }

    /**
     * A server version other than the app's own offers the store page.
     */
    @Override
    public void CheckVersion(String version) {
        // This is plain string equality, not an ordering. A server value of "1.4" against an
        // installed "1.3" prompts, and so would an older server value.
        if (!version.equals(GetVersionName())) {
            Intent intent = new Intent(this, ConfirmNotificationActivity.class);
            intent.putExtra("DESCRIPTION", "A new version (" + version + ") is available. Update now?");
            // The answer comes back in onActivityResult under REQUEST_CODE_CONFIRM.
            startActivityForResult(intent, Contants.REQUEST_CODE_CONFIRM);
        }
    }

    private String GetVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the name is empty, and CheckVersion then sees it as
            // different from any non-empty server version.
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The && tests stop at the first false one, so the "TYPE" extra is read only when both
        // codes match. The store page opens only for an "OK" answer.
        if (requestCode == Contants.REQUEST_CODE_CONFIRM && resultCode == Contants.RESULT_CODE_CONFIRM && data.getStringExtra("TYPE").equals("OK")) {
            Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id=english.learners.tikikac");
            startActivity(new Intent(Intent.ACTION_VIEW, uriUrl));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tvMenu) {
            // Opens the drawer whose layout gravity is left.
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }
}
