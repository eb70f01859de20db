package english.learners.tikikac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.presenter.WordDetailPresenterLongman;
import english.learners.tikikac.presenter.WordDetailPresenterOxford;
import english.learners.tikikac.utils.Session;

/** What the API calls do with an entry the server lacks, and without a network. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestUtil.startApi();
    }

    private static Word word(int id) {
        return new Word(id, "", "", "", "", "", 0, "", 0);
    }

    @Test
    public void unknownEntryIsAnsweredEmpty() {
        Session.setLangSwitch(app, "thai-english");
        DataLayerTest.Answer<Word> answer = new DataLayerTest.Answer<>();
        new WordDetailPresenterOxford(null, app).WordDetail(word(99), answer);
        TestUtil.idleUntil(() -> answer.called);
        assertEquals("", answer.value.getContent_oxford());
    }

    @Test
    public void noNetworkTellsAndFetchesNothing() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        DataLayerTest.Answer<Word> answer = new DataLayerTest.Answer<>();
        new WordDetailPresenterLongman(null, app).WordDetail(word(4), answer);
        assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(answer.called);
    }
}
