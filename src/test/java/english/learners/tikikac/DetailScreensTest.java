/*
 * Drives the detail, favourites, history and Settings screens under Robolectric on a fixed
 * 360x800dp screen, with TestUtil.startApi run before each test. Screens are opened with the same
 * bundle the lists build (objects, index, type). They are checked through the HTML last loaded
 * into their WebView and through raw queries on the helper's database. Stored entries show
 * straight from the database, while unstored ones are fetched, shown and saved with status 1.
 * toggle checks the favourite star against the matching favourites tab, and reset walks Settings
 * through its confirmation popup.
 */
package english.learners.tikikac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.WordDetailInterator;
import english.learners.tikikac.model.WordInterator;
import english.learners.tikikac.model.database.DatabaseHelper;
import english.learners.tikikac.model.entity.Collocations;
import english.learners.tikikac.model.entity.Culture;
import english.learners.tikikac.model.entity.Thesaurus;
import english.learners.tikikac.model.entity.Topic;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.popup.ConfirmNotification2Activity;
import english.learners.tikikac.utils.Session;
import english.learners.tikikac.view.CollocationsDetailActivity;
import english.learners.tikikac.view.CultureDetailActivity;
import english.learners.tikikac.view.FavouriteWordTabActivity;
import english.learners.tikikac.view.HistorySearchWordActivity;
import english.learners.tikikac.view.PremiumActivity;
import english.learners.tikikac.view.SettingActivity;
import english.learners.tikikac.view.ThesaurusDetailActivity;
import english.learners.tikikac.view.WordDetailActivity;
import english.learners.tikikac.view.WordDetailTabActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Detail screens (stored or fetched content, favourites), history and Settings' resets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DetailScreensTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestUtil.startApi();
        new WordInterator(app);
    }

    /**
     * Returns the first column of the first row, or null if there is none, from the helper's
     * shared connection.
     */
    private String row(String query) {
        Cursor cursor = DatabaseHelper.getInstance(app, null).getWritableDatabase().rawQuery(query, null);
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    /** Opens a screen as the lists do: the last of objects is the entry shown. */
    private static <T extends AppCompatActivity> T open(Class<T> screen, String key, Serializable... objects) {
        // objects holds every entry, and index points at the last one, so open(X, key, a, b) shows
        // b; type is left empty, unlike the topic test, which sets "topic".
        Bundle bundle = new Bundle();
        bundle.putSerializable("objects", new ArrayList<>(Arrays.asList(objects)));
        bundle.putInt("index", objects.length - 1);
        bundle.putString("type", "");
        // key is the extra the screen reads its bundle from, such as WORD, COLLOCATIONS, CULTURE
        // or THESAURUS.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, bundle);
        // setup runs create, start and resume, so the content lookup has begun before open
        // returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String page(View root) {
        // Returns the data of the last loadDataWithBaseURL on webviewContent, or "" if nothing has
        // loaded yet, so idleUntil conditions can poll it safely.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) root.findViewById(R.id.webviewContent)).getLastLoadDataWithBaseURL();
        return loaded == null ? "" : loaded.data;
    }

    private static String page(Activity a) {
        // Searches the whole window's decor view for the WebView.
        return page(a.getWindow().getDecorView());
    }

    private static View tab(AppCompatActivity a, int position) {
        // Idles the main looper first so the ViewPager has attached its page fragments.
        shadowOf(Looper.getMainLooper()).idle();
        // The support FragmentPagerAdapter tags each page "android:switcher:<pager
        // id>:<position>", so this tag finds the page at position; it fails with a
        // NullPointerException if that page was never created.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    private static List<String> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> words = new ArrayList<>();
        // Reads only laid-out children; a list with no adapter yields an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getChildCount(); i++) {
            words.add(((TextView) list.getChildAt(i).findViewById(R.id.tvWord)).getText().toString());
        }
        return words;
    }

    private static RecyclerView favourites(int position) {
        // Builds a new favourites screen on each call, so its list reflects the database as it
        // stands now.
        return favourites(Robolectric.buildActivity(FavouriteWordTabActivity.class).setup().get(), position);
    }

    private static RecyclerView favourites(FavouriteWordTabActivity a, int position) {
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(position);
        // Selecting the page first makes its fragment exist before tab looks it up.
        return tab(a, position).findViewById(R.id.recyclerList);
    }

    /** The star lights on a tap and the favourites tab lists the entry; a second tap removes it. */
    private void toggle(Activity a, String table, int position, String word) {
        ImageView like = a.findViewById(R.id.ivLike);
        assertFalse(like.isSelected());
        like.performClick();
        assertTrue(like.isSelected());
        // position picks the favourites tab: 0 words, 1 collocations, 2 culture, 3 thesaurus, as
        // the calls below pair them with their tables.
        assertEquals(Arrays.asList(word), rows(favourites(position)));
        like.performClick();
        assertFalse(like.isSelected());
        // The second tap must leave the favourite table empty, so each toggle call needs that
        // table to hold no favourite beforehand.
        assertEquals("0", row("SELECT COUNT(*) FROM " + table));
    }

    /**
     * Unlike DataLayerTest.Answer, this keeps only the value and ignores failures.
     */
    static class Answer<T> implements LoadCallBackListenerOut<T> {
        T value;

        @Override
        public void onSuccess(T object) {
            value = object;
        }

        @Override
        public void onErrorNoNetwork(T object) {
        }
    }

    @Test
    public void wordTabsShowStoredOrFetchedContentAndToggleTheFavourite() {
        // Apple (id 1) has stored content, while banana (id 4) has to be fetched.
        Word apple = new Word(1, "apple", "", "", "", "", 0, "", 0);
        Word banana = new Word(4, "banana", "", "", "", "", 0, "", 0);
        WordDetailTabActivity stored = open(WordDetailTabActivity.class, "WORD", apple);
        // Tab 1 is labelled Oxford; tab 0 shows the content column and tab 1 shows content_oxford.
        assertEquals("Oxford", ((TabLayout) stored.findViewById(R.id.tabLayout)).getTabAt(1).getText().toString());
        assertEquals(row("SELECT content FROM english WHERE id = 1"), page(tab(stored, 0)));
        assertEquals(row("SELECT content_oxford FROM english WHERE id = 1"), page(tab(stored, 1)));

        // With two objects, index 1 makes banana the entry shown.
        WordDetailTabActivity a = open(WordDetailTabActivity.class, "WORD", apple, banana);
        assertEquals("banana", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        // Both tabs fetch separately, so the wait ends only when each page holds its fetched text.
        TestUtil.idleUntil(() -> page(tab(a, 0)).contains("long curved fruit") && page(tab(a, 1)).contains("(Oxford)"));
        // The page equals a row only if status became 1, so fetching also stores what is shown.
        assertEquals(page(tab(a, 0)), row("SELECT content FROM english WHERE id = 4 AND status = 1"));
        assertEquals(page(tab(a, 1)), row("SELECT content_oxford FROM english WHERE id = 4 AND status_oxford = 1"));
        Answer<Word> again = new Answer<>();
        // A later Oxford lookup answers at once with the same HTML, read back from the database.
        new WordDetailInterator(app).WordDetailOxford(new Word(4, "banana", "", "", "", "", 0, "", 0), again);
        assertEquals(page(tab(a, 1)), again.value.getContent_oxford());

        toggle(a, "favourite_english", 0, "banana");
    }

    @Test
    public void collocationCultureAndThesaurusShowStoredOrFetchedContentAndToggleFavourites() {
        Collocations stored = new Collocations(1, "make a decision", "", "", "", "", "", 0);
        // Collocation 1 shows its stored context without a fetch.
        assertEquals(row("SELECT context FROM collocations WHERE id = 1"), page(open(CollocationsDetailActivity.class, "COLLOCATIONS", stored)));
        CollocationsDetailActivity c = open(CollocationsDetailActivity.class, "COLLOCATIONS", stored, new Collocations(4, "take place", "", "", "", "", "", 0));
        TestUtil.idleUntil(() -> page(c).contains("to happen"));
        // Fetching collocation 4 marks its row with status 1.
        assertEquals("1", row("SELECT status FROM collocations WHERE id = 4"));
        toggle(c, "favourite_collocations", 1, "take place");

        assertEquals(row("SELECT content FROM culture WHERE id = 1"), page(open(CultureDetailActivity.class, "CULTURE", new Culture(1, "Thanksgiving", "", "", 0))));
        CultureDetailActivity u = open(CultureDetailActivity.class, "CULTURE", new Culture(4, "Guy Fawkes Night", "", "", 0));
        TestUtil.idleUntil(() -> page(u).contains("bonfires"));
        assertEquals(page(u), row("SELECT content FROM culture WHERE id = 4 AND status = 1"));
        toggle(u, "favourite_culture", 2, "Guy Fawkes Night");

        // Thesaurus 1 already has its page, which contains "huge".
        assertTrue(page(open(ThesaurusDetailActivity.class, "THESAURUS", new Thesaurus(1, "big", "", 1))).contains("huge"));
        ThesaurusDetailActivity t = open(ThesaurusDetailActivity.class, "THESAURUS", new Thesaurus(4, "sad", "", 0));
        TestUtil.idleUntil(() -> page(t).contains("miserable"));
        assertEquals("1", row("SELECT status FROM thesaurus WHERE id = 4"));
        // Fetching thesaurus 4 also stores two thesaurus_word rows for it.
        assertEquals("2", row("SELECT COUNT(*) FROM thesaurus_word WHERE thesaurus_id = 4"));
        toggle(t, "favourite_thesaurus", 3, "sad");
    }

    @Test
    public void collocationViewsRiseToTheLimitThenPremiumOpens() {
        // Collocation 2 is made a favourite so it can be tapped from the favourites tab later.
        DatabaseHelper.getInstance(app, null).addFavouriteCollocations(2);
        Collocations progress = new Collocations(2, "make progress", "", "", "", "", "", 0);
        // Nine openings of the detail screen bring Session's collocation count to 9.
        for (int i = 0; i < 9; i++) {
            open(CollocationsDetailActivity.class, "COLLOCATIONS", progress);
        }
        assertEquals(9, Session.getLimitCollocations(app));
        FavouriteWordTabActivity a = Robolectric.buildActivity(FavouriteWordTabActivity.class).setup().get();
        RecyclerView list = favourites(a, 1);
        assertEquals(Arrays.asList("make progress"), rows(list));
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CollocationsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening the screen that the favourites tap started brings the count to 10.
        Robolectric.buildActivity(CollocationsDetailActivity.class, detail).setup().recreate();
        assertEquals(10, Session.getLimitCollocations(app));
        list.getChildAt(0).performClick();
        // At a count of 10, the same tap starts PremiumActivity instead of the detail screen.
        assertEquals(PremiumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topicLinkShowsTheTopicsOwnPage() {
        Answer<Topic> topic = new Answer<>();
        // Looks up the topic with code "food"; the answer comes synchronously.
        new WordDetailInterator(app).GetOneTopic("food", topic);
        Bundle bundle = new Bundle();
        // The screen still reads objects and index, so an empty Word fills the list; type "topic"
        // makes it show the topic extra instead.
        bundle.putSerializable("objects", new ArrayList<>(Arrays.asList(new Word())));
        bundle.putSerializable("topic", topic.value);
        bundle.putInt("index", 0);
        bundle.putString("type", "topic");
        WordDetailActivity a = Robolectric.buildActivity(WordDetailActivity.class, new Intent(app, WordDetailActivity.class).putExtra("WORD", bundle)).setup().get();
        assertEquals("Food and drink", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(row("SELECT content FROM topic WHERE code = 'food'"), page(a));
        // The favourite star is hidden on a topic page.
        assertEquals(View.GONE, a.findViewById(R.id.ivLike).getVisibility());
    }

    @Test
    public void historyListsTheChosenDictionaryNewestFirst() {
        WordInterator words = new WordInterator(app);
        // Ids 1, 3, 2, 3 give three rows, newest first: book (3), apply (2), apple (1), so saving
        // 3 again moves it to the front instead of adding a row.
        words.SaveHistory("english-longman", 1);
        words.SaveHistory("english-longman", 3);
        words.SaveHistory("english-longman", 2);
        words.SaveHistory("english-longman", 3);
        HistorySearchWordActivity a = Robolectric.buildActivity(HistorySearchWordActivity.class).setup().get();
        assertEquals(Arrays.asList("book", "apply", "apple"), rows(a.recyclerList));
        // Tapping the second row sends the list with its index pointing at apply.
        a.recyclerList.getChildAt(1).performClick();
        Bundle bundle = shadowOf(a).getNextStartedActivity().getBundleExtra("WORD");
        assertEquals("apply", ((Word) ((List<?>) bundle.getSerializable("objects")).get(bundle.getInt("index"))).getWord());

        // No history was saved for the Thai dictionary, so its screen shows the empty notice.
        Session.setLangSwitch(app, "thai-english");
        a = Robolectric.buildActivity(HistorySearchWordActivity.class).setup().get();
        assertEquals("No result", ((TextView) a.findViewById(R.id.tvNotification)).getText().toString());
    }

    /** Confirms (or cancels) a Settings reset through the popup and hands the answer back. */
    private void reset(int button, String status) {
        // A new Settings screen per reset; tapping the row must start the popup for result with
        // request code 456.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(456, request.requestCode);
        // The popup is built from the exact intent Settings sent, and its OK or Cancel button sets
        // the result.
        ConfirmNotification2Activity popup = Robolectric.buildActivity(ConfirmNotification2Activity.class, request.intent).setup().get();
        popup.findViewById(status.equals("OK") ? R.id.tvOk : R.id.tvCancel).performClick();
        // Hands the popup's result back to Settings by hand, since Robolectric does not deliver
        // results between activities itself.
        shadowOf(settings).receiveResult(request.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
    }

    @Test
    public void settingsResetsEmptyTheChosenDictionaryOnlyAndCancelKeepsThem() {
        DatabaseHelper repo = DatabaseHelper.getInstance(app, null);
        // Seeds one favourite row and one history row for both english and thai.
        for (String table : new String[]{"english", "thai"}) {
            repo.addFavouriteWord(table, 1);
            repo.addHistoryWord(table, 2);
        }
        // Joins the four counts into one string, for example "1111" when each table holds one row.
        String counts = "SELECT (SELECT COUNT(*) FROM favourite_english) || (SELECT COUNT(*) FROM favourite_thai)"
                + " || (SELECT COUNT(*) FROM history_english) || (SELECT COUNT(*) FROM history_thai)";
        reset(R.id.rlClearFavourite, "CANCEL");
        assertEquals("1111", row(counts));

        Session.setLangSwitch(app, "thai-english");
        // With thai-english selected, OK empties only favourite_thai: 1111 becomes 1011, and
        // clearing history next gives 1010.
        reset(R.id.rlClearFavourite, "OK");
        assertEquals("1011", row(counts));
        reset(R.id.rlClearHistory, "OK");
        assertEquals("1010", row(counts));
        // The Thai favourites tab, now empty, shows "No result".
        assertEquals("No result", ((TextView) tab(Robolectric.buildActivity(FavouriteWordTabActivity.class).setup().get(), 0)
                .findViewById(R.id.tvNotification)).getText().toString());
    }
}
