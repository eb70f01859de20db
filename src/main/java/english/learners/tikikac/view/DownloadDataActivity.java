/*
 * Starts a DownloadTask as soon as the screen opens and shows its progress through the
 * DownloadTaskDelegate callbacks: onStart and onUpdate write the status text and bar, while
 * onSuccess and onFailure hide the cancel button and show the outcome. Cancel asks the task to
 * stop by file name and closes the screen; the close icon only closes it, without cancelling the
 * task.
 */
package english.learners.tikikac.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.utils.Contants;
import english.learners.tikikac.utils.DownloadTask;
import english.learners.tikikac.utils.DownloadTaskDelegate;
import english.learners.tikikac.utils.MyActivity;
import english.learners.tikikac.utils.Session;

import java.io.File;

/**
 * Downloads the data file of the chosen dictionary (e.g. english-longman.zip) into learners.dict.
 */
public class DownloadDataActivity extends MyActivity implements View.OnClickListener, DownloadTaskDelegate {
    RelativeLayout rlTopBar;
    ImageView ivClose;
    ProgressBar progressBar;
    TextView tvStatus;
    Button btnCancel;
    DownloadTask downloadTask;
    String file_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_data);
        InitId();
        SetColorStatusBar(rlTopBar);
        // The dictionary key from Session plus .zip; with nothing stored it is
        // Contants.DICT_ENGLISH_12 followed by .zip.
        file_name = Session.getLangSwitch(this) + ".zip";
        downloadTask = new DownloadTask(this, 0, file_name, this);
        // A new task is made in every onCreate, so a recreated activity starts another download;
        // the URL is the domain, then files/, then the file name.
        downloadTask.execute(Contants.DOMAIN + "files/" + file_name);
    }

    private void InitId() {
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        progressBar = findViewById(R.id.progressBar);
        tvStatus = findViewById(R.id.tvStatus);
        btnCancel = findViewById(R.id.btnCancel);
        ivClose.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            finish();
        } else if (id == R.id.btnCancel) {
            downloadTask.cancelDownload(file_name);
            finish();
        }
    }

    @Override
    public void onStart(int downloadType, int id) {
        tvStatus.setText("Downloading " + file_name);
    }

    @Override
    public void onUpdate(int downloadType, int id, int progress) {
        // Progress is treated as a percentage, e.g. 42 shows the file name followed by 42%.
        progressBar.setProgress(progress);
        tvStatus.setText("Downloading " + file_name + " " + progress + "%");
    }

    @Override
    public void onSuccess(int downloadType, int id, File file) {
        progressBar.setProgress(100);
        // Once the download has finished there is nothing left to cancel, so the button is hidden.
        btnCancel.setVisibility(View.GONE);
        tvStatus.setText("Download success: " + file.getAbsolutePath());
    }

    @Override
    public void onFailure(int downloadType, int id, String message) {
        // The task's message is shown as it is, after the failure prefix.
        btnCancel.setVisibility(View.GONE);
        tvStatus.setText("Download failed: " + message);
    }
}
