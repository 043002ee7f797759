/*
 * Wraps a centred dialog that plays a GIF once and offers a next button. Callers construct it with
 * a callback and then call show. The button hands the dialog to CallBack.next rather than closing
 * it itself.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.git.GifView;

/**
 * 带GIF提醒框
 */
public class GifNoticeDialog implements View.OnClickListener{

    private Dialog dialog;
    private View mDialogView;
    private GifView mGifImg;
    private TextView mTvFinish;

    private CallBack callBack;

    public interface CallBack{
        void next(Dialog dialog);
    }

    public GifNoticeDialog(Activity activity,CallBack callBack){
        this.callBack = callBack;
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_gif_notice_layout);
        dialog.setCanceledOnTouchOutside(true);
        // Back presses and outside touches close the dialog without reaching the callback.
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        mDialogView = dialog.findViewById(R.id.dialogRootView);

        mTvFinish = (TextView) mDialogView.findViewById(R.id.nextTxtView);
        mGifImg = (GifView) mDialogView.findViewById(R.id.gifview);

        mTvFinish.setBackgroundResource(R.drawable.common_button_background_orange_normal);
        mTvFinish.setOnClickListener(this);

        mGifImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mGifImg.setGifImageType(GifView.GifImageType.COVER);

        mGifImg.setGifImage(R.drawable.notice_id_card);
        mGifImg.setLoopCount(1);
    }

    public void show(){
        // The guards make repeated show or dismiss calls do nothing when the dialog is already in
        // that state.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nextTxtView:
                // The callback must be non-null here; it decides whether to dismiss the dialog
                // passed to it.
                callBack.next(dialog);
                break;
            default:
                break;
        }
    }
}
