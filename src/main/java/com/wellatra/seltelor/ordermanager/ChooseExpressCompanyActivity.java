/*
 * Picker screen for a courier company. The caller passes the company list and the index of the
 * current choice, and the screen draws one row per company, putting a check mark on the current
 * one. The last row gets OtherCompanyClickListener and the others get ExpressCompanyClickListener;
 * each listener is given this activity and the row's TextView. showOtherCompanyDialog opens a
 * dialog where a company name can be typed. The chosen ExpressInfo goes back to the caller under
 * EXPRESS_SELECTED_KEY.
 */
package com.wellatra.seltelor.ordermanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.ExpressInfo;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.io.Serializable;
import java.util.List;

/**
 * 快递公司选择页面
 */
public class ChooseExpressCompanyActivity extends BaseActivity {
    // 快递公司列表信息
    public static final String EXPRESS_INFO_KEY = "infoList";
    /**
     * Result key holding the chosen ExpressInfo object.
     */
    public static final String EXPRESS_SELECTED_KEY = "expressTitle";
    /**
     * Carries the index of the already chosen company; -1 means none is chosen.
     */
    private static final String EXPRESS_POSITION_KEY = "position";
    private LinearLayout expressLinLay = null;
    private List<ExpressInfo> expressList;
    private int selectedPosition;

    /**
     * Request code callers use for this screen; DeliverInfoActivity matches on it in
     * onActivityResult to read the chosen company.
     */
    public static final int CHOOSE_EXPRESS_COMPANY_ODE = 102;
    Drawable selectedDrawable;
    TextView selectedTxtView = null;

    /**
     * context must be an Activity because of the cast below, and the result returns to that
     * Activity. The list is sent as a Serializable extra, so its elements must be Serializable as
     * well.
     */
    public static void startActivity(Context context, int position, List<ExpressInfo> infoList, int requestCode) {

        Intent intent = new Intent(context, ChooseExpressCompanyActivity.class);
        intent.putExtra(EXPRESS_POSITION_KEY, position);  //已选公司下标
        intent.putExtra(EXPRESS_INFO_KEY, (Serializable) infoList); //快递公司列表
        ((Activity)context).startActivityForResult(intent,requestCode);

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_choose_express_company;
    }

    @Override
    public void initUI() {
        // If the extra is missing the value is -1, and no row gets a check mark.
        selectedPosition = getIntent().getIntExtra(EXPRESS_POSITION_KEY, -1);
        expressList = (List<ExpressInfo>) getIntent().getSerializableExtra(EXPRESS_INFO_KEY);
        MoreDropDownView moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        TextView titleTextView = (TextView) findViewById(R.id.titleTxtView);

        expressLinLay = (LinearLayout) findViewById(R.id.expressLinLay);
        selectedDrawable = ContextCompat.getDrawable(this, R.drawable.bill_selected);
        titleTextView.setText(getString(R.string.xuanzhekuaidigongsi));
        moreDropDownView.setVisibility(View.GONE);
        initExpressView(expressList);

    }

    /**
     * 刷新快递公司信息
     *
     * @param expresslist 快递公司列表
     */
    private void initExpressView(List<ExpressInfo> expresslist) {
        // Clearing first means a repeated call rebuilds the rows instead of duplicating them.
        expressLinLay.removeAllViews();
        if (expresslist != null) {
            for (int i = 0; i < expresslist.size(); i++) {
                ExpressInfo expressInfo = expresslist.get(i);
                // Each entry is stamped with its own index. DeliverInfoActivity reads it back
                // through getSeleted_position so that reopening this screen checks the same row.
                expressInfo.setSeleted_position(i);  //给对象赋值 当前下标
                View view = inflateView(R.layout.adapter_bind_banks);
                expressLinLay.addView(view);
                TextView nameTxtView = (TextView) view.findViewById(R.id.nameTxtView);
                nameTxtView.setText(expressInfo.getExpress_title());

                nameTxtView.setTag(expressInfo);
                // With selectedPosition 2 in a list of 4, only row 2 gets the bill_selected
                // drawable on its right. Every other row has its drawables cleared, and the same
                // happens to all rows when selectedPosition is -1.
                if (selectedPosition != -1) {
                    if (i == selectedPosition) {
                        nameTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedDrawable, null);
                    } else {
                        nameTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                } else {
                    nameTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // The final entry is the "other courier" item that DeliverInfoActivity appends to
                // the end of the list. It is drawn in red and gets a listener that is not given an
                // ExpressInfo.
                if (i == expresslist.size() - 1) {
                    nameTxtView.setTextColor(Color.RED);
                    view.setOnClickListener(new OtherCompanyClickListener(this,nameTxtView));
                } else {
                    view.setOnClickListener(new ExpressCompanyClickListener(this,nameTxtView,expressInfo));
                }
            }
        }
    }

    /**
     * 显示快递公司填写对话框
     */
    final void showOtherCompanyDialog() {

        // Back presses and outside taps cannot dismiss the dialog, so only the cancel and confirm
        // buttons close it.
        Dialog dialog = new Dialog(this, R.style.IAnimDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window1 = dialog.getWindow();
        window1.setContentView(R.layout.dialog_other_express_company);
        final EditText expressCompanyEdtView = ((EditText) window1.findViewById(R.id.expressCompanyEdtView));
        Button cancelBtn = ((Button) window1.findViewById(R.id.cancelBtn));
        Button confirmBtn = ((Button) window1.findViewById(R.id.confirmBtn));

        dialog.show();
        // Focus and the soft keyboard are requested only after show, once the edit field is in a
        // visible window.
        expressCompanyEdtView.requestFocus();
        InputMethodUtil.showSoftInput(this, expressCompanyEdtView);

        // Both listeners receive the edit field and the dialog, so they can read the typed name
        // and close the dialog themselves.
        cancelBtn.setOnClickListener(new ExpressDialogCancelListener(this,expressCompanyEdtView,dialog));

        confirmBtn.setOnClickListener(new ExpressDialogConfirmListener(this,expressCompanyEdtView,dialog));
    }
}
