/*
 * Drives MainTabActivity and the interators behind its search under Robolectric on a 360x800dp
 * screen. Results are read either through Words, which collects each entity's getWord value by
 * reflection, or from the rows a RecyclerView lays out. started searches the intents the activity
 * has started for a given screen. value reads the database file through its own read-only
 * connection. The tests cover searching by prefix and anywhere in a word, tapping words and tabs,
 * the screen catching up with Settings on return, the version check and the left menu.
 */
package english.learners.tikikac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import english.learners.tikikac.model.CultureInterator;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.MainInterator;
import english.learners.tikikac.model.ThesaurusInterator;
import english.learners.tikikac.model.database.DatabaseHelper;
import english.learners.tikikac.model.entity.Culture;
import english.learners.tikikac.model.entity.Thesaurus;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.popup.ConfirmNotificationActivity;
import english.learners.tikikac.translate.TranslateActivity;
import english.learners.tikikac.utils.Session;
import english.learners.tikikac.view.CollocationsDetailActivity;
import english.learners.tikikac.view.CultureDetailActivity;
import english.learners.tikikac.view.DictionaryUsActivity;
import english.learners.tikikac.view.FavouriteWordTabActivity;
import english.learners.tikikac.view.HistorySearchWordActivity;
import english.learners.tikikac.view.MainTabActivity;
import english.learners.tikikac.view.PremiumActivity;
import english.learners.tikikac.view.PronunciationActivity;
import english.learners.tikikac.view.QuizzesEnglishActivity;
import english.learners.tikikac.view.RecordActivity;
import english.learners.tikikac.view.SettingActivity;
import english.learners.tikikac.view.ThesaurusDetailActivity;
import english.learners.tikikac.view.TopicActivity;
import english.learners.tikikac.view.UsAppActivity;
import english.learners.tikikac.view.WordDetailTabActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen: word search, its tabs, the left menu, the Settings round trip and the version check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Words of a synchronous search or favourite list, in order. */
    static class Words<T> implements LoadCallBackListenerOut<ArrayList<T>> {
        /**
         * Collects getWord values in the order the interator answered; a second callback would
         * append to the same list.
         */
        List<Object> words = new ArrayList<>();

        @Override
        public void onSuccess(ArrayList<T> list) {
            for (T t : list) {
                words.add(word(t));
            }
        }

        @Override
        public void onErrorNoNetwork(ArrayList<T> list) {
        }
    }

    /**
     * Calls getWord by reflection so one helper serves any entity type; a missing method becomes a
     * RuntimeException that fails the test.
     */
    private static Object word(Object entity) {
        try {
            return entity.getClass().getMethod("getWord").invoke(entity);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * MainInterator.SearchWord answers synchronously, so the words are ready when this returns.
     */
    private List<Object> words(String word, String type, String sub) {
        Words<Word> got = new Words<>();
        new MainInterator(app).SearchWord(word, type, sub, got);
        return got.words;
    }

    /** The words a list shows, after laying it out. */
    private static List<String> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            words.add(((TextView) list.getChildAt(i).findViewById(R.id.tvWord)).getText().toString());
        }
        return words;
    }

    /** The next started screen of that class; others (e.g. the version popup) are skipped. */
    private static Intent started(Activity a, Class<?> screen) {
        Intent intent;
        // Takes started intents in order until one matches; skipped intents are discarded, so
        // later calls see only what started after the match.
        while ((intent = shadowOf(a).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        // fail throws, so the return below is never reached.
        fail(screen.getSimpleName() + " not started");
        return null;
    }

    private long value(String sql) {
        // Opens the database file by path, read-only, apart from the helper's shared connection,
        // and closes it after one query.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(DatabaseHelper.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        long n = DatabaseUtils.longForQuery(db, sql, null);
        db.close();
        return n;
    }

    @Test
    public void searchesByPrefixAnywhereTopAndFavouritesNewestFirst() {
        // "start" matches a prefix, so "app" gives apple and apply; "any" matches anywhere, so
        // "pp" also finds happy and pineapple.
        assertEquals(Arrays.asList("apple", "apply"), words("app", "search", "start"));
        assertEquals(Arrays.asList("apple", "apply", "happy", "pineapple"), words("pp", "search", "any"));
        // "top" with an empty word returns all six english rows.
        assertEquals(6, words("", "top", "").size());
        Session.setLangSwitch(app, "thai-english");
        // After switching to thai-english, the Thai table is searched.
        assertEquals(Arrays.asList("แมว"), words("แม", "search", "start"));

        DatabaseHelper repo = DatabaseHelper.getInstance(app, null);
        // Favourites come back newest first: culture 5 (Pancake Day) before 2, and thesaurus 1
        // (big) before 6.
        repo.addFavouriteCulture(2);
        repo.addFavouriteCulture(5);
        repo.addFavouriteThesaurus(6);
        repo.addFavouriteThesaurus(1);
        Words<Culture> cultures = new Words<>();
        new CultureInterator(app).GetListFavourite("", cultures);
        assertEquals(Arrays.asList("Pancake Day", "Halloween"), cultures.words);
        Words<Thesaurus> thesauruses = new Words<>();
        new ThesaurusInterator(app).GetListFavourite("", thesauruses);
        assertEquals(Arrays.asList("big", "slow"), thesauruses.words);
    }

    @Test
    public void tappingAWordSavesHistoryAndOpensItsDetail() {
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        EditText search = a.findViewById(R.id.etSearch);
        search.setText("zzz");
        // The empty notice appears while the field changes, without idling the looper.
        assertEquals("No result", ((TextView) a.findViewById(R.id.tvNotificationWord)).getText().toString());
        search.setText("ban");
        RecyclerView list = a.findViewById(R.id.recyclerWord);
        assertEquals(Arrays.asList("banana"), rows(list));
        list.getChildAt(0).performClick();

        // Banana is id 4, and tapping it records that id in history_english.
        assertEquals(4, value("SELECT word_id FROM history_english"));
        Bundle bundle = started(a, WordDetailTabActivity.class).getBundleExtra("WORD");
        assertEquals("banana", word(((List<?>) bundle.getSerializable("objects")).get(0)));
        assertEquals(0, bundle.getInt("index"));
        // Ordinary word lists send an empty type.
        assertEquals("", bundle.getString("type"));
    }

    /** Selects a tab, checks it lists only word, taps it and hands back the extras sent. */
    private static Bundle tap(MainTabActivity a, int tab, int page, String word, Class<?> screen, String key) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // page is the tab's fragment container, and each container has its own recyclerList.
        RecyclerView list = a.findViewById(page).findViewById(R.id.recyclerList);
        assertEquals(Arrays.asList(word), rows(list));
        list.getChildAt(0).performClick();
        // A null key only checks which screen started, and reads no bundle.
        if (key == null) {
            started(a, screen);
            return null;
        }
        Bundle bundle = started(a, screen).getBundleExtra(key);
        assertEquals(word, word(((List<?>) bundle.getSerializable("objects")).get(0)));
        assertEquals(0, bundle.getInt("index"));
        return bundle;
    }

    @Test
    public void tabsSearchTheFieldAndOpenTheirEntries() {
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etSearch)).setText("h");
        tap(a, 1, R.id.fragmentCollocations, "heavy rain", CollocationsDetailActivity.class, "COLLOCATIONS");
        // Tapping heavy rain records its id, 5, in recent_collocations.
        assertEquals(5, value("SELECT collocations_id FROM recent_collocations"));
        // Ten increments bring the collocation count to the limit, so the same tap now starts
        // Premium.
        for (int i = 0; i < 10; i++) {
            Session.AddLimitCollocations(a);
        }
        tap(a, 1, R.id.fragmentCollocations, "heavy rain", PremiumActivity.class, null);
        tap(a, 2, R.id.fragmentCulture, "Halloween", CultureDetailActivity.class, "CULTURE");
        tap(a, 3, R.id.fragmentThesaurus, "happy", ThesaurusDetailActivity.class, "THESAURUS");
        // While another tab is selected, the word list container rlWord is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.rlWord).getVisibility());
    }

    @Test
    public void comingBackFromSettingsShowsColourDictionaryAndTabSwitch() {
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity a = controller.get();
        RecyclerView list = a.findViewById(R.id.recyclerWord);
        assertTrue(rows(list).contains("apple"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tabLayout).getVisibility());

        Session.setColorTheme(a, "#B80E1D");
        Session.setLangSwitch(a, "thai-english");
        Session.setTabConfig(a, false);
        // Settings are changed directly in Session and the activity is cycled through stop and
        // restart, as when returning from another screen; it must then reread the colour, the
        // dictionary and the tab setting.
        controller.pause().stop().restart().start().resume();
        assertEquals(Color.parseColor("#B80E1D"), ((ColorDrawable) a.findViewById(R.id.rlTopBar).getBackground()).getColor());
        assertTrue(rows(list).contains("แมว"));
        assertEquals(View.GONE, a.findViewById(R.id.tabLayout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlWord).getVisibility());
    }

    @Test
    public void newerVersionOffersTheStoreAndTheSameSaysNothing() throws Exception {
        // The version answer comes from what startApi sets up; the popup describing 1.0.1 is
        // started only after that answer arrives.
        TestUtil.startApi();
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestUtil.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent popup = started(a, ConfirmNotificationActivity.class);
        assertTrue(popup.getStringExtra("DESCRIPTION").contains("1.0.1"));

        // Delivers an OK result under request code 1456, and the activity answers by viewing the
        // app's store page.
        shadowOf(a).receiveResult(popup, 1456, new Intent().putExtra("TYPE", "OK"));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=english.learners.tikikac", store.getDataString());

        // Calling CheckVersion with 1.0.0 starts no screen.
        a.CheckVersion("1.0.0");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void leftMenuTakesTheThemeColourAndItsRowsOpenTheirScreens() {
        Session.setColorTheme(app, "#03AE9E");
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View menu = a.findViewById(R.id.fragment_navigation_drawer_left);
        // The left menu's header rlW1 takes the theme colour set in Session before the activity is
        // built.
        assertEquals(Color.parseColor("#03AE9E"), ((ColorDrawable) menu.findViewById(R.id.rlW1).getBackground()).getColor());

        // rows and screens are parallel arrays: tapping rows[i] must start screens[i], and started
        // skips anything else launched in between.
        int[] rows = {R.id.rlFavourite, R.id.rlHistory, R.id.rlSetting, R.id.rlRecord, R.id.rlUsApp, R.id.rlTranslate,
                R.id.rlTopic, R.id.rlPronunciation, R.id.rlPremium, R.id.rlTest, R.id.rlDictionaryUs};
        Class<?>[] screens = {FavouriteWordTabActivity.class, HistorySearchWordActivity.class, SettingActivity.class,
                RecordActivity.class, UsAppActivity.class, TranslateActivity.class, TopicActivity.class,
                PronunciationActivity.class, PremiumActivity.class, QuizzesEnglishActivity.class, DictionaryUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            started(a, screens[i]);
        }
    }
}
