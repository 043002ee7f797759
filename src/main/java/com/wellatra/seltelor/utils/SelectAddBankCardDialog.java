/*
 * Shows a dialog offering two kinds of bank card to add, a mainland one and a non-mainland one,
 * plus a close button, each wired to a listener class that receives this instance. The dialog and
 * its views are built on the first show and reused afterwards, and a non-null tip text disables
 * the non-mainland row.
 */
package com.wellatra.seltelor.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;

/**
 * @className：SelectAddBankCardDialog
 * @packageName：com.wellatra.seltelor.utils
 * @description：选择添加银行卡Dialog
 */
public class SelectAddBankCardDialog {

    private Dialog selectAddCardsDialog;
    private RelativeLayout layout_not_mainland, layout_mainland;
    private TextView tv_not_mainland_tip;
    Context context;
    SelectBankCard selectBankCard;

    public SelectAddBankCardDialog(Context context) {
        this.context = context;
    }

    public void setSelectBankCard(SelectBankCard selectBankCard) {
        this.selectBankCard = selectBankCard;
    }

    /**
     * 显示选择窗口
     */
    public void showSelectAddCardsDialog(String tipInfo) {
        // Built only once, so the tip passed on the first call decides the text and whether the
        // non-mainland row works; tips passed on later calls are ignored.
        if (selectAddCardsDialog == null) {
            selectAddCardsDialog = new Dialog(context, R.style.IAnimDialog);
            Window window = selectAddCardsDialog.getWindow();
            window.setContentView(R.layout.dialog_select_add_bankcard);
            layout_not_mainland = (RelativeLayout) window.findViewById(R.id.wholesaleRelay);
            tv_not_mainland_tip = (TextView) window.findViewById(R.id.tv_add_not_mainland_card_tip);
            tv_not_mainland_tip.setText(tipInfo);

            // A null tip leaves the row enabled and clickable; any non-null tip disables it and
            // attaches no click listener.
            if (tipInfo != null) {
                layout_not_mainland.setEnabled(false);
            } else {
                layout_not_mainland.setEnabled(true);
                layout_not_mainland.setOnClickListener(new SelectAddBankCardNoChinaCardClickListener(this));
            }
            layout_mainland = (RelativeLayout) window.findViewById(R.id.selfRelay);
            layout_mainland.setOnClickListener(new SelectAddBankCardChinaCardClickListener(this));
            View closeImgView = window.findViewById(R.id.closeImgView);
            closeImgView.setOnClickListener(new SelectAddBankCardCancelClickListener(this));
        }
        // Each call shows the same dialog instance, with whatever state its rows were left in.
        selectAddCardsDialog.show();
    }

    /**
     * 关闭窗口
     */
    public void dismissAddGoodsDialog() {
        // Does nothing before the first show; the dialog is kept, so a later show reuses it.
        if (selectAddCardsDialog != null) {
            selectAddCardsDialog.dismiss();
        }
    }

    public interface SelectBankCard {
        void selectBankCard(boolean isMainland);
    }

}
