/*
 * Runs the detail presenters under Robolectric, after TestUtil.startApi, and reads their outcome
 * through DataLayerTest.Answer flags rather than a screen. One test expects an Oxford lookup to
 * answer with empty content. One expects a collocation's empty answer to leave its stored status
 * at "0", then fails the request on purpose. One removes the active network and expects a toast
 * and no callback at all.
 */
package english.learners.tikikac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import english.learners.tikikac.model.database.DatabaseHelper;
import english.learners.tikikac.model.entity.Collocations;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.presenter.CollocationsDetailPresenter;
import english.learners.tikikac.presenter.WordDetailPresenterLongman;
import english.learners.tikikac.presenter.WordDetailPresenterOxford;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.Session;

/** What the API calls do with an entry the server lacks, and without a network. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        // The application context, shared by the presenters and the DatabaseHelper singleton.
        app = RuntimeEnvironment.getApplication();
        TestUtil.startApi();
    }

    /**
     * Builds a Word that carries only its id; its text fields are empty and its numbers zero.
     */
    private static Word word(int id) {
        return new Word(id, "", "", "", "", "", 0, "", 0);
    }

    @Test
    public void unknownEntryIsAnsweredEmpty() {
        Session.setLangSwitch(app, "thai-english");
        DataLayerTest.Answer<Word> answer = new DataLayerTest.Answer<>();
        // The view is null because the result is read only from the listener.
        new WordDetailPresenterOxford(null, app).WordDetail(word(99), answer);
        // The answer arrives asynchronously, so the test waits until onSuccess has set called.
        TestUtil.idleUntil(() -> answer.called);
        assertEquals("", answer.value.getContent_oxford());
    }

    /** An empty answer is not stored as fetched, and a failed request reaches the listener. */
    @Test
    public void collocationTheServerLacksIsNotStoredAndAFailedRequestIsTold() {
        Collocations lacking = new Collocations(1, "make a decision", "", "", "", "", "", 0);
        CollocationsDetailPresenter presenter = new CollocationsDetailPresenter(null, app);
        DatabaseHelper repo = DatabaseHelper.getInstance(app, null);
        // Writes the entry with "0" as the last argument, which is the status the final query
        // still expects, so the check below can show the empty fetch did not change it.
        repo.UpdateContentCollocations("collocations", lacking, "0");
        DataLayerTest.Answer<Collocations> answer = new DataLayerTest.Answer<>();
        presenter.WordDetail(lacking, answer);
        TestUtil.idleUntil(() -> answer.called);
        assertEquals("", answer.value.getContext());
        // Status "0" means the empty answer was not written back as fetched content.
        assertEquals("0", DatabaseUtils.stringForQuery(repo.getWritableDatabase(), "SELECT status FROM collocations WHERE id = 1", null));

        // Contants.API_COLLOCATIONS_DETAIL is a mutable static seen by every later test, so the
        // old value is saved and restored in finally, even if the wait fails.
        String uri = Contants.API_COLLOCATIONS_DETAIL;
        Contants.API_COLLOCATIONS_DETAIL = Contants.DOMAIN + "api/missing";
        try {
            DataLayerTest.Answer<Collocations> failed = new DataLayerTest.Answer<>();
            presenter.WordDetail(new Collocations(4, "take place", "", "", "", "", "", 0), failed);
            // The failure arrives through onErrorNoNetwork, which sets failed rather than called.
            TestUtil.idleUntil(() -> failed.failed);
        } finally {
            Contants.API_COLLOCATIONS_DETAIL = uri;
        }
    }

    @Test
    public void noNetworkTellsAndFetchesNothing() throws Exception {
        // Clearing the active network info makes any connectivity check find no network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        DataLayerTest.Answer<Word> answer = new DataLayerTest.Answer<>();
        new WordDetailPresenterLongman(null, app).WordDetail(word(4), answer);
        // The toast is checked without idling, so it must be shown during the call itself.
        assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        // Sleeps and then drains the main looper, so a late callback would have run before the
        // test asserts that none did.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(answer.called);
    }
}
