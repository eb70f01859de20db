/*
 * Shows a small confirm dialog and reports the user's choice back to the caller through setResult
 * with Contants.RESULT_CODE_CONFIRM. The title, description, OK label and a TYPE tag all come from
 * the launching intent's extras. Each button writes STATUS ("OK" or "CANCEL") and the TYPE the
 * dialog was opened with onto that same intent, so the caller gets its own extras back with the
 * answer. onStop separately records a CANCEL result tagged "AC".
 */
package english.learners.tikikac.popup;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.utils.Contants;

public class ConfirmNotification2Activity extends AppCompatActivity implements View.OnClickListener {
    TextView tvCancel;
    TextView tvOk;
    TextView tvTitle;
    TextView tvDescription;
    /**
     * Static, so every instance of this dialog shares it. Each onCreate replaces it with the TYPE
     * extra, which is null when that extra is absent.
     */
    public static String TYPE;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_2);
        // 280 by 160 dp are converted to pixels with the system display density; at density 2.0
        // the window is 560 by 320 px.
        int width = (int)(280 * Resources.getSystem().getDisplayMetrics().density);
        int heigh = (int)(160 * Resources.getSystem().getDisplayMetrics().density);
        getWindow().setLayout(width,heigh);

        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvOk = (TextView) findViewById(R.id.tvOk);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDescription = (TextView) findViewById(R.id.tvDescription);

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        String title = getIntent().getStringExtra("TITLE");
        tvTitle.setText(title);
        String description = getIntent().getStringExtra("DESCRIPTION");
        tvDescription.setText(description);

        String ok = getIntent().getStringExtra("BTN_OK");
        tvOk.setText(ok);

        TYPE = "";
        TYPE = getIntent().getStringExtra("TYPE");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                // getIntent() returns the launching intent, so the result also carries its TITLE,
                // DESCRIPTION and BTN_OK extras.
                Intent start = getIntent();
                start.putExtra("STATUS", "CANCEL");
                start.putExtra("TYPE", TYPE);
                setResult(Contants.RESULT_CODE_CONFIRM, start);
                finish();
                break;

            case R.id.tvOk:
                Intent okIntent = getIntent();
                okIntent.putExtra("STATUS", "OK");
                okIntent.putExtra("TYPE", TYPE);
                setResult(Contants.RESULT_CODE_CONFIRM, okIntent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the dialog is stopped, for example because the user leaves the screen, this leaves
        // STATUS CANCEL with TYPE "AC" as the pending result, not the TYPE the dialog was opened
        // with.
        Intent start = getIntent();
        start.putExtra("STATUS", "CANCEL");
        start.putExtra("TYPE", "AC");
        setResult(Contants.RESULT_CODE_CONFIRM, start);

    }
}
