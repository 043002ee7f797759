/*
 * Cancelable dialog that sizes and places its window each time it is shown. By default it uses 80%
 * of the display width, wrap-content height and a soft keyboard kept hidden.
 */
package com.wellatra.seltelor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;

/**
 * 项目中通用的基础Dialog类
 */
public class CustomDialog extends Dialog {

    Context context ;

    public CustomDialog(Context context) {
        this(context, R.style.default_dialog);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.context = context ;
        init() ;
    }

    private void init() {
        setCancelable(true);
    }

    public void show(int gravity) {
        // Width is 80% of the display width in pixels, truncated: 1080 px gives 864.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        show(gravity, width);
    }

    public void show(int gravity, int width) {
        // The window settings are applied after super.show(), and every show applies them again.
        super.show() ;
        Window w = getWindow() ;
        w.setGravity(gravity);
        w.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
    }

    /**
     * These change the window at once, but a later show(...) call sets gravity and layout again
     * and overrides them.
     */
    public void setGravity(int gravity){
        Window w = getWindow() ;
        w.setGravity(gravity);
    }

    public void setLayout(int width, int height){
        Window w = getWindow() ;
        w.setLayout(width, height);
    }

    public void setWindowAnimations(int resId){
        Window w = getWindow() ;
        w.setWindowAnimations(resId);
    }
}
