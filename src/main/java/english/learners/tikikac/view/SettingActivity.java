/*
 * Settings screen that saves user choices through Session and applies them at once. onCreate binds
 * every row and switch to this activity as the single click and checked-change listener, restores
 * the switch states and dictionary label from Session, colours the bars from the stored theme and
 * adds a footer banner. Destructive actions go through a confirmation activity started for result;
 * onActivityResult reads back its TYPE and STATUS extras to run the matching WordInterator delete.
 * Removing ads plays a rewarded video through Admob and, on reward, zeroes the ad flags saved by
 * AdsInterator. On stop, the activity sets a result code and finishes.
 */
package english.learners.tikikac.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

import english.learners.tikikac.R;
import english.learners.tikikac.ads.Admob;
import english.learners.tikikac.model.AdsInterator;
import english.learners.tikikac.model.WordInterator;
import english.learners.tikikac.model.entity.Ads;
import english.learners.tikikac.popup.ConfirmNotification2Activity;
import english.learners.tikikac.utils.BaseSettup;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.MyActivity;
import english.learners.tikikac.utils.Session;

public class SettingActivity extends MyActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener{

    RelativeLayout rlClearFavourite, rlClearHistory, rlRules, rlTellFiends, rlUsApp, rlFanpage,
    rlBoxRate, rlAboutWebsite,rlDictionary, rlPopupDict, rlDict1, rlDict2,rlTopBar,rlDownload, rlDisableAdsView, rlNotifications,rlContent, rlWrapper;
    TextView tvDictionary, tvBlue, tvGreen, tvRed;
    Button btnRateCancel,btnRateOk;
    Switch SwitchTab, SwitchNotifications;
    ImageView ivClose;
    ProgressBar progressBar, progress;
    /**
     * TYPE values sent to the confirmation activity and compared with equals against the TYPE it
     * returns in onActivityResult.
     */
    public static String RESET_FAVORITES = "RESET_FAVORITES";
    public static String RESET_HISTORY = "RESET_HISTORY";
    public static String DOWNLOAD_DB = "DOWNLOAD_DB";
    public static String DONATE = "DONATE";

    RelativeLayout rlRemoveAds;
    WordInterator wordInterator;
    /**
     * Created in onCreate. DisableAddsClick uses admob to show the video and adsInterator to read
     * and save the ad flags.
     */
    Admob admob = null;
    AdsInterator adsInterator = null;
    BaseSettup baseSettup;
    /**
     * Holds the ad settings read in onRewarded before they are changed and saved.
     */
    Ads ads;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // InitID must run first: SetColorStatusBar reads rlTopBar and the colour TextViews, and
        // the setChecked calls below need the switches.
        InitID();
        SetColorStatusBar();

        admob = new Admob(this);
        adsInterator = new AdsInterator(this);

        // The listeners are already attached by InitID. A stored value of true changes each switch
        // from its unchecked default, so onCheckedChanged fires and writes the same value back;
        // for notifications, this also repeats the topic subscribe.
        SwitchTab.setChecked(Session.getTabConfig(this));
        SwitchNotifications.setChecked(Session.getNotificationsSwitch(this));

        // Any stored value other than english-longman, including the thai-english value saved by
        // rlDict2, shows the second dictionary label.
        if (Session.getLangSwitch(this).equals("english-longman")) {
            tvDictionary.setText(getResources().getString(R.string.dict_11));
        } else {
            tvDictionary.setText(getResources().getString(R.string.dict_22));
        }
        wordInterator = new WordInterator(this);


        baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_2), rlWrapper, rlContent);

    }

    private void SetColorStatusBar() {
        String color = Session.getColorTheme(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(color));
        // These three strings must match, character for character, the values written by
        // ChangeColorTheme. A stored colour that matches none of them leaves the selected state of
        // the three swatches unchanged.
        if (color.equals("#025197")) {
            tvBlue.setSelected(true);
            tvRed.setSelected(false);
            tvGreen.setSelected(false);
        } else if (color.equals("#03AE9E")) {
            tvBlue.setSelected(false);
            tvRed.setSelected(false);
            tvGreen.setSelected(true);
        } else if (color.equals("#B80E1D")) {
            tvBlue.setSelected(false);
            tvRed.setSelected(true);
            tvGreen.setSelected(false);
        }
    }


    private void InitID() {
        rlWrapper = (RelativeLayout)findViewById(R.id.rlWrapper);
        rlContent = (RelativeLayout)findViewById(R.id.rlContent);

        ivClose = (ImageView) findViewById(R.id.ivClose);
        rlRemoveAds = (RelativeLayout) findViewById(R.id.rlRemoveAds);
        rlDisableAdsView = (RelativeLayout) findViewById(R.id.rlDisableAdsView);
        rlClearFavourite = (RelativeLayout) findViewById(R.id.rlClearFavourite);
        rlClearHistory = (RelativeLayout) findViewById(R.id.rlClearHistory);
        rlRules = (RelativeLayout) findViewById(R.id.rlRules);
        rlTellFiends = (RelativeLayout) findViewById(R.id.rlTellFiends);
        rlUsApp = (RelativeLayout) findViewById(R.id.rlUsApp);
        rlFanpage = (RelativeLayout) findViewById(R.id.rlFanpage);
        rlBoxRate = (RelativeLayout) findViewById(R.id.rlBoxRate);
        btnRateCancel = (Button) findViewById(R.id.btnRateCancel);
        btnRateOk = (Button) findViewById(R.id.btnRateOk);
        rlAboutWebsite = (RelativeLayout) findViewById(R.id.rlAboutWebsite);
        rlDictionary = (RelativeLayout) findViewById(R.id.rlDictionary);
        rlPopupDict = (RelativeLayout) findViewById(R.id.rlPopupDict);
        rlDict1 = (RelativeLayout) findViewById(R.id.rlDict1);
        rlDict2 = (RelativeLayout) findViewById(R.id.rlDict2);

        tvDictionary = (TextView) findViewById(R.id.tvDictionary);
        tvBlue = (TextView) findViewById(R.id.tvBlue);
        tvGreen = (TextView) findViewById(R.id.tvGreen);
        tvRed = (TextView) findViewById(R.id.tvRed);

        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);

        SwitchTab = (Switch) findViewById(R.id.SwitchTab);
        SwitchNotifications = (Switch) findViewById(R.id.SwitchNotifications);

        rlDownload = (RelativeLayout) findViewById(R.id.rlDownload);
        progress = (ProgressBar) findViewById(R.id.progress);

        ivClose.setOnClickListener(this);
        rlRemoveAds.setOnClickListener(this);
        rlDisableAdsView.setOnClickListener(this);
        rlClearFavourite.setOnClickListener(this);
        rlClearHistory.setOnClickListener(this);
        rlRules.setOnClickListener(this);
        rlTellFiends.setOnClickListener(this);
        rlUsApp.setOnClickListener(this);
        rlFanpage.setOnClickListener(this);
        btnRateCancel.setOnClickListener(this);
        btnRateOk.setOnClickListener(this);
        rlAboutWebsite.setOnClickListener(this);
        rlDictionary.setOnClickListener(this);
        rlPopupDict.setOnClickListener(this);
        rlDict1.setOnClickListener(this);
        rlDict2.setOnClickListener(this);
        tvBlue.setOnClickListener(this);
        tvGreen.setOnClickListener(this);
        tvRed.setOnClickListener(this);
        SwitchTab.setOnCheckedChangeListener(this);
        SwitchNotifications.setOnCheckedChangeListener(this);

        rlDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.ivClose) {
            finish();
        } else if (id == R.id.btnRateCancel) {
            rlBoxRate.setVisibility(View.GONE);
        } else if (id == R.id.btnRateOk) {
            Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id=english.learners.tikikac");
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(launchBrowser);
        } else if (id == R.id.rlRemoveAds) {
            // no action
        } else if (id == R.id.rlClearFavourite) {
            ResetFavorites();
        } else if (id == R.id.rlClearHistory) {
            ResetHistory();
        } else if (id == R.id.rlUsApp) {
            Intent intent = new Intent(this, UsAppActivity.class);
            startActivity(intent);
        } else if (id == R.id.rlTellFiends) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=english.learners.tikikac");
            sendIntent.setType("text/plain");
            // createChooser makes the user pick, each time, which app receives the shared store
            // link.
            startActivity(Intent.createChooser(sendIntent, ""));
        } else if (id == R.id.rlFanpage) {
            Intent intent = null;
            try {
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // which sends control to the catch and the web URL. When the package is present,
                // the app-scheme URI is used instead.
                this.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/1000000000000000"));

            } catch (Exception e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fb.com/sample-dictionary-page"));
            }
            startActivity(intent);
        } else if (id == R.id.rlAboutWebsite) {
            Uri uriUrl = Uri.parse("https://dictionary-site.example");
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(launchBrowser);
        } else if (id == R.id.rlRules) {
            Intent intent = new Intent(this, RulesActivity.class);
            startActivity(intent);
        } else if (id == R.id.rlDisableAdsView) {
            // The spinner is shown before the video is requested; each of the four Admob callbacks
            // in DisableAdsClick hides it again.
            progress.setVisibility(View.VISIBLE);
            DisableAdsClick();
        } else if (id == R.id.rlDictionary) {
            // The dictionary row and the popup's own background both toggle the popup, so a tap on
            // the open popup outside a choice closes it.
            ShowHideDict();
        } else if (id == R.id.rlPopupDict) {
            ShowHideDict();
        } else if (id == R.id.rlDict1) {
            // ChangeDict saves the choice and toggles the popup closed. The label is set here
            // because Session is read for it only in onCreate.
            ChangeDict("english-longman");
            tvDictionary.setText(getResources().getString(R.string.dict_11));
        } else if (id == R.id.rlDict2) {
            ChangeDict("thai-english");
            tvDictionary.setText(getResources().getString(R.string.dict_22));
        } else if (id == R.id.tvBlue) {
            ChangeColorTheme("blue");
        } else if (id == R.id.tvGreen) {
            ChangeColorTheme("green");
        } else if (id == R.id.tvRed) {
            ChangeColorTheme("red");
        } else if (id == R.id.rlDownload) {
            DownloadData();
        }
    }


    private void ResetFavorites() {

        // The confirmation activity receives its texts and TYPE as extras; onActivityResult
        // expects it to return the same TYPE, with STATUS set to OK, to proceed.
        Intent intent = new Intent(this, ConfirmNotification2Activity.class);
        intent.putExtra("TITLE", "Warning");
        intent.putExtra("DESCRIPTION", "Are you sure you want remove your favorites ?");
        intent.putExtra("BTN_OK", "Remove");
        intent.putExtra("TYPE", RESET_FAVORITES);
        startActivityForResult(intent, Contants.REQUEST_CODE_CONFIRM);
    }

    private void ResetHistory() {


        Intent intent = new Intent(this, ConfirmNotification2Activity.class);
        intent.putExtra("TITLE", "Warning");
        intent.putExtra("DESCRIPTION", "Are you sure you want remove your history ?");
        intent.putExtra("BTN_OK", "Remove");
        intent.putExtra("TYPE", RESET_HISTORY);
        startActivityForResult(intent, Contants.REQUEST_CODE_CONFIRM);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only STATUS equal to OK runs a delete. If a cancelled confirmation returns no Intent,
        // data is null; the resulting NullPointerException is caught and printed, so nothing is
        // deleted.
        if (requestCode == Contants.REQUEST_CODE_CONFIRM) {
            try {
                String type = data.getStringExtra("TYPE");
                String ok = data.getStringExtra("STATUS");
                if (ok.equals("OK")) {
                    if (type.equals(RESET_FAVORITES)) {
                        // The delete is given the dictionary key currently saved in Session, the
                        // same value that rlDict1 and rlDict2 write.
                        wordInterator.DeleteAllFavorites(Session.getLangSwitch(this));
                        Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
                    } else if (type.equals(RESET_HISTORY)) {
                        wordInterator.DeleteAllHistory(Session.getLangSwitch(this));
                        Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
                    }else if (type.equals(DOWNLOAD_DB)) {

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void ChangeColorTheme(String color) {
        // Only the three names passed from onClick are mapped. SetColorStatusBar then rereads the
        // saved value, so the bars and the swatch selection update without restarting the screen.
        String colorValue = "";
        if (color.equals("blue")) {
            colorValue = "#025197";
        } else if (color.equals("green")) {
            colorValue = "#03AE9E";
        } else if (color.equals("red")) {
            colorValue = "#B80E1D";
        }
        Session.setColorTheme(this, colorValue);
        SetColorStatusBar();
    }

    private void DisableAds() {

    }

    private void ShowHideDict(){
        // GONE and INVISIBLE both count as hidden here, so either one becomes VISIBLE.
        if(rlPopupDict.getVisibility() == View.VISIBLE){
            rlPopupDict.setVisibility(View.GONE);
        }else{
            rlPopupDict.setVisibility(View.VISIBLE);
        }
    }

    private void ChangeDict(String type) {
        Session.setLangSwitch(this, type);
        ShowHideDict();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Runs whenever the screen leaves the foreground. The caller gets
        // RESULT_CODE_CHANGE_DICTIONARY with the launching Intent whether or not the dictionary
        // changed, and the activity is finished rather than kept in the back stack.
        Intent data = getIntent();
        setResult(Contants.RESULT_CODE_CHANGE_DICTIONARY, data);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();

        // Both switches share this listener and are told apart by view id.
        if (R.id.SwitchTab == id) {
            Session.setTabConfig(this, isChecked);
        } else if (R.id.SwitchNotifications == id) {
            // The topic name comes from a string resource. The switch state is saved right after
            // the subscribe or unsubscribe request is made, without waiting for its outcome.
            if (isChecked)
                FirebaseMessaging.getInstance().subscribeToTopic(getResources().getString(R.string.default_notification_word_day));
            else
                FirebaseMessaging.getInstance().unsubscribeFromTopic(getResources().getString(R.string.default_notification_word_day));
            Session.setNotificationsSwitch(this, isChecked);
        }
    }


    private void DownloadData() {
        Intent intent = new Intent(this, DownloadDataActivity.class);
        startActivity(intent);
    }

    private void DisableAdsClick() {
        // The rewarded-video ad unit id comes from a string resource; the listener below receives
        // the ad's lifecycle events.
        admob.SetRewardedVideo(getResources().getString(R.string.ads_video_1),new Admob.Listener() {
            @Override
            public void onAdClosed() {
                // Closing the video hides the spinner and shows a toast whether or not onRewarded
                // was called first.
                Toast.makeText(SettingActivity.this, "Close Ads", Toast.LENGTH_SHORT).show();
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onRewarded() {
                progress.setVisibility(View.GONE);
                // Reads the current ad settings, sets the video and footer banner flags to 0 and
                // saves them through DisableAds.
                ads = adsInterator.GetAds();
                ads.setOpen_video(0);
                ads.setOpen_banner_footer(0);
                adsInterator.DisableAds(ads);
                Toast.makeText(SettingActivity.this, "Disable Ads Success", Toast.LENGTH_SHORT).show();

            }
        });
    }


}
