/*
 * Lists every topic in a WebView and turns taps on its links into navigation to other screens.
 * onCreate finds the views, tints the bars with the saved theme colour, builds the two
 * interactors, then calls LoadTopic. LoadTopic fetches topics through TopicInterator, writes them
 * as an HTML list and loads it against the asset folder. Each list item carries two relative
 * links; the WebViewClient intercepts them, looks the topic up by code through
 * WordDetailInterator, and opens either the word detail screen or the topic word list. A footer ad
 * banner is placed last.
 */
package english.learners.tikikac.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import english.learners.tikikac.R;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.TopicInterator;
import english.learners.tikikac.model.WordDetailInterator;
import english.learners.tikikac.model.entity.Topic;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.utils.BaseSettup;
import english.learners.tikikac.utils.MyActivity;
import english.learners.tikikac.utils.Session;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class TopicActivity extends MyActivity implements View.OnClickListener {

    TopicInterator topicInterator = null;
    RelativeLayout rlTopBar;
    ImageView ivClose;
    RelativeLayout rlWrapper, rlContent;
    WebView webviewTopic;
    ProgressBar progressBarTopic;
    WebSettings wsettings;
    WordDetailInterator wordDetailInterator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        InitId();
        SetColorStatusBar();
        // Both interactors must exist before LoadTopic, since its callbacks and link handler use
        // them.
        topicInterator = new TopicInterator(this);
        wordDetailInterator=new WordDetailInterator(this);
        LoadTopic();
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void InitId() {
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);
        webviewTopic = findViewById(R.id.webviewTopic);
        progressBarTopic = findViewById(R.id.progressBarTopic);
        //onclick
        ivClose.setOnClickListener(this);
    }

    /**
     * Applies the colour string saved in Session to the status bar on Android 5.0 and later and to
     * the top bar on every version; Color.parseColor throws IllegalArgumentException if the stored
     * string cannot be parsed.
     */
    private void SetColorStatusBar() {
        String color = Session.getColorTheme(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // The system-bar background flag is needed for setStatusBarColor to take effect, and a
            // translucent status flag would override the colour, so it is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(color));
    }

    private void LoadTopic() {
        progressBarTopic.setVisibility(View.VISIBLE);
        webviewTopic.setVisibility(View.GONE);
        wsettings = webviewTopic.getSettings();
        // Text zoom is a percentage read from Session, so 100 keeps normal size and 150 enlarges
        // text by half.
        wsettings.setTextZoom(Session.getSizeContent(this));
        webviewTopic.getSettings().setUseWideViewPort(true);

        wsettings.setJavaScriptEnabled(true);
        webviewTopic.getSettings().setDomStorageEnabled(true);
        webviewTopic.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        String head = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t<title></title>\n" +
                "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                "    \n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\" />\n" +
                "   \n" +
                "    <link href=\"html/css/topic.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "\n" +
                "</head>\n" +
                "<body>\n" +
                "\t<div  class=\"entry_content\">";
        String footer = "</div>\n" +
                "    \n" +
                "</body>\n" +
                "</html>";

        // A one-element array gives the anonymous callback a slot it can write into, since a
        // captured local variable cannot be reassigned.
        String content[] = {""};
        // content[0] is read right after this call returns, so the list reaches the page only if
        // onSuccess has run by then; onErrorNoNetwork leaves it empty and the page then holds only
        // head and footer.
        topicInterator.GetListAllTopic(new LoadCallBackListenerOut<ArrayList<Topic>>() {
            @Override
            public void onSuccess(ArrayList<Topic> object) {
                content[0] = content[0] + "<ul class=\"to2\">\n";
                for (int i = 0; i < object.size(); i++) {
                    // Each topic yields one list item with two links built from its code, for
                    // example code abc gives /topic/abc and /all/abc.
                    content[0] = content[0] + "<li><a class=\"one\"  href=\"/topic/" + object.get(i).getCode() + "\">" + object.get(i).getWord() + "</a> - <a href=\"/all/" + object.get(i).getCode() + "\" class=\"two\">view all word</a></li>";
                }
                content[0] = content[0] + "</ul>";
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Topic> object) {

            }
        });
        String result = content[0];
        // loading it into your WebView
        webviewTopic.getSettings().setAllowFileAccess(true);
        // The base URL lets the relative stylesheet and link paths resolve, and allowing file
        // access lets the page read the asset CSS.
        webviewTopic.loadDataWithBaseURL("file:///android_asset/html", head + result + footer, "text/html", "utf-8", null);
        // Both visibility swaps happen within this same method call, after the page load has been
        // started.
        webviewTopic.setVisibility(View.VISIBLE);
        progressBarTopic.setVisibility(View.GONE);
        webviewTopic.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            // Returning true keeps the WebView from loading any tapped link itself, so every link
            // is handled here. A link /topic/abc resolves against the base URL to the path
            // /topic/abc, and replace strips the prefix to leave the code abc.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    URL url_ = new URL(url);
                    if (url_.getPath().startsWith("/topic/")) {
                        String code_ = url_.getPath().replace("/topic/", "");
                       wordDetailInterator.GetOneTopic(code_, new LoadCallBackListenerOut<Topic>() {
                           @Override
                           public void onSuccess(Topic object) {
                               // On a null topic only a short Empty toast appears and no screen
                               // opens.
                               if (object!=null){
                                   // The detail screen receives a one-item list holding a new,
                                   // empty Word, the found topic, index 0 and type topic, all
                                   // packed in a bundle under the WORD extra.
                                   Word word=new Word();
                                   ArrayList<Word> list=new ArrayList<>();
                                   list.add(word);
                                   Intent intent = new Intent(TopicActivity.this, WordDetailActivity.class);
                                   Bundle extras = new Bundle();
                                   extras.putSerializable("objects", list);
                                   extras.putSerializable("topic", object);
                                   extras.putInt("index",0);
                                   extras.putString("type", "topic");
                                   intent.putExtra("WORD", extras);
                                   startActivity(intent);
                               }else {
                                   Toast.makeText(TopicActivity.this,"Empty",Toast.LENGTH_SHORT).show();
                               }
                           }

                           @Override
                           public void onErrorNoNetwork(Topic object) {

                           }
                       });
                    } else if (url_.getPath().startsWith("/all/")) {
                        String code_ = url_.getPath().replace("/all/", "");
                        wordDetailInterator.GetOneTopic(code_, new LoadCallBackListenerOut<Topic>() {
                            @Override
                            public void onSuccess(Topic object) {
                                if (object!=null){
                                    // TopicWordActivity reads this TOPIC extra and casts it back
                                    // to Topic.
                                    Intent intent = new Intent(TopicActivity.this, TopicWordActivity.class);
                                    intent.putExtra("TOPIC",object);
                                    startActivity(intent);
                                }else {
                                    Toast.makeText(TopicActivity.this,"Empty",Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onErrorNoNetwork(Topic object) {

                            }
                        });
                    }
                } catch (MalformedURLException e) {
                    // An unparsable URL is only logged; the method still returns true, so nothing
                    // loads.
                    e.printStackTrace();
                }

                return true;

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            finish();
        }
    }
}
