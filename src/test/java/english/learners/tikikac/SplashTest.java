/*
 * Checks the launcher splash. A first start copies the database and records that in Session, and
 * later starts only wait out a delay before MainTabActivity.
 */
package english.learners.tikikac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import english.learners.tikikac.model.database.DatabaseHelper;
import english.learners.tikikac.utils.Session;
import english.learners.tikikac.view.MainTabActivity;
import english.learners.tikikac.view.SplashActivity;

import java.nio.file.Files;
import java.time.Duration;

/** The launcher's splash: it copies the database on a first start, and later only waits its delay. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartCopiesTheDatabaseLaterStartsOnlyWait() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent resolved from the manifest must point at the splash.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertFalse(Session.getDoneCopyDb(app));
        // a first copy cut off before its end is copied again
        app.getDatabasePath(DatabaseHelper.DB_NAME).getParentFile().mkdirs();
        // A two-byte partial file sits where the database goes while the done flag is still false.
        // The splash is expected to copy again rather than trust that file.
        Files.write(app.getDatabasePath(DatabaseHelper.DB_NAME).toPath(), new byte[]{'S', 'Q'});

        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent[] main = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps the one the
        // lambda consumed.
        TestUtil.idleUntil(() -> (main[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainTabActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(app.getDatabasePath(DatabaseHelper.DB_NAME).exists());
        assertTrue(Session.getDoneCopyDb(app));

        DatabaseHelper repo = DatabaseHelper.getInstance(app, null);
        // The favourite row added here proves the second start does not overwrite the copied
        // database: the query below still finds word_id 6.
        long id = repo.addFavouriteWord("english", 6);
        repo.close();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The delay is timed from when repo is set. Nothing starts by 500 ms, and MainTabActivity
        // starts by 600 ms.
        TestUtil.idleUntil(() -> splash.repo != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(DatabaseHelper.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The id is passed as a string selection argument.
        assertEquals(6, DatabaseUtils.longForQuery(db, "SELECT word_id FROM favourite_english WHERE id = ?", new String[]{id + ""}));
        db.close();
    }
}
