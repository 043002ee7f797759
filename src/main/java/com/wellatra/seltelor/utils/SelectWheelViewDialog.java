/*
 * Shows a full-screen dialog holding one non-cyclic wheel whose items come from a caller-supplied
 * WheelAdapter, and reports the choice through OnSelectWheelListener. The Dialog and its views are
 * built lazily on the first showDialog and reused until dismissDialog drops them. The next
 * showDialog then rebuilds everything with the current adapter.
 */
package com.wellatra.seltelor.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.wheelview.WheelView;
import com.wellatra.seltelor.view.wheelview.adapter.WheelAdapter;

public class SelectWheelViewDialog
{
    /**
     * 上下文
     */
    private Context context;
    
    /**
     * 选择滚轮视图
     */
    WheelView selectWheelView;
    
    /**
     * 选择滚轮对话框
     */
    private Dialog selectWheelViewDialog;
    
    /**
     * 选择项的监听器
     */
    OnSelectWheelListener onSelectWheelListener;
    
    /**
     * Adapter for the wheel; it may be set before the dialog exists and is applied when showDialog
     * builds the views.
     */
    WheelAdapter wheelAdapter;
    
    public SelectWheelViewDialog(Context context)
    {
        super();
        this.context = context;
    }
    
    /**
     * Description: <展示对话框><br>
     */
    public void showDialog()
    {
        // Views are built only once per dialog; calling showDialog again without dismissDialog
        // shows the same dialog and views.
        if (selectWheelViewDialog == null)
        {
            selectWheelViewDialog = new Dialog(context, R.style.DialogPushUpInAnimStyle);
            selectWheelViewDialog.setCanceledOnTouchOutside(true);
            // With a full-screen window, taps around the content go to bgView's listener, and the
            // back key does not cancel.
            selectWheelViewDialog.setCancelable(false);
            Window window = selectWheelViewDialog.getWindow();
            window.setContentView(R.layout.dialog_select_wheel_view);
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            
            // 点击背景取消的监听器
            window.findViewById(R.id.bgView)
                    .setOnClickListener(new SelectWheelViewDismissClickListener(SelectWheelViewDialog.this));
            
            selectWheelView = (WheelView)window.findViewById(R.id.selectWheelView);
            // 不是循环
            selectWheelView.setCyclic(false);
            
            // If setWheelAdapter was not called first, a null adapter is passed here.
            selectWheelView.setAdapter(wheelAdapter);
            
            Button bottomOkBtn = (Button)window.findViewById(R.id.bottomOkBtn);
            Button bottomCancelBtn = (Button)window.findViewById(R.id.bottomCancelBtn);
            bottomCancelBtn.setOnClickListener(new SelectWheelViewCloseClickListener(SelectWheelViewDialog.this));
            bottomOkBtn.setOnClickListener(new SelectWheelOkClickListener(SelectWheelViewDialog.this));
            
        }
        selectWheelViewDialog.show();
    }
    
    public void dismissDialog()
    {
        if (selectWheelViewDialog != null)
        {
            selectWheelViewDialog.dismiss();
            // Clearing the reference makes the next showDialog build a new dialog and layout.
            selectWheelViewDialog = null;
        }
    }
    
    public WheelAdapter getWheelAdapter()
    {
        return wheelAdapter;
    }
    
    public void setWheelAdapter(WheelAdapter wheelAdapter)
    {
        this.wheelAdapter = wheelAdapter;
        // Also updates the wheel once showDialog has built it; otherwise the adapter waits for the
        // next build.
        if (selectWheelView != null)
        {
            selectWheelView.setAdapter(wheelAdapter);
        }
    }
    
    public OnSelectWheelListener getOnSelectWheelListener()
    {
        return onSelectWheelListener;
    }
    
    public void setOnSelectWheelListener(OnSelectWheelListener onSelectWheelListener)
    {
        this.onSelectWheelListener = onSelectWheelListener;
    }
    
    public interface OnSelectWheelListener
    {
        /**
         * Gets the adapter back together with the chosen index and that item as a string.
         */
        void ok(WheelAdapter wheelAdapter, int selectIndex, String selectItem);
    }
    
}
