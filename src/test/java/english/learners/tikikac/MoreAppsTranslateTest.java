/*
 * Drives the maker's app list and the translate screen through Robolectric against the local API
 * server that setUp starts, checking the UI after each step. The helper loaded waits for a
 * RecyclerView to bind an expected number of rows, and text reads a TextView. Both tests rely on
 * TestUtil.idleUntil to pump the main looper while network work finishes. The translate test runs
 * in a fixed order (translate, play sound, fail sound, swap direction, translate back), and each
 * step depends on the state the previous one left. The error test tells an empty field, a failing
 * endpoint, an empty result and no network apart by the toast each one produces.
 */
package english.learners.tikikac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import english.learners.tikikac.menu.MenuMoreAppDrawnerFragment;
import english.learners.tikikac.translate.TranslateActivity;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.Session;
import english.learners.tikikac.view.UsAppActivity;

import java.io.IOException;
import java.net.URLEncoder;
import java.time.Duration;

/** The maker's apps (screen and right drawer) and the translator, against the API replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MoreAppsTranslateTest {

    /**
     * startApi only starts the server when none is held and ignores a BindException, so calling it
     * before every test costs only that check.
     */
    @Before
    public void setUp() throws Exception {
        TestUtil.startApi();
    }

    /**
     * Waits until the adapter exists and the last expected row (count - 1) has a view holder, so
     * that all rows are bound. It then checks that the adapter holds exactly count items and
     * returns the first row. With count 3, it waits for position 2.
     */
    private static RecyclerView.ViewHolder loaded(RecyclerView list, int count) {
        // idleUntil fails with "timed out" after about ten seconds if the rows never bind.
        TestUtil.idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(count - 1) != null);
        assertEquals(count, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void moreAppsListTheDictionariesAndOpenTheStore() {
        // setup() runs create, start and resume, so the list starts loading before the wait below.
        UsAppActivity a = Robolectric.buildActivity(UsAppActivity.class).setup().get();
        RecyclerView.ViewHolder first = loaded(a.recyclerList, 3);
        assertEquals("Dictionary One", ((TextView) first.itemView.findViewById(R.id.tvName)).getText().toString());
        // A row click is expected to start an ACTION_VIEW intent to that app's Play store page.
        // getNextStartedActivity returns null if nothing started, and the next line would then
        // throw.
        first.itemView.performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=example.dict.one", store.getDataString());
    }

    @Test
    public void translationIsShownSpokenAndSwapped() throws Exception {
        TranslateActivity a = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        // The translate screen hosts the drawer fragment with the same three-app list, and the
        // test waits for it to load before translating.
        MenuMoreAppDrawnerFragment drawer = (MenuMoreAppDrawnerFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        loaded(drawer.recyclerList, 3);

        ((EditText) a.findViewById(R.id.etSource)).setText("I like apple");
        a.findViewById(R.id.rlButtonTrans).performClick();
        // The wait accepts any non-empty result, so a wrong translation fails on the assert below
        // instead of timing out.
        TestUtil.idleUntil(() -> text(a, R.id.tvTranslatedResult).length() > 0);
        assertEquals("ฉัน ชอบ แอปเปิล", text(a, R.id.tvTranslatedResult));

        // The sound URL is the domain plus files/sound?text= and the URL-encoded translated text.
        // Media info must be registered for this exact data source, because the shadow player only
        // accepts sources it knows. MediaInfo(200, 0) means 200 ms of playback and no preparation
        // delay.
        String sound = Contants.DOMAIN + "files/sound?text=" + URLEncoder.encode("ฉัน ชอบ แอปเปิล", "UTF-8");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(200, 0));
        // The one-element array lets the create listener hand the lambda-captured shadow of the
        // app's player back to the test.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        ImageView speaker = a.findViewById(R.id.ivSpeaker);
        speaker.performClick();
        TestUtil.idleUntil(() -> player[0] != null && player[0].getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(sound), player[0].getDataSource());
        // While the sound plays, the speaker's background is expected to be an AnimationDrawable.
        assertTrue(speaker.getBackground() instanceof AnimationDrawable);
        // Advancing the looper one second, past the 200 ms duration, lets playback complete. END
        // is the state after release(), so the app is expected to release the player when it
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());

        // Registering an IOException for the same source makes the next setDataSource throw. The
        // app is expected to toast R.string.again, show the speaker again and hide
        // progressBarPhatAm.
        ShadowMediaPlayer.addException(DataSource.toDataSource(sound), new IOException("unreachable"));
        speaker.performClick();
        TestUtil.idleUntil(() -> a.getString(R.string.again).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, speaker.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.progressBarPhatAm).getVisibility());

        // rlDoiTrans is expected to store "th" as the source in Session's trans switch and label
        // it "Thai". Translating a Thai word to "cat" then proves the direction flipped.
        a.findViewById(R.id.rlDoiTrans).performClick();
        assertEquals("th", Session.getTransSwitch(a).get("source"));
        assertEquals("Thai", text(a, R.id.tvSource));
        ((EditText) a.findViewById(R.id.etSource)).setText("แมว");
        a.findViewById(R.id.rlButtonTrans).performClick();
        TestUtil.idleUntil(() -> text(a, R.id.tvTranslatedResult).equals("cat"));
    }

    @Test
    public void emptyFieldUnknownWordsAndNoNetworkAreToldApart() throws Exception {
        TranslateActivity a = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        a.findViewById(R.id.rlButtonTrans).performClick();
        // The blank field is rejected before any request: the toast is read without idling.
        assertEquals("Empty value", ShadowToast.getTextOfLatestToast());

        TestUtil.startApi();
        String uri = Contants.API_TRANSLATE;
        // Contants.API_TRANSLATE is a mutable static. Pointing it at api/missing makes the request
        // fail, and a failed request is expected to give the no_network toast with the progress
        // bar hidden.
        Contants.API_TRANSLATE = Contants.DOMAIN + "api/missing";
        try {
            ((EditText) a.findViewById(R.id.etSource)).setText("apple");
            a.findViewById(R.id.rlButtonTrans).performClick();
            TestUtil.idleUntil(() -> a.getString(R.string.no_network).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, a.findViewById(R.id.progressBarTrans).getVisibility());
        } finally {
            // Restoring in finally keeps the real endpoint for the steps below even when an assert
            // above fails.
            Contants.API_TRANSLATE = uri;
        }

        ((EditText) a.findViewById(R.id.etSource)).setText("hello world");
        a.findViewById(R.id.rlButtonTrans).performClick();
        // Unknown words are expected to toast "Empty", which differs from the blank field's "Empty
        // value", and to leave the result blank.
        TestUtil.idleUntil(() -> "Empty".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.tvTranslatedResult));

        // A null active network makes the app see no connection.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((EditText) a.findViewById(R.id.etSource)).setText("apple");
        a.findViewById(R.id.rlButtonTrans).performClick();
        // This check runs without idling, so the no_network toast must come from a check made
        // before any request.
        assertEquals(a.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.tvTranslatedResult));
        // Without a network, tapping the speaker is expected to leave it visible and its progress
        // bar hidden.
        a.findViewById(R.id.ivSpeaker).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivSpeaker).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.progressBarPhatAm).getVisibility());
    }
}
