/*
 * Shows a CustomKeyBoardView, inflated from keyboard_pop_layout, in a full-width popup at the
 * bottom of the window. Callers construct it, pass key labels through setNumbers and a key handler
 * through setListener, then call show. Both setters forward to the inner keyboard view, so they
 * work whether or not the popup is showing.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.wellatra.seltelor.R;

public class KeyBoardPopWindow extends PopupWindow{
    private Context mContext;
    private CustomKeyBoardView mKeyboardView;

    public KeyBoardPopWindow(Context context){
        mContext = context;
        init(context);
    }

    private void init(Context context){
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.keyboard_pop_layout, null);
        mKeyboardView = (CustomKeyBoardView) contentView.findViewById(R.id.customKeyBoardView);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setNumbers(String[][] numbels){
        mKeyboardView.setNumbels(numbels);
    }

    public void setListener(CustomKeyBoardView.ClickKeyBoardListener listener){
        mKeyboardView.setClickKeyBoardListener(listener);
    }

    public void show(View anchor){
        // Gravity.BOTTOM with zero offsets places the popup against the bottom of the anchor's
        // window, not just below the anchor; the anchor only supplies the window to attach to.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
