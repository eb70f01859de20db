/*
 * Shows a dialog with an optional title and icon, a pre-filled editable text field and up to two
 * buttons, and forwards button clicks to a ProcessDialogInput callback. The constructor inflates
 * the layout, binds the views and then applies setInfo; setIconTitle has to come after setInfo,
 * because setInfo hides the icon. Cancel calls the callback and dismisses, while OK only hands
 * over the typed text, so the caller decides when to close.
 */
package english.learners.tikikac.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import english.learners.tikikac.R;

public class DialogInput extends Dialog implements View.OnClickListener {
    Activity activity;
    ProcessDialogInput listener;

    TextView txtTitle;
    EditText edtContent;
    ImageView imgIcon;
    Button btnOk, btnCancel;

    public DialogInput(Context context, String titleMsg, String content,
                       boolean isShowBtnOk, boolean isShowBtnCancel,
                       ProcessDialogInput processMove) {
        super(context);
        // The cast means the context passed in must be an Activity, or construction throws
        // ClassCastException.
        this.activity = (Activity) context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_input);
        this.listener = processMove;

        imgIcon = (ImageView) findViewById(R.id.dialog_msg_icon);
        txtTitle = (TextView) findViewById(R.id.dialog_msg_title);
        edtContent = (EditText) findViewById(R.id.dialog_edt_content);
        btnOk = (Button) findViewById(R.id.dialog_msg_btnOK);
        btnOk.setOnClickListener(this);
        btnCancel = (Button) findViewById(R.id.dialog_msg_btnCancel);
        btnCancel.setOnClickListener(this);
        setInfo(titleMsg, content, isShowBtnOk, isShowBtnCancel);
    }

    public void setInfo(String titleMsg, String content, boolean isShowBtnOk,
                        boolean isShowBtnCancel) {
        imgIcon.setVisibility(View.GONE);
        // An empty title hides the title view; titleMsg must not be null.
        if (titleMsg.length() > 0) {
            txtTitle.setText(titleMsg);
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.GONE);
        }
        edtContent.setText(content);

        if (isShowBtnOk) {
            btnOk.setOnClickListener(this);
            btnOk.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.GONE);
        }
        if (isShowBtnCancel) {
            // With only Cancel visible, its label becomes "Close".
            if (!isShowBtnOk) {
                btnCancel.setText("Close");
            }
            btnCancel.setOnClickListener(this);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    public void changeButtonName(String btnOkName, String btnCancelName) {
        btnCancel.setText(btnCancelName);
        btnOk.setText(btnOkName);
    }

    public void setIconTitle(int icon) {
        // Passing -1 hides the icon instead of setting a drawable.
        if (icon != -1) {
            imgIcon.setBackgroundResource(icon);
            imgIcon.setVisibility(View.VISIBLE);
        } else {
            imgIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnCancel) {
            listener.click_Cancel();
            dismiss();
        } else if (v == btnOk) {
            // The dialog stays open after OK; click_Ok receives the field's current text.
            listener.click_Ok(edtContent.getText().toString());
        }
    }

    // callback that receives the dialog's button clicks
    public static abstract class ProcessDialogInput {
        public abstract void click_Ok(String content);

        public abstract void click_Cancel();
    }
}
