/*
 * Left navigation drawer that inflates the menu layout and routes every tap to one handler. A tap
 * either opens another activity, opens an external web page, or closes the drawer. The host
 * activity must call setUp with its drawer layout and toolbar; until then mDrawerLayout is null
 * and the home row does nothing. Whether the user has opened the drawer before is stored as a
 * string in a private preferences file. It is read in onCreate and written on the first open.
 * Every onResume recolours the two header areas from the session's theme colour.
 */
package english.learners.tikikac.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.translate.TranslateActivity;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.Session;
import english.learners.tikikac.view.DictionaryUsActivity;
import english.learners.tikikac.view.FavouriteWordTabActivity;
import english.learners.tikikac.view.HistorySearchWordActivity;
import english.learners.tikikac.view.PremiumActivity;
import english.learners.tikikac.view.PronunciationActivity;
import english.learners.tikikac.view.QuizzesEnglishActivity;
import english.learners.tikikac.view.RecordActivity;
import english.learners.tikikac.view.SettingActivity;
import english.learners.tikikac.view.TopicActivity;
import english.learners.tikikac.view.UsAppActivity;

public class MenuLeftDrawerFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Stays null until setUp runs, which is why onClick checks it before closing the drawer.
     */
    private DrawerLayout mDrawerLayout = null;
    private View containerView;
    /**
     * The private preferences file shared by saveToPreferences and readFromPreferences.
     */
    public static final String PREF_FILE_NAME = "TEST_PREF";
    public static final String KEY_USER_LEARNED_DRAWER = "KEY_USER_LEARNED_DRAWER";
    private boolean mUserLearnedDrawer;
    /**
     * Becomes true only when onCreate receives saved state, meaning the fragment is being
     * recreated.
     */
    private boolean mFromSaveInstanceSate;
    RelativeLayout rlWrapper, rlHome, rlFavourite, rlHistory, rlSetting,
            rlRating, rlRecord, rlUsApp, rlAboutWebsite, rlTranslate, rlTopic,
            rlPronunciation,rlPremium,rlTest,rlDictionaryUs;
    ImageView ivHelp;
    /**
     * Header backgrounds that LoadColorMenu recolours; they get no click listener.
     */
    RelativeLayout rlW1,rlW2;
    TextView tvDangNhap;

    public MenuLeftDrawerFragment() {
    }

    /**
     * Root of the inflated layout. init finds every child through it, so it must be assigned
     * before init runs.
     */
    View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Boolean.valueOf is true only for the string "true" in any letter case. A missing key
        // yields the default "false", and any other stored text also reads as false.
        mUserLearnedDrawer = Boolean.valueOf(readFromPreferences(getActivity(),
                KEY_USER_LEARNED_DRAWER, "false"));
        if (savedInstanceState != null) {
            mFromSaveInstanceSate = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_left_menu, container, false);
        init();
        return view;
    }

    /**
     * rlW1 takes the theme colour as stored, and rlW2 takes a lighter shade for three known
     * colours; for example "#025197" gives rlW2 "#1e6db1". For any other colour, rlW2 keeps the
     * background it already has. Color.parseColor throws IllegalArgumentException if the stored
     * string is not a parseable colour.
     */
    private void LoadColorMenu()
    {

        String color = Session.getColorTheme(getContext());
        rlW1.setBackgroundColor(Color.parseColor(color));

        if (color.equals("#025197"))
        {
            rlW2.setBackgroundColor(Color.parseColor("#1e6db1"));
        }
        else if (color.equals("#03AE9E"))
        {
            rlW2.setBackgroundColor(Color.parseColor("#449e95"));
        }
        else if (color.equals("#B80E1D"))
        {
            rlW2.setBackgroundColor(Color.parseColor("#ce313e"));
        }
    }


    /**
     * Each lookup expects the id to exist in activity_left_menu. If one is missing, the matching
     * setOnClickListener call below throws a NullPointerException.
     */
    private void init() {
        rlW1 =(RelativeLayout) view.findViewById(R.id.rlW1);
        rlW2 = (RelativeLayout) view.findViewById(R.id.rlW2);
        rlFavourite = (RelativeLayout) view.findViewById(R.id.rlFavourite);
        rlWrapper = (RelativeLayout) view.findViewById(R.id.rlWrapper);
        rlHistory = (RelativeLayout) view.findViewById(R.id.rlHistory);
        rlHome = (RelativeLayout) view.findViewById(R.id.rlHome);
        rlSetting = (RelativeLayout) view.findViewById(R.id.rlSetting);
        rlRecord = (RelativeLayout) view.findViewById(R.id.rlRecord);
        rlUsApp = (RelativeLayout) view.findViewById(R.id.rlUsApp);
        rlRating = (RelativeLayout) view.findViewById(R.id.rlRating);
        rlAboutWebsite = (RelativeLayout) view.findViewById(R.id.rlAboutWebsite);
        rlTranslate = (RelativeLayout) view.findViewById(R.id.rlTranslate);
        rlTopic = (RelativeLayout) view.findViewById(R.id.rlTopic);
        rlPronunciation = (RelativeLayout) view.findViewById(R.id.rlPronunciation);
        ivHelp = (ImageView) view.findViewById(R.id.ivHelp);
        rlPremium = (RelativeLayout) view.findViewById(R.id.rlPremium);
        rlTest =(RelativeLayout) view.findViewById(R.id.rlTest);
        rlDictionaryUs = (RelativeLayout) view.findViewById(R.id.rlDictionaryUs);
        // Every row plus ivHelp shares this fragment as its listener, and onClick tells them apart
        // by view id. rlWrapper matches no branch there, so its taps are taken without any action.
        rlFavourite.setOnClickListener(this);
        rlWrapper.setOnClickListener(this);
        rlHistory.setOnClickListener(this);
        rlHome.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rlRecord.setOnClickListener(this);
        rlUsApp.setOnClickListener(this);
        rlRating.setOnClickListener(this);
        rlAboutWebsite.setOnClickListener(this);
        rlTranslate.setOnClickListener(this);
        rlTopic.setOnClickListener(this);
        rlPronunciation.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
        rlPremium.setOnClickListener(this);
        rlTest.setOnClickListener(this);
        rlDictionaryUs.setOnClickListener(this);
    }

    /**
     * framentId is looked up in the activity, so the activity's content view must already be set
     * when this is called.
     */
    public void setUp(int framentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(framentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Only the first open persists the flag, stored as the string "true"; later opens
                // skip the write.
                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    saveToPreferences(getActivity(), KEY_USER_LEARNED_DRAWER, mUserLearnedDrawer + "");
                }
                // Asks the activity to rebuild its options menu so the menu matches the open or
                // closed drawer.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }
        };

        if (!mUserLearnedDrawer && !mFromSaveInstanceSate) {

        }
        // Registers the toggle so it receives the drawer's slide, open and close events.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after the drawer has been laid out and any restored state
        // applied, keeping the toggle in step with the drawer's real position.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        // Turns off the toggle's drawer indicator, so the toolbar shows no drawer icon from the
        // toggle.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    //Save data to sharePreferences.
    public static void saveToPreferences(Context context, String preferenceName, String preferenceValue) {
        // Values are always stored as strings in the private file. apply updates the in-memory
        // copy at once and writes to disk in the background, so a readFromPreferences right after
        // it already sees the new value.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(preferenceName, preferenceValue);
        editor.apply();
    }

    //Read data from sharePreferences
    public static String readFromPreferences(Context context, String preferenceName, String defaultValue) {
        // Returns defaultValue when the key has never been written.
        SharedPreferences sharePreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        return sharePreferences.getString(preferenceName, defaultValue);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recolouring on every resume means a theme colour changed while another screen was in
        // front shows as soon as the drawer returns.
        LoadColorMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // ivHelp and rlPronunciation open the same activity.
        if (id ==R.id.ivHelp)
        {
            Intent intent = new Intent(getActivity(), PronunciationActivity.class);
            startActivity(intent);
        }

        else if (id ==R.id.rlHome)
        {
            // The home row only closes the drawer, and only once setUp has supplied the layout.
            if (mDrawerLayout!=null)
            {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        }
        else if (id == R.id.rlFavourite)
        {
            Intent intent = new Intent(getActivity(), FavouriteWordTabActivity.class);
            startActivity(intent);
        }

        else if (id == R.id.rlHistory)
        {
            Intent intent = new Intent(getActivity(), HistorySearchWordActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.rlSetting)
        {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            // Started for a result under Contants.REQUEST_CODE_CHANGE_DICTIONARY, so the returning
            // result is routed to this fragment with that request code.
            startActivityForResult(intent, Contants.REQUEST_CODE_CHANGE_DICTIONARY);
        }

        else if (id == R.id.rlRating)
        {
            // An ACTION_VIEW intent for a web URL; startActivity throws ActivityNotFoundException
            // if no installed app can handle it.
            Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id=english.learners.tikikac");
            Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(intent);
        }

        else if (id == R.id.rlRecord)
        {
            Intent intent = new Intent(getActivity(), RecordActivity.class);
            startActivity(intent);
        }

        else if (id == R.id.rlUsApp)
        {
            Intent intent = new Intent(getActivity(), UsAppActivity.class);
            startActivity(intent);
        }

        else if (id == R.id.rlAboutWebsite)
        {
            // Same external-view pattern as the rating row, with the same exception if nothing
            // handles the URL.
            Uri uriUrl = Uri.parse("https://learnsite.example");
            Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(intent);
        }

        else if (id == R.id.rlTranslate)
        {
            Intent intent = new Intent(getActivity(), TranslateActivity.class);
            startActivity(intent);
        }

        else if (id == R.id.rlTopic)
        {
            Intent intent = new Intent(getActivity(), TopicActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.rlPronunciation)
        {
            Intent intent = new Intent(getActivity(), PronunciationActivity.class);
            startActivity(intent);
        }

        else if (id == R.id.rlPremium)
        {
            Intent intent = new Intent(getActivity(), PremiumActivity.class);
            startActivity(intent);
        }

        else if (id == R.id.rlTest)
        {
            Intent intent = new Intent(getActivity(), QuizzesEnglishActivity.class);
            startActivity(intent);
        }

        else if (id == R.id.rlDictionaryUs)
        {
            Intent intent = new Intent(getActivity(), DictionaryUsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so normal touch and click handling
        // continues.
        return false;

    }
}
