/*
 * Opens simple screens and popups with the intents their callers send, then checks shown text,
 * started intents and returned results. open builds an explicit intent with alternating key and
 * value string extras and runs the full activity setup. page checks which asset the WebView loaded
 * and reads that asset, and answer clicks a popup button and reads one extra from the result.
 * Popups are expected to finish with result code 1456 and carry their answer under a string key.
 */
package english.learners.tikikac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import english.learners.tikikac.model.entity.TestCategory;
import english.learners.tikikac.popup.ConfirmNotification2Activity;
import english.learners.tikikac.popup.ConfirmNotificationActivity;
import english.learners.tikikac.popup.NotificationActivity;
import english.learners.tikikac.utils.DialogInput;
import english.learners.tikikac.view.BaiTestTabActivity;
import english.learners.tikikac.view.PremiumActivity;
import english.learners.tikikac.view.PronunciationActivity;
import english.learners.tikikac.view.QuizzesEnglishActivity;
import english.learners.tikikac.view.RulesActivity;
import english.learners.tikikac.view.SwitchLanguageActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** The first commit's simple screens and popups, opened through the intents their callers send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ScreensTest {

    /** Opens a screen with its caller's string extras. */
    private static <T extends Activity> T open(Class<T> c, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
        // Extras come in key, value pairs. An odd count throws ArrayIndexOutOfBoundsException:
        // with three items, i = 2 reads extras[3].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Checks the WebView loaded the asset page; hands back its text. */
    private static String page(Activity a, int webViewId, String asset) throws Exception {
        assertEquals("file:///android_asset/" + asset, shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl());
        try (InputStream in = a.getAssets().open(asset)) {
            // The "\\A" delimiter makes Scanner return the whole stream as one token. On an empty
            // asset, next() throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Clicks a popup button; hands back the result's extra key. */
    private static String answer(Activity a, int button, String key) {
        a.findViewById(button).performClick();
        // A popup must finish with result code 1456 after any of its buttons.
        assertTrue(a.isFinishing());
        assertEquals(1456, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getStringExtra(key);
    }

    @Test
    public void premiumLoadsItsPageAndNowLinkOpensStore() throws Exception {
        PremiumActivity a = open(PremiumActivity.class);
        WebView web = a.findViewById(R.id.webviewTopic);
        // The page must carry a link under /now/, which is the kind of URL the client is expected
        // to send to the store.
        assertTrue(page(a, R.id.webviewTopic, "html/premium.html").contains("href=\"/now/"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "https://learnsite.example/about"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(web, "file:///now/premium"));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=english.learners.tikikac_premium",
                store.getDataString());
    }

    @Test
    public void pronunciationAndRulesLoadTheirPagesAndClose() throws Exception {
        PronunciationActivity p = open(PronunciationActivity.class);
        assertFalse(page(p, R.id.webviewTopic, "html/pronunciation.html").isEmpty());
        p.findViewById(R.id.ivClose).performClick();
        assertTrue(p.isFinishing());

        RulesActivity r = open(RulesActivity.class);
        assertFalse(page(r, R.id.webview, "help/help.html").isEmpty());
        r.findViewById(R.id.ivClose).performClick();
        assertTrue(r.isFinishing());
    }

    @Test
    public void quizRowsOpenTheirTestCategory() {
        QuizzesEnglishActivity a = open(QuizzesEnglishActivity.class);
        int[] rows = {R.id.rlStudyCentre, R.id.rlPronunciation, R.id.rlExamPractice};
        // Each row i is expected to open BaiTestTabActivity with a TestCategory under bundle
        // "TEST_CATEGORY", key "CATEGORY", and id i + 1. So rlStudyCentre gives 1, rlPronunciation
        // 2 and rlExamPractice 3.
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(BaiTestTabActivity.class.getName(), started.getComponent().getClassName());
            TestCategory category = (TestCategory) started.getBundleExtra("TEST_CATEGORY").getSerializable("CATEGORY");
            assertEquals(i + 1, category.getId());
        }
    }

    @Test
    public void switchLanguageShowsBothDictionaries() {
        SwitchLanguageActivity a = open(SwitchLanguageActivity.class);
        assertEquals(a.getString(R.string.dict_11), text(a, R.id.tvEnglishSpanish));
        assertEquals(a.getString(R.string.dict_22), text(a, R.id.tvSpanishEnglish));
    }

    @Test
    public void confirmAnswersOkOrCancelInType() {
        ConfirmNotificationActivity ok = open(ConfirmNotificationActivity.class, "DESCRIPTION", "Delete it?");
        assertEquals("Delete it?", text(ok, R.id.tvDescription));
        assertEquals("OK", answer(ok, R.id.btnOk, "TYPE"));
        // The cancel case is opened with no extras, so OK and Cancel are told apart only by the
        // TYPE value.
        assertEquals("CANCEL", answer(open(ConfirmNotificationActivity.class), R.id.btnCancel, "TYPE"));
    }

    @Test
    public void confirm2AnswersInStatusAndEchoesType() {
        // SettingActivity's reset-history request
        String[] extras = {"TITLE", "Warning", "DESCRIPTION", "Are you sure you want remove your history ?",
                "BTN_OK", "Remove", "TYPE", "RESET_HISTORY"};
        ConfirmNotification2Activity ok = open(ConfirmNotification2Activity.class, extras);
        assertEquals("Warning", text(ok, R.id.tvTitle));
        assertEquals("Remove", text(ok, R.id.tvOk));
        // This popup answers under STATUS and copies the caller's TYPE back, so the caller can
        // tell which request the answer belongs to.
        assertEquals("OK", answer(ok, R.id.tvOk, "STATUS"));
        assertEquals("RESET_HISTORY", shadowOf(ok).getResultIntent().getStringExtra("TYPE"));

        ConfirmNotification2Activity cancel = open(ConfirmNotification2Activity.class, extras);
        assertEquals("CANCEL", answer(cancel, R.id.tvCancel, "STATUS"));
        assertEquals("RESET_HISTORY", shadowOf(cancel).getResultIntent().getStringExtra("TYPE"));
    }

    @Test
    public void notificationShowsDescriptionAndOkCloses() {
        NotificationActivity a = open(NotificationActivity.class, "DESCRIPTION", "Saved");
        assertEquals("Saved", text(a, R.id.tvDescription));
        a.findViewById(R.id.btnOk).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void dialogInputHandsTextOnAndCancelCloses() {
        // A plain Activity is enough as the dialog's host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> got = new ArrayList<>();
        DialogInput.ProcessDialogInput listener = new DialogInput.ProcessDialogInput() {
            @Override public void click_Ok(String content) { got.add(content); }
            @Override public void click_Cancel() { got.add("cancel"); }
        };
        DialogInput dialog = new DialogInput(host, "Rename", "you_1", true, true, listener);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_msg_title).getVisibility());
        ((EditText) dialog.findViewById(R.id.dialog_edt_content)).setText("apple");
        // OK is expected to pass the typed text to click_Ok yet keep the dialog showing. Only
        // Cancel dismisses it, and got records the calls in order.
        dialog.findViewById(R.id.dialog_msg_btnOK).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_msg_btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("apple", "cancel"), got);

        // An empty title hides the title view, which is checked without calling show().
        DialogInput untitled = new DialogInput(host, "", "", true, true, listener);
        assertEquals(View.GONE, untitled.findViewById(R.id.dialog_msg_title).getVisibility());
    }
}
