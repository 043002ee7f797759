/*
 * Wraps a Dialog that shows two images and an OK button, and passes OK and close taps to a
 * CallBack. The CallBack receives the dialog, so the caller decides when to dismiss it. show and
 * dismiss first check whether the dialog is showing, so repeated calls do nothing extra.
 */
package com.wellatra.indiana.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;

public class FxFdGiftDialog implements View.OnClickListener{
    private final Dialog dialog;
    private final Button btn_click_ok;
    private final ImageView img_1;
    private final ImageView img_2;
    private final ImageView btn_close;
    private Activity activity;
    private CallBack callBack;

    public FxFdGiftDialog(Activity activity, CallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_new_user_gift);
        // Neither the back key nor an outside touch closes the dialog, so it stays open until the
        // callback code or dismiss closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        btn_close = (ImageView) dialog.findViewById(R.id.btn_close);
        img_1 = (ImageView)dialog.findViewById(R.id.img_1);
        img_2 = (ImageView)dialog.findViewById(R.id.img_2);
        btn_click_ok = (Button) dialog.findViewById(R.id.btn_click_ok);

        btn_click_ok.setOnClickListener(this);
        btn_close.setOnClickListener(this);

    }

    public void show(){
        if(dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }

    public void dismiss(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public boolean isShowing(){
        return dialog != null ? dialog.isShowing() : false;
    }

    public void setBtnOkTitle(String title){
        btn_click_ok.setText(title);
    }


    /**
     * Needs at least two arguments: indexes 0 and 1 are read directly, and fewer than two throws
     * ArrayIndexOutOfBoundsException. An entry that Util.isEmpty rejects leaves its image as it
     * is, and any extra entries are ignored.
     */
    public void setContent(String... imgUrl){

        if(!Util.isEmpty(imgUrl[0])) {
            ImageLoaderUtil.displayImage(activity, imgUrl[0], img_1);
        }
        if(!Util.isEmpty(imgUrl[1])) {
            ImageLoaderUtil.displayImage(activity, imgUrl[1], img_2);
        }

    }

    @Override
    public void onClick(View v) {
        // R ids in a library module are not compile-time constants, so the ids are compared with
        // if/else instead of a switch.
        int i = v.getId();
        if (i == R.id.btn_click_ok) {
            // callBack must be non-null, or a tap throws NullPointerException.
            callBack.next(dialog);
        } else if (i == R.id.btn_close) {
            callBack.cancle(dialog);
        }
    }

    public interface CallBack{
        void next(final Dialog dialog);
        void cancle(final Dialog dialog);
    }
}
