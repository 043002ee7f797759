/*
 * Shows a bottom-aligned choice dialog with a first item, a second item and a cancel item, and
 * forwards taps to a ConfirmCallback. The constructor builds the window, finds the views, wires
 * each of them to onClick and applies a style. onClick picks the callback method by view id and
 * then always dismisses the dialog. Closing by the back key or by touching outside goes through
 * neither onClick nor the callback.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

/**
 * 通用确认框
 */
public class ConfirmDialog implements View.OnClickListener{

    /** 普通*/
    public static final int STYLE_NORMAL = 1;
    /** 清除缓存*/
    public static final int STYLE_CLEAR_CACHE = 2;


    private Dialog dialog;

    private TextView frist,second,dismiss;
    private ConfirmCallback confirmCallback;
    private Activity activity;

    public void setCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    private LinearLayout linearLayout;

    public ConfirmDialog(Activity activity, int style, ConfirmCallback confirmCallback) {
        this.activity = activity;
        // The callback may be null, since every call in onClick checks it, and setCallback can
        // replace it later.
        this.confirmCallback = confirmCallback;

        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_exit_login);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowManager = window.getAttributes();
        // Width is 95% of the screen width, truncated: a 1080 px wide screen gives (int) 1026.0 =
        // 1026.
        windowManager.width = (int) (Util.getScreenWidth(activity)*0.95);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.common_confirm_anim_style);

        linearLayout = (LinearLayout)dialog.findViewById(R.id.common_confim_layout);
        dismiss = (TextView)dialog.findViewById(R.id.cancelTexView);
        frist = (TextView)dialog.findViewById(R.id.common_confirm_frist);
        second = (TextView)dialog.findViewById(R.id.exitTexView);

        // The background layout is clickable too and is handled the same way as the cancel item.
        linearLayout.setOnClickListener(this);
        dismiss.setOnClickListener(this);
        frist.setOnClickListener(this);
        second.setOnClickListener(this);

        setStyle(style);
    }

    /**
     * 设置样式
     * @param style 样式 1 普通，2 清除缓存
     */
    public void setStyle(int style) {
        // Both known styles clear the first item's listener and disable it, so it acts only as a
        // caption; the styles differ only in colours and in text sizes, given in sp. Any other
        // style value keeps whatever the layout defines.
        if (style == STYLE_NORMAL) {
            dismiss.setTextColor(activity.getResources().getColor(R.color.blue2));
            frist.setTextColor(activity.getResources().getColor(R.color.grey23));
            second.setTextColor(activity.getResources().getColor(R.color.red13));
            dismiss.setTextSize(20);
            frist.setTextSize(13);
            second.setTextSize(20);
            frist.setOnClickListener(null);
            frist.setEnabled(false);
        }

        if (style == STYLE_CLEAR_CACHE){
            dismiss.setTextColor(activity.getResources().getColor(R.color.blue));
            frist.setTextColor(activity.getResources().getColor(R.color.grey23));
            second.setTextColor(activity.getResources().getColor(R.color.red13));
            dismiss.setTextSize(22);
            frist.setTextSize(15);
            second.setTextSize(22);
            frist.setOnClickListener(null);
            frist.setEnabled(false);
        }
    }

    /**
     * 设置第一项和取消项的文本
     */
    public void setText(String fristtxt,String dismisstxt) {
        // The second item keeps its current text.
        frist.setText(fristtxt);
        dismiss.setText(dismisstxt);
    }

    /**
     * 设置第一项、第二项和取消项的文本
     */
    public void setText(String fristtxt, String secondtxt, String dismisstxt) {
        frist.setText(fristtxt);
        second.setText(secondtxt);
        dismiss.setText(dismisstxt);
    }

    public void show() {
        // The isShowing checks mean that a second show call, or a dismiss on a hidden dialog, does
        // nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_confim_layout:
                if (confirmCallback != null){
                    confirmCallback.dismiss();
                }
                break;
            case R.id.cancelTexView://弹窗消失
                if (confirmCallback != null){
                    confirmCallback.dismiss();
                }
                break;
            case R.id.common_confirm_frist:
                if (confirmCallback != null){
                    confirmCallback.frist();
                }
                break;
            case R.id.exitTexView:
                if (confirmCallback != null){
                    confirmCallback.second();
                }
                break;
            default:
                break;
        }

        // Runs after every branch, including when no callback is set, so any tap closes the
        // dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * frist is reached only while the first item is clickable, which neither known style allows.
     * dismiss answers both the background and the cancel item.
     */
    public interface ConfirmCallback{
        void frist();
        void second();
        void dismiss();
    }
}
