package english.learners.tikikac;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import java.net.BindException;
import java.net.URI;
import java.util.function.BooleanSupplier;

/** Helpers shared by the tests: waiting on the main looper, and the API replacement on loopback. */
public class TestUtil {
    private static ApiServer api;

    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static synchronized void startApi() throws Exception {
        if (api == null) {
            try {
                api = ApiServer.start(URI.create(System.getProperty("tikikac.domain")).getPort());
            } catch (BindException e) {
                // already started by another sandbox's copy of this class
            }
        }
    }
}
