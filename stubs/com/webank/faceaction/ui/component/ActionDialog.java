// Stand-in for the face-verification SDK's dialog (com.webank.faceaction.ui.component.ActionDialog): title, text and one or two buttons; the positive one calls onConfirm, the negative one onCancel.
package com.webank.faceaction.ui.component;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.webank.faceaction.R;

public class ActionDialog extends Dialog implements View.OnClickListener {

    private TextView titleText;
    private TextView contentText;
    private TextView yesButton;
    private TextView noButton;
    private DialogListener listener;

    public ActionDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.Layout2.wbcfmid_dialog_layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        titleText = (TextView) findViewById(R.Id.wbcf_mid_dialog_title);
        contentText = (TextView) findViewById(R.Id.wbcf_mid_dialog_tip);
        yesButton = (TextView) findViewById(R.Id.wbcf_mid_button_yes);
        noButton = (TextView) findViewById(R.Id.wbcf_mid_button_no);
        noButton.setVisibility(View.GONE);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    public ActionDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public ActionDialog setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public ActionDialog setPositiveText(String text) {
        yesButton.setText(text);
        return this;
    }

    public ActionDialog setNegativeText(String text) {
        noButton.setText(text);
        noButton.setVisibility(View.VISIBLE);
        return this;
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
        } else if (v == yesButton) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }
}
