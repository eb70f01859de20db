/*
 * Checks Settings' download row, notifications switch and disable-ads row. The download helper
 * opens Settings, sets Session's lang switch and clicks the download row. It then builds
 * DownloadDataActivity from the intent Settings started and waits for a final status line.
 * tearDown clears the static Admob.rewardForTest so a granted reward does not carry into later
 * tests.
 */
package english.learners.tikikac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import english.learners.tikikac.ads.Admob;
import english.learners.tikikac.model.AdsInterator;
import english.learners.tikikac.model.entity.Ads;
import english.learners.tikikac.utils.Session;
import english.learners.tikikac.view.DownloadDataActivity;
import english.learners.tikikac.view.SettingActivity;

import java.io.File;
import java.nio.file.Files;

/** Settings' download, notifications and "disable ads" rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SettingsDownloadTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.startApi();
    }

    @After
    public void tearDown() {
        // rewardForTest is static, so it is reset after each test.
        Admob.rewardForTest = false;
    }

    /** Opens the download screen from Settings' row; hands back its final status line. */
    private static String download(String lang) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The lang switch picks the file to fetch: "thai-english" is expected to arrive as
        // thai-english.zip.
        Session.setLangSwitch(settings, lang);
        settings.findViewById(R.id.rlDownload).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        DownloadDataActivity a = Robolectric.buildActivity(DownloadDataActivity.class, intent).setup().get();
        TextView status = a.findViewById(R.id.tvStatus);
        // "Download " is the common prefix of both "Download success: " and "Download failed: ",
        // so the wait ends on either outcome.
        TestUtil.idleUntil(() -> status.getText().toString().startsWith("Download "));
        return status.getText().toString();
    }

    @Test
    public void downloadSavesTheDictionaryData() throws Exception {
        String status = download("thai-english");
        assertTrue(status, status.startsWith("Download success: "));
        // The saved file's path follows the success prefix, inside a folder named learners.dict.
        File file = new File(status.substring("Download success: ".length()));
        assertEquals("thai-english.zip", file.getName());
        assertEquals("learners.dict", file.getParentFile().getName());
        assertEquals("thai-english sample data", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void downloadOfAnUnknownFileFails() {
        String status = download("klingon-english");
        // The failure line carries the HTTP status line returned for an unknown file.
        assertEquals("Download failed: Server returned HTTP 404 Not Found", status);
    }

    @Test
    public void cancelledDownloadLetsTheWakeLockGo() {
        // A no-op executor keeps the download task from ever running. The screen stays in its
        // downloading state with the wake lock held, so only the cancel path acts on it.
        ShadowPausedAsyncTask.overrideExecutor(download -> { });
        DownloadDataActivity a = Robolectric.buildActivity(DownloadDataActivity.class).setup().get();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        a.findViewById(R.id.btnCancel).performClick();
        // Idling runs any main-thread work the cancel posts before the lock is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void notificationsSwitchSubscribesAndUnsubscribes() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch notifications = a.findViewById(R.id.SwitchNotifications);
        String topic = a.getString(R.string.default_notification_word_day);
        // Each click toggles the switch. The first is expected to subscribe to the word-of-the-day
        // topic and store true, and the second to undo both.
        notifications.performClick();
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(topic));
        assertTrue(Session.getNotificationsSwitch(a));
        notifications.performClick();
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains(topic));
        assertFalse(Session.getNotificationsSwitch(a));
    }

    @Test
    public void rewardedAdDisablesAds() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // OpenApp is expected to set open_banner_footer to 1 first, so the 0 read later shows the
        // row changed it.
        new AdsInterator(a).OpenApp();
        assertEquals(1, new AdsInterator(a).GetAds().getOpen_banner_footer());
        Admob.rewardForTest = true;
        // With rewardForTest set, the row is expected to toast success and zero both open_video
        // and open_banner_footer.
        a.findViewById(R.id.rlDisableAdsView).performClick();
        assertTrue(ShadowToast.showedToast("Disable Ads Success"));
        Ads ads = new AdsInterator(a).GetAds();
        assertEquals(0, ads.getOpen_video());
        assertEquals(0, ads.getOpen_banner_footer());
    }
}
