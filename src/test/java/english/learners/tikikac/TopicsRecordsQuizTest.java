package english.learners.tikikac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import english.learners.tikikac.model.database.DatabaseHelper;
import english.learners.tikikac.model.entity.Topic;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.utils.Session;
import english.learners.tikikac.view.BaiTestTabActivity;
import english.learners.tikikac.view.QuizzesEnglishActivity;
import english.learners.tikikac.view.RecordActivity;
import english.learners.tikikac.view.TopicActivity;
import english.learners.tikikac.view.TopicWordActivity;
import english.learners.tikikac.view.WordDetailActivity;
import english.learners.tikikac.view.WordDetailTabActivity;

import java.util.ArrayList;

/** Topics, recordings and quizzes, from their screens (the sample database). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TopicsRecordsQuizTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.startApi();
    }

    private static String row(String query) {
        Cursor c = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), null).getWritableDatabase().rawQuery(query, null);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    private static RecyclerView.ViewHolder rowAt(RecyclerView list, int position) {
        TestUtil.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static WebViewClient client(TopicActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.webviewTopic)).getWebViewClient();
    }

    private static Intent follow(TopicActivity a, String link, Class<?> target) {
        assertTrue(client(a).shouldOverrideUrlLoading(a.findViewById(R.id.webviewTopic), "file://" + link));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void topicLinksOpenTheTopicOrItsWordsAndUnknownIsEmpty() {
        TopicActivity a = Robolectric.buildActivity(TopicActivity.class).setup().get();
        String page = shadowOf((WebView) a.findViewById(R.id.webviewTopic)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("href=\"/topic/food\"") && page.contains("href=\"/all/reading\""));

        Bundle word = follow(a, "/topic/food", WordDetailActivity.class).getBundleExtra("WORD");
        assertEquals("food", ((Topic) word.getSerializable("topic")).getCode());
        assertEquals("topic", word.getString("type"));
        assertEquals(0, word.getInt("index"));
        assertEquals(1, ((ArrayList<?>) word.getSerializable("objects")).size());

        Intent all = follow(a, "/all/food", TopicWordActivity.class);
        assertEquals("food", ((Topic) all.getSerializableExtra("TOPIC")).getCode());

        client(a).shouldOverrideUrlLoading(a.findViewById(R.id.webviewTopic), "file:///all/nothing");
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topicWordOpensTheWordDetail() {
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        Intent intent = follow(topics, "/all/food", TopicWordActivity.class);
        TopicWordActivity a = Robolectric.buildActivity(TopicWordActivity.class, intent).setup().get();
        rowAt(a.recyclerList, 1).itemView.performClick();

        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(WordDetailTabActivity.class.getName(), started.getComponent().getClassName());
        Bundle extras = started.getBundleExtra("WORD");
        assertEquals(1, extras.getInt("index"));
        assertEquals("", extras.getString("type"));
        ArrayList<Word> words = (ArrayList<Word>) extras.getSerializable("objects");
        assertEquals("banana", words.get(1).getWord());
        assertEquals(3, words.size());

        Session.setLangSwitch(a, "thai-english");
        TopicWordActivity thai = Robolectric.buildActivity(TopicWordActivity.class, intent).setup().get();
        assertEquals(1, thai.recyclerList.getAdapter().getItemCount());
        assertEquals("น้ำ", ((TextView) rowAt(thai.recyclerList, 0).itemView.findViewById(R.id.tvWord)).getText().toString());
    }

    @Test
    public void draftIsDroppedAndARecordRemoved() {
        RecordActivity a = Robolectric.buildActivity(RecordActivity.class).setup().get();
        assertEquals("0", row("SELECT COUNT(*) FROM record WHERE status = 0"));
        assertEquals(2, a.recyclerList.getAdapter().getItemCount());

        rowAt(a.recyclerList, 0).itemView.findViewById(R.id.btnRemove).performClick();
        assertEquals(1, a.recyclerList.getAdapter().getItemCount());
        assertEquals("apple", row("SELECT name FROM record"));
        assertEquals("Remove file record success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quizTabShowsItsGroupsAndAUnit() {
        QuizzesEnglishActivity quizzes = Robolectric.buildActivity(QuizzesEnglishActivity.class).setup().get();
        quizzes.findViewById(R.id.rlStudyCentre).performClick();
        Intent intent = shadowOf(quizzes).getNextStartedActivity();
        BaiTestTabActivity a = Robolectric.buildActivity(BaiTestTabActivity.class, intent).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(row("SELECT name FROM test_category WHERE id = 11"), tabs.getTabAt(0).getText().toString());

        WebView page = a.findViewById(R.id.webview);
        String unit = "SELECT content FROM test_unit WHERE category_id = %d ORDER BY id LIMIT 1 OFFSET %d";
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(row(String.format(unit, 111, 0))));

        a.findViewById(R.id.rlMenuLeft).performClick();
        RecyclerView menu = a.findViewById(R.id.reListCategory);
        assertEquals(2, menu.getAdapter().getItemCount());
        rowAt(menu, 1).itemView.performClick();
        assertEquals(4, menu.getAdapter().getItemCount());
        rowAt(menu, 3).itemView.performClick();
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(row(String.format(unit, 112, 1))));
        assertEquals(android.view.View.GONE, a.findViewById(R.id.rlWrapLeft).getVisibility());
        assertEquals("1", row("SELECT post FROM hits"));
    }

    @Test
    public void quizTabOpensWhenItsFirstGroupHasNoUnits() {
        QuizzesEnglishActivity quizzes = Robolectric.buildActivity(QuizzesEnglishActivity.class).setup().get();
        DatabaseHelper.getInstance(quizzes, null).getWritableDatabase().delete("test_unit", "category_id = ?", new String[]{"111"});
        quizzes.findViewById(R.id.rlStudyCentre).performClick();
        BaiTestTabActivity a = Robolectric.buildActivity(BaiTestTabActivity.class, shadowOf(quizzes).getNextStartedActivity()).setup().get();
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.reListCategory)).getAdapter().getItemCount());
    }
}
