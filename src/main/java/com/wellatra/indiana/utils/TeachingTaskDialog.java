/*
 * Shows a single reusable, non-cancelable dialog for one of four task prompts, chosen by a char
 * type code. The first showTaskDialog call builds the dialog and wires both the close icon and the
 * action button to dismiss it and then run the optional OnCloseCallback; later calls only refill
 * the views. Each call resets the view properties that some type changes, picks the title and
 * button text for the type, sets the content and detail text, and shows the dialog.
 */
package com.wellatra.indiana.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

/**
 * 新手引导
 *
 */
public class TeachingTaskDialog {

    private Context context;
    public static final char TYPE_XINSHOUZHUAN = (char) 1;//查看新手任务
    public static final char TYPE_FENGXIANGZHUAN = (char) 2;//分享
    public static final char TYPE_KAIDIANDAIXIAOZHUAN = (char) 3;//开店或领取代销任务
    public static final char TYPE_NO_TASK_DATA = (char) 4;//无任务数据
    /**
     * Created lazily on the first showTaskDialog call and reused afterwards; it stays null until
     * then, so dismissing earlier does nothing.
     */
    private Dialog dialog;
    /**
     * Run after either button dismisses the dialog; when null, the buttons only dismiss.
     */
    OnCloseCallback onCloseCallback;
    char currentType = TYPE_XINSHOUZHUAN;

    public TeachingTaskDialog(Context context) {
        this.context = context;
    }

    /**
     * Only TYPE_XINSHOUZHUAN reads title and btnName, falling back to string resources when they
     * are empty; the other types use fixed resources. A code outside the four constants matches no
     * case, so the title and button keep whatever text the previous call left.
     */
    public void showTaskDialog(char taskType, String title, String content, String detial, String btnName) {
        this.currentType = taskType;
        if (dialog == null) {
            dialog = new Dialog(context, R.style.IAnimDialog);
            // Outside touches and the back key cannot close it, so only the two click listeners
            // below dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_teach_task);
            window.findViewById(R.id.iv_teach_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭
                    dismissTeachingTaskDialog();
                    if(onCloseCallback != null){
                        onCloseCallback.onClose();
                    }
                }
            });
            window.findViewById(R.id.iv_teach_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //立即去执行
                    dismissTeachingTaskDialog();
                    if(onCloseCallback != null){
                        onCloseCallback.onClose();
                    }
                }
            });
        }
        Window window = dialog.getWindow();
        TextView iv_teach_title = (TextView) window.findViewById(R.id.iv_teach_title);
        TextView iv_teach_content = (TextView) window.findViewById(R.id.iv_teach_content);
        TextView iv_teach_detial = (TextView) window.findViewById(R.id.iv_teach_detial);
        Button iv_teach_btn = (Button) window.findViewById(R.id.iv_teach_btn);
        View iv_teach_layout_close = window.findViewById(R.id.iv_teach_layout_close);

        // The dialog is reused across calls, so sizes, spacing, close visibility and content
        // gravity are reset here; without this, a TYPE_NO_TASK_DATA call would leave the close
        // area hidden and the content centred for the next type.
        iv_teach_title.setTextSize(18);//重置大小
        iv_teach_content.setTextSize(15);
        iv_teach_detial.setTextSize(15);
        // The first argument is extra pixels added to each line and the second multiplies the line
        // height.
        iv_teach_content.setLineSpacing(10, 1.2f);
        iv_teach_detial.setLineSpacing(5, 1.2f);

        iv_teach_layout_close.setVisibility(View.VISIBLE);
        iv_teach_content.setGravity(Gravity.LEFT);
        switch (this.currentType) {
            case TYPE_XINSHOUZHUAN:
                if (!Util.isEmpty(title)) {
                    iv_teach_title.setText(title);

                } else {
                    iv_teach_title.setText(context.getString(R.string.xinshourenwu));
                }
                if (!Util.isEmpty(btnName)) {
                    iv_teach_btn.setText(btnName);
                } else {
                    iv_teach_btn.setText(context.getString(R.string.lijizuorenwu));
                }
                break;
            case TYPE_FENGXIANGZHUAN:
                iv_teach_title.setText(context.getString(R.string.fenxiangzhuan));
                iv_teach_btn.setText(context.getString(R.string.lijiqiangrenwu));
                break;
            case TYPE_KAIDIANDAIXIAOZHUAN:
                iv_teach_title.setText(context.getString(R.string.kaidiandaixiaozhuan));
                iv_teach_btn.setText(context.getString(R.string.kaigemengdian));
                break;
            case TYPE_NO_TASK_DATA:
                iv_teach_content.setGravity(Gravity.CENTER_HORIZONTAL);
                iv_teach_title.setText(context.getString(R.string.tishi));
                iv_teach_layout_close.setVisibility(View.GONE);
                iv_teach_btn.setText(context.getString(R.string.zhidaola));
                break;
        }
        iv_teach_content.setText(content);
        iv_teach_detial.setText(detial);
        dialog.show();
    }

    public void dismissTeachingTaskDialog(){
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public TeachingTaskDialog setOnCloseCallback(OnCloseCallback onCloseCallback){
        this.onCloseCallback = onCloseCallback;
        return this;
    }

    public interface OnCloseCallback{
        void onClose();
    }
}
