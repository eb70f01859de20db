/*
 * Shows a one-button message dialog whose text is the DESCRIPTION extra. OK only finishes the
 * activity and returns no result to the caller.
 */
package english.learners.tikikac.popup;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import english.learners.tikikac.R;

public class NotificationActivity  extends AppCompatActivity {
    Button btnOk;
    TextView tvDescription;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // This is the same 250 by 190 dp window as the two-button confirm dialog; at density 1.5
        // it is 375 by 285 px.
        int width = (int)(250 * Resources.getSystem().getDisplayMetrics().density);
        int heigh = (int)(190 * Resources.getSystem().getDisplayMetrics().density);
        getWindow().setLayout(width,heigh);

        btnOk = (Button) findViewById(R.id.btnOk);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        String description = getIntent().getStringExtra("DESCRIPTION");
        tvDescription.setText(description);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
