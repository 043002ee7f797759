/*
 * A quantity stepper: a text field between minus and plus images holds an integer count, and the
 * buttons keep that count between minCountNum and maxCountNum. Each button tap is logged under
 * pageName when one is set. OnAddSubClickListener may then veto the tap before doSub or doAdd
 * rewrites the text. Taps on the field itself go to a helper listener. chooseDialog builds a
 * dialog with its own stepper and keeps the dialog and its field in fields that helper listener
 * classes, given this view, work on. The dialog is dismissed when the view leaves the window.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.ToastUtil;

public class QuantityView extends RelativeLayout implements View.OnClickListener{

    /** DEFINITION FOR COMMON IMAGE BUTTON CLICK **/
    private ImageView subImgView; //减号
    private ImageView addImgView; //加号

    EditText contentEditTxt; // 数量
    private final int MIN_COUNT_NUM = 1; //最小数量
    private final int MAX_COUNT_NUM = 100; // 最大数量

    private OnAddSubClickListener onAddSubClickListener;
    OnTextWatcherListener onTextWatcherListener;
    /**
     * These are the live bounds used by the buttons and by the parse fallback. Changing them does
     * not recheck or rewrite the current text.
     */
    int minCountNum = 1;
    int maxCountNum = 100;

    /**
     * A null page name turns off the tap statistics in onClick.
     */
    private String pageName =  null;

    public QuantityView(Context context) {
        super(context);
        init();
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuantityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // chooseDialog sets alertDialog. Dismissing it here keeps the dialog from outliving this
        // view, and setting it to null drops the reference.
        if(alertDialog != null){
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.quantity_view, this);
        subImgView = (ImageView) findViewById(R.id.subImgView);
        addImgView = (ImageView) findViewById(R.id.addImgView);
        contentEditTxt = (EditText) findViewById(R.id.contentEditTxt);
        setEditClick(true);

        // The watcher is attached before the first setText, so the initial value already passes
        // through it. minCountNum still holds its default here, because no setter can run before
        // the constructor returns.
        contentEditTxt.addTextChangedListener(new QuantityViewTextWatcher(this));
        contentEditTxt.setText(minCountNum+"");

        subImgView.setOnClickListener(this);
        addImgView.setOnClickListener(this);
    }

    public String getNumStr(){
        return contentEditTxt.getText().toString();
    }

    public void setNum(int num){
        contentEditTxt.setText(num+"");
    }

    /**
     * Only checks that the text parses as an int. Any int, such as "0" or "500", is shown as is,
     * so the bounds limit only the buttons. Text such as "abc", or null, is replaced by
     * minCountNum.
     */
    public void setNumStr(String num){
        //检查数量
        try {
            Integer.parseInt(num);
            contentEditTxt.setText(num);
        } catch (Exception e) {
            contentEditTxt.setText(String.valueOf(minCountNum));
        }
    }

    /**
     * Reads the field as an int. On failure, for example with empty text, it returns minCountNum
     * and also rewrites the field with it, so a plain read can change the text and trigger the
     * watcher.
     */
    public int getNumInt(){
        int count = minCountNum;
        try {
            count = Integer.parseInt(getNumStr());
        } catch (Exception e) {
            e.printStackTrace();
            contentEditTxt.setText(String.valueOf(minCountNum));
        }
        return count;
    }

    private void doSub() {
        int count = getNumInt();
        // At or below the minimum nothing happens and no message is shown: with a minimum of 1, a
        // count of 1 stays 1.
        if (count > minCountNum) {
            count--;
            contentEditTxt.setText("" + count);
        }
    }

    private void doAdd() {
        int count = getNumInt();
        // At or above the maximum a toast is shown instead of changing the count: with a maximum
        // of 100, a count of 100 stays 100, while 99 becomes 100.
        if(count >= maxCountNum){
            ToastUtil.showCenterForBusiness(getContext(), "已超过最大购买数量");
        }else {
            count++;
            contentEditTxt.setText("" + count);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subImgView:
                // The tap is logged before the listener's veto, so a vetoed tap is still counted.
                if(pageName != null){
                    IStatistics.getInstance(getContext()).pageStatistic(pageName,"subtract","tap");
                }
                // A null listener allows the change, and a listener that returns false stops it.
                if (onAddSubClickListener!=null&&!onAddSubClickListener.onAddSubClickListener(false)) {
                    break;
                }
                doSub();
                break;

            case R.id.addImgView:
                if(pageName != null){
                    IStatistics.getInstance(getContext()).pageStatistic(pageName,"add","tap");
                }
                if (onAddSubClickListener!=null&&!onAddSubClickListener.onAddSubClickListener(true)) {
                    break;
                }
                doAdd();
                break;
        }

    }

    public static interface OnTextWatcherListener{
        public void afterTextChanged(String params);
    }

    public OnTextWatcherListener getOnTextWatcherListener() {
        return onTextWatcherListener;
    }

    public void setOnTextWatcherListener(OnTextWatcherListener onTextWatcherListener) {
        this.onTextWatcherListener = onTextWatcherListener;
    }

    public static interface OnAddSubClickListener{
        /**
         *
         * @param isAdd true为加，false为减
         * @return 是否允许触发事件
         */
        public boolean onAddSubClickListener(boolean isAdd);
    }

    public OnAddSubClickListener getOnAddSubClickListener() {
        return onAddSubClickListener;
    }

    public void setOnAddSubClickListener(OnAddSubClickListener onAddSubClickListener) {
        this.onAddSubClickListener = onAddSubClickListener;
    }

    public int getMaxCountNum() {
        return maxCountNum;
    }

    public void setMaxCountNum(int maxCountNum) {
        this.maxCountNum = maxCountNum;
    }

    public void setMinCountNum(int minCountNum) {
        this.minCountNum = minCountNum;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }


    /**
     * Called only with true, from init. It hides the cursor, sets phone input type, and passes
     * taps on the field to QuantityChooseClickListener along with this view.
     */
    private void setEditClick(final boolean editClick) {
        if (editClick) {
            contentEditTxt.setCursorVisible(false);
            contentEditTxt.setInputType(InputType.TYPE_CLASS_PHONE);
            contentEditTxt.setOnClickListener(new QuantityChooseClickListener(this));
        }

    }

    /**
     * These are package-private, so the listener classes in this package that receive this view
     * can reach the dialog and its field.
     */
    CustomDialog alertDialog;
    EditText editNumber;
    public void chooseDialog(){
        if(getContext() == null){
            return;
        }
        // Each call inflates a new dialog and overwrites alertDialog, so only the latest dialog is
        // dismissed on detach.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_goods_number, null);
        alertDialog = new CustomDialog(getContext(), R.style.Dialog);
        alertDialog.setContentView(view);

        final ImageView subImg = (ImageView) view.findViewById(R.id.subImgView);
        ImageView addImg = (ImageView) view.findViewById(R.id.addImgView);
        editNumber = (EditText) view.findViewById(R.id.contentEditTxt);
        // Unlike the main field, the dialog's field takes number input. It starts with the current
        // count and the cursor at the end.
        editNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        setEditTextAndSection(editNumber, getNumStr());
        subImg.setOnClickListener(new QuantityMinusClickListener(this));
        addImg.setOnClickListener(new QuantityPlusClickListener(this));

        TextView cancelTxt = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView confirmTxt = (TextView) view.findViewById(R.id.tv_confirm);
        cancelTxt.setOnClickListener(new QuantityDismissClickListener(this));
        confirmTxt.setOnClickListener(new QuantityConfirmClickListener(this));

        ViewTreeObserver observer = view.getViewTreeObserver();
        // The layout listener is given the dialog's content view and is added before show, so it
        // is in place for the first layout pass.
        observer.addOnGlobalLayoutListener(new QuantityFocusLayoutListener(this, view));
        alertDialog.show();

    }

    /**
     * Sets the text and then moves the cursor to its end, so typing appends; for example, "12"
     * puts the cursor at index 2.
     */
    final void setEditTextAndSection(EditText et, String value){
        et.setText(value);
        Editable etext = et.getText();
        Selection.setSelection(etext, et.getText().length());
    }


    /**
     * Null is ignored. Focus is requested first, and the keyboard is hidden only when the context
     * is an Activity, since InputMethodUtil takes one.
     */
    final void hiddenSoftInput(EditText v) {
        if (v != null) {
            v.requestFocus();
            if (getContext() instanceof Activity) {
                InputMethodUtil.hiddenSoftInput((Activity) getContext(), v);
            }
        }
    }
}
