/*
 * Shows a fixed-size confirm dialog whose text comes from the DESCRIPTION extra, with two buttons
 * that each end it under Contants.RESULT_CODE_CONFIRM. Unlike the titled variant, the answer goes
 * in the TYPE extra ("OK" or "CANCEL") and no STATUS key is written, so callers of this dialog
 * must read TYPE. Leaving by any other route sets no result, so the caller gets the platform
 * default of RESULT_CANCELED with no data.
 */
package english.learners.tikikac.popup;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.utils.Contants;

public class ConfirmNotificationActivity extends AppCompatActivity {
    Button btnCancel;
    Button btnOk;
    TextView tvDescription;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_notification);
        // 250 by 190 dp in pixels; at density 3.0 the window is 750 by 570 px.
        int width = (int)(250 * Resources.getSystem().getDisplayMetrics().density);
        int heigh = (int)(190 * Resources.getSystem().getDisplayMetrics().density);
        getWindow().setLayout(width,heigh);

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnOk = (Button) findViewById(R.id.btnOk);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        String description = getIntent().getStringExtra("DESCRIPTION");
        tvDescription.setText(description);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The answer is written onto the launching intent, so its DESCRIPTION extra comes
                // back together with the answer.
                Intent okIntent = getIntent();
                okIntent.putExtra("TYPE", "OK");
                setResult(Contants.RESULT_CODE_CONFIRM, okIntent);
                finish();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent start = getIntent();
                start.putExtra("TYPE", "CANCEL");
                setResult(Contants.RESULT_CODE_CONFIRM, start);
                finish();
            }
        });
    }
}
