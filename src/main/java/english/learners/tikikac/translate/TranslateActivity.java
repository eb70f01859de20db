/*
 * Runs a two-language translation screen: typed text goes to TranslateInterator.TransServer with
 * the current source and target codes, and a successful reply fills tvTranslatedResult, which the
 * copy and share buttons read. The direction lives in Session and is mirrored in hashMapTrans,
 * which onCreate loads and DoiTrans rewrites. The last reply is kept in trans so the speaker
 * button can ask TransPlayMp3 for audio and play it through OpenMp3AsyncTask, swapping the icon
 * for a progress bar and then a wave animation. A right-side drawer and a footer banner are set up
 * once in onCreate.
 */
package english.learners.tikikac.translate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import english.learners.tikikac.R;
import english.learners.tikikac.listener.OpenMp3AsyncTask;
import english.learners.tikikac.menu.MenuMoreAppDrawnerFragment;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.utils.BaseSettup;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.MyActivity;
import english.learners.tikikac.utils.NetworkUtils;
import english.learners.tikikac.utils.Session;

import java.util.HashMap;

public class TranslateActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose, ivMore;
    ImageView ivCopy, ivTranslateShare, ivSpeaker;
    RelativeLayout rlDoiTrans, rlButtonTrans;
    RelativeLayout rlContent, rlWrapper;
    EditText etSource;
    TextView tvAc, tvNotification, tvSource, tvTranslated, tvTranslatedResult;
    ProgressBar progressBar, progressBarTrans;
    ProgressBar progressBarPhatAm;
    RelativeLayout rlBoxTranslated;
    Toolbar toolbar = null;
    DrawerLayout drawerLayout = null;

    TranslateInterator translateInterator;
    /**
     * Last reply from TransServer, stored whatever its result field says; it is null until the
     * first reply arrives, and Spelling does nothing but show a toast while it is null.
     */
    Trans trans = null;
    /**
     * Direction map with keys "source" and "translate", each expected to hold TRANS_1 or TRANS_2;
     * the empty map made here is replaced by the Session copy in onCreate before any click handler
     * reads it.
     */
    HashMap<String, String> hashMapTrans = new HashMap();

    /**
     * Order matters: the layout must be set before InitID looks up views, and the drawer fragment
     * can only be set up after InitID has filled drawerLayout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        InitID();
        translateInterator = new TranslateInterator(this);
        //Init Navigation Header;
        MenuMoreAppDrawnerFragment menuMoreAppDrawnerFragment = (MenuMoreAppDrawnerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        menuMoreAppDrawnerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);

        //Language
        hashMapTrans = Session.getTransSwitch(this);
        // Both keys must be present, since equals is called on the looked-up value; a code other
        // than TRANS_1 or TRANS_2 leaves the label as the layout defined it.
        if (hashMapTrans.get("source").equals(Contants.TRANS_1))
            tvSource.setText(getResources().getString(R.string.trans_1));
        else if (hashMapTrans.get("source").equals(Contants.TRANS_2)) {
            tvSource.setText(getResources().getString(R.string.trans_2));
        }
        if (hashMapTrans.get("translate").equals(Contants.TRANS_1))
            tvTranslated.setText(getResources().getString(R.string.trans_1));
        else if (hashMapTrans.get("translate").equals(Contants.TRANS_2)) {
            tvTranslated.setText(getResources().getString(R.string.trans_2));
        }

        //Ads
        BaseSettup baseSettup = new BaseSettup(this);
        // The banner appears only when the stored ad settings allow it, as decided in
        // BaseSettup.SetAdsBannerFooter.
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    /**
     * Binds every view field and registers this activity as click listener for the seven clickable
     * views; it must run after setContentView, because findViewById returns null without the
     * layout.
     */
    private void InitID() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        rlWrapper = (RelativeLayout) findViewById(R.id.rlWrapper);
        rlContent = (RelativeLayout) findViewById(R.id.rlContent);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBarTrans = (ProgressBar) findViewById(R.id.progressBarTrans);
        tvSource = (TextView) findViewById(R.id.tvSource);
        tvTranslated = (TextView) findViewById(R.id.tvTranslated);
        tvTranslatedResult = (TextView) findViewById(R.id.tvTranslatedResult);
        rlDoiTrans = (RelativeLayout) findViewById(R.id.rlDoiTrans);
        rlButtonTrans = (RelativeLayout) findViewById(R.id.rlButtonTrans);
        rlBoxTranslated = (RelativeLayout) findViewById(R.id.rlBoxTranslated);
        etSource = (EditText) findViewById(R.id.etSource);
        tvAc = (TextView) findViewById(R.id.tvAc);
        ivCopy = (ImageView) findViewById(R.id.ivCopy);
        ivTranslateShare = (ImageView) findViewById(R.id.ivTranslateShare);
        ivSpeaker = (ImageView) findViewById(R.id.ivSpeaker);
        progressBarPhatAm = (ProgressBar) findViewById(R.id.progressBarPhatAm);
        tvNotification = (TextView) findViewById(R.id.tvNotification);
        ivMore = (ImageView) findViewById(R.id.ivMore);

        //Navigation
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        //Event
        ivClose.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        rlDoiTrans.setOnClickListener(this);
        rlButtonTrans.setOnClickListener(this);
        ivCopy.setOnClickListener(this);
        ivTranslateShare.setOnClickListener(this);
        ivSpeaker.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id registered in InitID maps to one branch; any other id does nothing.
        int id = v.getId();
        if (id == R.id.ivClose) {
            finish();
        } else if (id == R.id.ivMore) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else if (id == R.id.rlDoiTrans) {
            DoiTrans();
        } else if (id == R.id.rlButtonTrans) {
            Translate();
        } else if (id == R.id.ivCopy) {
            // Copies whatever tvTranslatedResult currently shows, even when nothing has been
            // translated yet.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", tvTranslatedResult.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(TranslateActivity.this, "Copy success", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.ivTranslateShare) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, tvTranslatedResult.getText().toString());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, ""));
        } else if (id == R.id.ivSpeaker) {
            Spelling();
        }
    }

    /**
     * Swaps direction: the reversed pair is written to Session, both labels are flipped, and the
     * map is re-read so the next Translate uses the new codes. With source "en" and target "th",
     * one tap gives source "th" and target "en"; a second tap restores the first. The shown result
     * and trans are left unchanged.
     */
    private void DoiTrans() {
        if (hashMapTrans.get("source").equals(Contants.TRANS_1)) {
            Session.setTransSwitch(this, Contants.TRANS_2, Contants.TRANS_1);
            tvSource.setText(getResources().getString(R.string.trans_2));
            tvTranslated.setText(getResources().getString(R.string.trans_1));
        } else if (hashMapTrans.get("source").equals(Contants.TRANS_2)) {
            Session.setTransSwitch(this, Contants.TRANS_1, Contants.TRANS_2);
            tvSource.setText(getResources().getString(R.string.trans_1));
            tvTranslated.setText(getResources().getString(R.string.trans_2));
        }
        // Re-reading from Session keeps hashMapTrans equal to the stored setting; without it a
        // second tap would still see the old source and write the same pair again.
        hashMapTrans = Session.getTransSwitch(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the right drawer if it is open, and only leaves the screen when it is
        // already closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Checks network, then that the text is non-empty, before calling TransServer; text made only
     * of spaces passes the length check and is sent. The codes are read from hashMapTrans at call
     * time, so a swap afterwards does not affect a request already sent.
     */
    private void Translate() {
        if (NetworkUtils.hasNetWork(this)) {
            String value = etSource.getText().toString();
            if (value.length() > 0) {
                // The spinner replaces tvAc until a callback arrives; both callbacks undo this
                // swap.
                progressBarTrans.setVisibility(View.VISIBLE);
                tvAc.setVisibility(View.GONE);

                String source = hashMapTrans.get("source");
                String translate = hashMapTrans.get("translate");
                translateInterator.TransServer(value, source, translate, new LoadCallBackListenerOut<Trans>() {
                    @Override
                    public void onSuccess(Trans tr) {
                        // The reply is kept even when result is not "success", so the speaker
                        // button can then be used on it.
                        trans = tr;
                        progressBarTrans.setVisibility(View.GONE);
                        tvAc.setVisibility(View.VISIBLE);
                        // Only a "success" reply changes the shown text; anything else leaves the
                        // previous translation on screen and shows a toast.
                        if (tr.getResult().equals("success")) {
                            tvTranslatedResult.setText(tr.translated_text);
                        } else {
                            //Hien ra khong co noi dung
                            Toast.makeText(TranslateActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onErrorNoNetwork(Trans object) {
                        progressBarTrans.setVisibility(View.GONE);
                        tvAc.setVisibility(View.VISIBLE);
                        Toast.makeText(TranslateActivity.this, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(TranslateActivity.this, "Empty value", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(TranslateActivity.this, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches audio for the last reply in two steps: TransPlayMp3 returns a string that is handed
     * to OpenMp3AsyncTask, whose listener then drives the speaker icon and progress bar.
     */
    private void Spelling() {
        if (trans != null) {
            progressBarPhatAm.setVisibility(View.VISIBLE);
            ivSpeaker.setVisibility(View.GONE);
            translateInterator.TransPlayMp3(trans, new LoadCallBackListenerOut<String>() {
                @Override
                public void onSuccess(String object) {
                    try {
                        ivSpeaker.setImageBitmap(null);
                        // The wave drawable is set as background and read back as an
                        // AnimationDrawable; if that cast or any step up to execute throws, the
                        // catch shows the retry toast.
                        ivSpeaker.setBackgroundResource(R.drawable.wave_animation);
                        final AnimationDrawable waveAnimation = (AnimationDrawable) ivSpeaker.getBackground();
                        // Network is checked again because time may have passed since the reply;
                        // without it the static speaker image is restored and a toast shown.
                        if (NetworkUtils.hasNetWork(TranslateActivity.this)) {
                            OpenMp3AsyncTask openMp3AsyncTask = new OpenMp3AsyncTask(TranslateActivity.this, object, "", new OpenMp3AsyncTask.Mp3AsyncTaskListener() {
                                @Override
                                public void Start() {
                                    ivSpeaker.setVisibility(View.GONE);
                                    progressBarPhatAm.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void Success() {
                                    ivSpeaker.setVisibility(View.VISIBLE);
                                    progressBarPhatAm.setVisibility(View.GONE);
                                    waveAnimation.start();
                                }

                                @Override
                                public void PlayDone() {
                                    progressBarPhatAm.setVisibility(View.GONE);
                                    waveAnimation.stop();
                                    ivSpeaker.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_speaker_white));
                                }

                                @Override
                                public void Error() {
                                    ivSpeaker.setVisibility(View.VISIBLE);
                                    progressBarPhatAm.setVisibility(View.GONE);
                                    ivSpeaker.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_speaker_white));
                                    Toast.makeText(TranslateActivity.this, getResources().getString(R.string.again), Toast.LENGTH_SHORT).show();
                                }
                            });
                            openMp3AsyncTask.execute();
                        } else {
                            ivSpeaker.setVisibility(View.VISIBLE);
                            progressBarPhatAm.setVisibility(View.GONE);
                            ivSpeaker.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_speaker_white));
                            Toast.makeText(TranslateActivity.this, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(TranslateActivity.this, getResources().getString(R.string.again), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onErrorNoNetwork(String object) {
                    ivSpeaker.setVisibility(View.VISIBLE);
                    progressBarPhatAm.setVisibility(View.GONE);
                }
            });
        } else {
            Toast.makeText(TranslateActivity.this, getResources().getString(R.string.empty), Toast.LENGTH_SHORT).show();
        }
    }
}
