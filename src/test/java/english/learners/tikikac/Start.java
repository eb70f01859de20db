/*
 * Runs the whole app start as one test. It starts the API server, resolves the launcher intent,
 * runs the splash until it starts the next activity, and builds MainTabActivity from that intent.
 * Once the word list has rows, it prints the visible texts depth first and saves the decor view as
 * a PNG.
 */
package english.learners.tikikac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import english.learners.tikikac.view.MainTabActivity;
import english.learners.tikikac.view.SplashActivity;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric (the host): the API replacement on loopback, the launcher intent,
 * the splash's database copy, then the main screen's texts on stdout and its picture in
 * target/main-screen.png. Not a *Test, so only `-Dtest=Start` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        TestUtil.startApi();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();

        Intent[] main = new Intent[1];
        // getNextStartedActivity removes the intent, so the array keeps it for building the main
        // screen.
        TestUtil.idleUntil(() -> (main[0] = shadowOf(app).getNextStartedActivity()) != null);
        System.out.println("started: " + main[0].getComponent().getClassName());
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class, main[0]).setup().get();
        RecyclerView words = a.findViewById(R.id.recyclerWord);
        // Waiting for rows in recyclerWord makes the printed texts and the picture include the
        // list.
        TestUtil.idleUntil(() -> words.getChildCount() > 0);

        View root = a.getWindow().getDecorView();
        print(root);
        // The decor view's size follows the w360dp-h640dp-xxhdpi qualifiers, so the bitmap is its
        // full size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. If target does not exist,
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Texts of the text views on screen, one a line, in view order. */
    private static void print(View v) {
        // A view that is not shown, or lies wholly off screen, is skipped together with its whole
        // subtree.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // TextViews with empty text print nothing, but groups are still walked.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
