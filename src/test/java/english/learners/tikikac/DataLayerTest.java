/*
 * Calls the interators and DatabaseHelper directly on the sample database that the helper copies
 * into place, then checks results through Answer listeners and raw SQL via row. These interators
 * answer synchronously, so each assertion follows its call without waiting. The tests cover the
 * one-time copy and its progress events, the ads and hits counters, the alphabet list, collocation
 * history and favourites, and collocation content that is stored once and not overwritten.
 */
package english.learners.tikikac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import english.learners.tikikac.model.AdsInterator;
import english.learners.tikikac.model.AlphabetInterator;
import english.learners.tikikac.model.CollocationsInterator;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.database.DatabaseHelper;
import english.learners.tikikac.model.entity.Ads;
import english.learners.tikikac.model.entity.Alphabet;
import english.learners.tikikac.model.entity.Collocations;
import english.learners.tikikac.model.entity.Hits;
import english.learners.tikikac.utils.Session;

import java.util.ArrayList;
import java.util.List;

/** The data layer on the copied sample database, through the first commit's interators. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private Context context;

    @Before
    public void setUp() {
        // A fresh application context for each test.
        context = RuntimeEnvironment.getApplication();
    }

    /** Hands back what a synchronous interator answered. */
    static class Answer<T> implements LoadCallBackListenerOut<T> {
        /**
         * The last object passed to onSuccess; it stays null until then, and onSuccess may itself
         * pass null.
         */
        T value;
        /**
         * called is set by onSuccess and failed by onErrorNoNetwork, so asynchronous tests
         * elsewhere can poll for whichever callback ran.
         */
        boolean called, failed;

        @Override
        public void onSuccess(T object) {
            value = object;
            called = true;
        }

        @Override
        public void onErrorNoNetwork(T object) {
            // The object passed on failure is dropped; only the flag is kept.
            failed = true;
        }
    }

    /**
     * Returns the first column of the first row as text, or null if there is no row, and closes
     * the cursor before returning.
     */
    private String row(String query) {
        SQLiteDatabase db = DatabaseHelper.getInstance(context, null).getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    @Test
    public void firstUseCopiesTheDatabaseOnceWithProgress() {
        final List<String> events = new ArrayList<>();
        // Records each callback as a string, so the order of the start, progress and finish events
        // can be asserted.
        DatabaseHelper.DatabaseHelperListener listener = new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {
                events.add("start");
            }

            @Override
            public void copying(int i) {
                events.add("" + i);
            }

            @Override
            public void finished() {
                // Records Session's copy flag at the moment finished runs; it reads false here and
                // true after construction, so the flag is set only after this callback.
                events.add("done:" + Session.getDoneCopyDb(context));
            }
        };
        // The first helper does the copy while it is constructed, reporting each step to the
        // listener.
        new DatabaseHelper(context, listener).close();
        assertEquals("start", events.get(0));
        // The event just before the finish is the final progress value, 100.
        assertEquals("100", events.get(events.size() - 2));
        assertEquals("done:false", events.get(events.size() - 1));
        assertTrue(Session.getDoneCopyDb(context));

        events.clear();
        // A second helper finds the copy already done and reports nothing.
        new DatabaseHelper(context, listener).close();
        assertTrue(events.isEmpty());
        // The copied sample holds six english rows.
        assertEquals("6", row("SELECT count(*) FROM english"));
    }

    @Test
    public void adsAndHitsCounters() {
        AdsInterator ads = new AdsInterator(context);
        // In the sample, open_app starts at 1 and the two ad flags start at 0.
        Ads first = ads.GetAds();
        assertEquals(1, first.getOpen_app());
        assertEquals(0, first.getOpen_video());
        assertEquals(0, first.getOpen_banner_footer());

        // After OpenApp the row reads 2|1|1, each of the three columns one higher than before.
        ads.OpenApp();
        assertEquals("2|1|1", row("SELECT open_app||'|'||open_video||'|'||open_banner_footer FROM ads"));

        first.setOpen_video(0);
        first.setOpen_banner_footer(0);
        // DisableAds writes back the entity's video and banner values, 0 and 0, and leaves
        // open_app at 2.
        ads.DisableAds(first);
        assertEquals("2|0|0", row("SELECT open_app||'|'||open_video||'|'||open_banner_footer FROM ads"));

        Answer<Hits> hits = new Answer<>();
        // Each call answers with the current Hits; after two video calls and one post call, both
        // counters read 2 in the answer and in the table.
        ads.AddHitsAds("video", hits);
        ads.AddHitsAds("video", hits);
        ads.AddHitsAds("post", hits);
        assertEquals(2, hits.value.getVideo());
        assertEquals(2, hits.value.getPost());
        assertEquals("2|2", row("SELECT video||'|'||post FROM hits"));
    }

    @Test
    public void alphabetIsListed() {
        Answer<ArrayList<Alphabet>> alphabet = new Answer<>();
        new AlphabetInterator(context).GetListAlphabet(alphabet);
        // The sample database holds four alphabet rows.
        assertEquals(4, alphabet.value.size());
    }

    @Test
    public void collocationsHistoryFavouritesAndStoredContent() {
        CollocationsInterator interator = new CollocationsInterator(context);
        interator.SaveRecentSearchWord("english-longman", 2);
        interator.SaveRecentSearchWord("english-longman", 5);
        Answer<ArrayList<Collocations>> history = new Answer<>();
        interator.GetListHistory("english-longman", history);
        assertEquals(2, history.value.size());
        // The history lists the most recently saved id, 5 (heavy rain), first.
        assertEquals("heavy rain", history.value.get(0).getWord());

        // Marks collocation 3 as a favourite through the helper, bypassing the interator.
        DatabaseHelper.getInstance(context, null).addFavouriteCollocations(3);
        Answer<ArrayList<Collocations>> favourites = new Answer<>();
        interator.GetListFavourite("english-longman", favourites);
        assertEquals("take a break", favourites.value.get(0).getWord());

        Answer<Collocations> stored = new Answer<>();
        // SaveContent stores the HTML for id 4, sets its status to 1 and answers with that entry.
        interator.SaveContent(4, "<p>It took place.</p>", stored);
        assertEquals(4, stored.value.getId());
        assertEquals("<p>It took place.</p>|1", row("SELECT context||'|'||status FROM collocations WHERE id = 4"));

        Answer<Collocations> again = new Answer<>();
        // A second save for the same id answers null and leaves the stored content unchanged.
        interator.SaveContent(4, "other", again);
        assertTrue(again.called);
        assertNull(again.value);
        assertFalse("other".equals(row("SELECT context FROM collocations WHERE id = 4")));
    }
}
