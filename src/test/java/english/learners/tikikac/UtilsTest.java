package english.learners.tikikac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import english.learners.tikikac.utils.Base;
import english.learners.tikikac.utils.DateUtils;
import english.learners.tikikac.utils.FormatUtils;
import english.learners.tikikac.utils.NetworkUtils;
import english.learners.tikikac.utils.OpenMp3;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The first commit's utilities. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final String ext = Environment.getExternalStorageDirectory().getAbsolutePath();

    @Test
    public void dateUtilsFormatAndSpellDurations() {
        assertEquals("05/03/2024", DateUtils.dateFormat("yyyy-MM-dd", "dd/MM/yyyy", "2024-03-05"));
        assertEquals("", DateUtils.dateFormat("yyyy-MM-dd", "dd/MM/yyyy", "not a date"));
        assertEquals("1 ngày 2 giờ 3 phút", DateUtils.twoDatesBetweenTime("2024-01-01T10:00:00", "2024-01-02T12:03:00"));
        assertEquals("2 giờ 3 phút", DateUtils.twoDatesBetweenTime("2024-01-01T10:00:00", "2024-01-01T12:03:00"));
        assertEquals("1 ngày, 2 giờ, 3 phút", DateUtils.DemNguocTime(93780000L));
        assertEquals("2 giờ ", DateUtils.DemNguocTime(7200000L));
        assertEquals("5 phút", DateUtils.DemNguocTime(300000L));
        assertEquals("2 ngày 5 phút", DateUtils.twoDatesBetweenTime("2024-01-01T10:00:00", "2024-01-03T10:05:00"));
        assertEquals("2 ngày, 0 giờ, 0 phút", DateUtils.DemNguocTime(172800000L));
        assertEquals(29, DateUtils.maxDay(2, 2024));
    }

    @Test
    public void formatNumberGroupsThousandsWithDots() {
        assertEquals("0", FormatUtils.formatNumber(0));
        assertEquals("1.234.000", FormatUtils.formatNumber(1234));
    }

    @Test
    public void baseSpellsTimes() {
        assertEquals("00:00", Base.getStringforTime(-5));
        assertEquals("01:02", Base.getStringforTime(62));
        // odd seconds blink the separator
        assertEquals("01 02 05", Base.getStringforTime(3725));
        assertEquals("00:00:00", Base.convertSecondsToHMmSs(0));
        assertEquals("01:02:05", Base.convertSecondsToHMmSs(3725000));
    }

    @Test
    public void baseRecordFilesLiveInTheRecordFolders() throws Exception {
        // the data download makes learners.dict before anything records
        assertTrue(new File(ext, "learners.dict").mkdir());
        assertEquals(ext + "/learners.dict/record/a.mp3", Base.getRecordFile(context, "a.mp3"));
        assertTrue(new File(ext, "learners.dict/record/a.mp3").exists());

        HashMap<String, String> record = Base.getRecordFile(context);
        assertTrue(record.get("filename").matches("you_\\d{13}"));
        assertEquals(ext + "/learners.dict.record/" + record.get("filename") + ".mp3", record.get("path"));

        File recorded = new File(record.get("path"));
        assertTrue(recorded.createNewFile());
        HashMap<String, String> renamed = Base.replaceFileName(context, recorded, "apple");
        assertTrue(renamed.get("filename").matches("apple_\\d+"));
        assertEquals(ext + "/learners.dict.record/" + renamed.get("filename") + ".mp3", renamed.get("path"));
        assertTrue(new File(renamed.get("path")).exists());
        assertFalse(recorded.exists());
    }

    @Test
    public void hasNetWorkFollowsTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkUtils.hasNetWork(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(NetworkUtils.hasNetWork(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.hasNetWork(context));
    }

    @Test
    public void openMp3PlaysADictFileAndAnswersNoExistForAMissingOne() throws Exception {
        File mp3 = new File(ext, "learners.dict/apple.mp3");
        assertTrue(mp3.getParentFile().mkdir() && mp3.createNewFile());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        final List<String> calls = new ArrayList<>();
        OpenMp3.OpenMp3Listener listener = new OpenMp3.OpenMp3Listener() {
            @Override public void PlayDone() { calls.add("PlayDone"); }
            @Override public void Prepared() { calls.add("Prepared"); }
            @Override public void Success() { calls.add("Success"); }
            @Override public void Error() { calls.add("Error"); }
            @Override public void Start() { calls.add("Start"); }
            @Override public void NoExist() { calls.add("NoExist"); }
        };
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        new OpenMp3(context, "apple.mp3", listener).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("Start", "Prepared", "PlayDone"), calls);
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());

        calls.clear();
        new OpenMp3(context, "missing.mp3", listener).start();
        assertEquals(Arrays.asList("NoExist"), calls);
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }
}
