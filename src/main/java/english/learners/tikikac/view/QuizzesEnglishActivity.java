/*
 * Menu screen whose three tiles each open BaiTestTabActivity for a fixed test category, with a
 * themed top bar, a footer banner ad and a close button. Each tile builds a TestCategory from
 * constant values and puts it in a Bundle under CATEGORY. That Bundle goes into the intent extras
 * under TEST_CATEGORY, so the receiver must read the Bundle first and then take the category out
 * of it.
 */
package english.learners.tikikac.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.model.entity.TestCategory;
import english.learners.tikikac.utils.BaseSettup;
import english.learners.tikikac.utils.Session;

public class QuizzesEnglishActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout rlTopBar;
    ImageView ivClose;
    TextView tvTitle;
    RelativeLayout rlWrapper, rlContent;
    RelativeLayout rlTong, rlStudyCentre, rlPronunciation, rlExamPractice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizzes_english);
        InitId();
        SetColorStatusBar();
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void InitId() {
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);

        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        tvTitle = findViewById(R.id.tvTitle);

        rlStudyCentre = findViewById(R.id.rlStudyCentre);
        rlPronunciation = findViewById(R.id.rlPronunciation);
        rlExamPractice = findViewById(R.id.rlExamPractice);

        // The click listener is attached to the close button and the three tiles, and onClick
        // tells them apart by view id.
        ivClose.setOnClickListener(QuizzesEnglishActivity.this);
        rlStudyCentre.setOnClickListener(QuizzesEnglishActivity.this);

        rlPronunciation.setOnClickListener(QuizzesEnglishActivity.this);
        rlExamPractice.setOnClickListener(QuizzesEnglishActivity.this);
    }

    /**
     * The theme color from Session is applied to both the status bar and the top bar. The status
     * bar is only colored on Lollipop and later, because setStatusBarColor needs API 21.
     * Color.parseColor throws IllegalArgumentException for a string it can't parse.
     */
    private void SetColorStatusBar() {
        String color = Session.getColorTheme(QuizzesEnglishActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.ivClose == id) {
            finish();
        } else if (R.id.rlStudyCentre == id) {
            // The three tile branches differ only in the values passed to the TestCategory
            // constructor; the intent and Bundle setup is the same in each.
            TestCategory category = new TestCategory(1, "Study Centre", "study-centre", 0);
            Intent intent = new Intent(QuizzesEnglishActivity.this, BaiTestTabActivity.class);
            Bundle bundle = new Bundle();
            // The category goes into an inner Bundle rather than straight into the intent. The
            // receiver must therefore call getBundleExtra("TEST_CATEGORY") and then
            // getSerializable("CATEGORY") to get it back.
            bundle.putSerializable("CATEGORY", category);
            intent.putExtra("TEST_CATEGORY", bundle);
            startActivity(intent);

        } else if (R.id.rlPronunciation == id) {
            TestCategory category = new TestCategory(2, "Pronunciation", "pronunciation", 0);
            Intent intent = new Intent(QuizzesEnglishActivity.this, BaiTestTabActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CATEGORY", category);
            intent.putExtra("TEST_CATEGORY", bundle);
            startActivity(intent);

        } else if (R.id.rlExamPractice == id) {
            TestCategory category = new TestCategory(3, "Exam Practice", "exam-practice", 0);
            Intent intent = new Intent(QuizzesEnglishActivity.this, BaiTestTabActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CATEGORY", category);
            intent.putExtra("TEST_CATEGORY", bundle);
            startActivity(intent);
        }
    }
}
