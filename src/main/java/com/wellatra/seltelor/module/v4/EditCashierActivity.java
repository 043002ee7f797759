/*
 * One form serves both adding and editing a cashier: isAdd picks add mode when no Cashier came
 * with the intent or when it has no cashier ID. In edit mode the number and password fields start
 * disabled, the password shows a mask, and the detail is fetched and written into the form again.
 * Confirm validates with checkConfirm and then sends an add or an edit request. In refreshUI, add
 * replies and edits with a new password open a copy dialog, and other edits show a toast and
 * finish.
 */
package com.wellatra.seltelor.module.v4;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.module.v4.entity.Cashier;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * Description 编辑/添加 收银员
 */
public class EditCashierActivity extends BaseActivity {

    private TextView tvReset;
    TextView tvPhone;
    EditText etNum;
    private EditText etNick;
    EditText etPwd;
    private TextView tvConfirm;
    private Cashier cashier;
    private CashierRestUsage restUsage;

    private final int TASK_ADD_CASHIER = 1201;
    private final int TASK_EDIT_CASHIER = 1202;
    private final int TASK_FETCH_CASHIER_DETAIL = 1203;
    private static final String KEY_CASHIER = "cashier";

    public static void startActivity(Context context, Cashier cashier) {
        Intent intent = new Intent(context, EditCashierActivity.class);
        intent.putExtra(KEY_CASHIER, cashier);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_edit_cashier;
    }

    @Override
    public void initUI() {
        super.initUI();

        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);

        tvReset = (TextView) findViewById(R.id.tvReset);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvPhone = (TextView) findViewById(R.id.tvNumPhone);
        etNick = (EditText) findViewById(R.id.etNick);
        etNum = (EditText) findViewById(R.id.etNumCode);
        etPwd = (EditText) findViewById(R.id.etPwd);
        showTopLeftArrow();
        // May be null when the caller passed no Cashier; isAdd covers both null and an empty ID.
        cashier = (Cashier) getIntent().getSerializableExtra(KEY_CASHIER);
        // The add title is used in both modes.
        topTitle.setText(getString(R.string.title_add_cashier));
        topLeft.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        if (isAdd()) {
            tvReset.setVisibility(View.GONE);
        } else {
            // Edit mode locks the number and password. The six-character mask only fills the
            // field, because editCashier sends an empty password while the field is disabled.
            etPwd.setEnabled(false);
            etNum.setEnabled(false);
            tvReset.setVisibility(View.VISIBLE);
            etPwd.setText("******");
            fetchCashierDetail();
        }
        // Fills the form from the intent's Cashier now; the detail reply calls fillForm again with
        // the server copy.
        fillForm();
    }

    private boolean isAdd() {
        return cashier == null || TextUtils.isEmpty(cashier.getCashierId());
    }

    @Override
    public void refreshUI(int TaskStatus, MSG msg) {
        super.refreshUI(TaskStatus, msg);
        if (TaskStatus == TASK_ADD_CASHIER) {
            if (msg.getIsSuccess()) {
                alertSuccess();
            }
        } else if (TaskStatus == TASK_EDIT_CASHIER) {
            if (msg.getIsSuccess()) {
                // The password field is enabled only after tvReset was pressed, and that case gets
                // the copy dialog, as an add does.
                if (etPwd.isEnabled()) {
                    alertSuccess();
                } else {
                    ToastUtil.showCenterForBusiness(EditCashierActivity.this, "修改成功");
                    finish();
                }
            }
        } else if (TaskStatus == TASK_FETCH_CASHIER_DETAIL) {
            if (msg.getIsSuccess()) {
                cashier = (Cashier) msg.getObj();
                fillForm();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.common_toplayout_left:
                finish();
                break;
            case R.id.tvReset:
                // 重置密码
                etPwd.setEnabled(true);
                etPwd.setText("");
                etPwd.findFocus();
                // INVISIBLE keeps the button's space in the layout, unlike the GONE used in add
                // mode, and it stops a second reset.
                tvReset.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvConfirm:
                if (checkConfirm()) {
                    if (isAdd()) {
                        addCashier();
                    } else {
                        editCashier();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void fillForm() {
        if (cashier == null) {
            return;
        }
        tvPhone.setText(cashier.getShopSn());
        etNum.setText(cashier.getCashierSn());
        etNick.setText(cashier.getNickname());

        if (!Util.isEmpty(cashier.getNickname())) {
            // Puts the cursor after the last character of the nickname.
            etNick.setSelection(cashier.getNickname().length());
        }
    }

    private void addCashier() {
        CashierRestUsage.addCashier(TASK_ADD_CASHIER, getIdentification(), this, etNick.getText().toString(), etNum.getText().toString(), etPwd.getText().toString());
    }

    private void editCashier() {
        // Sends an empty password unless tvReset enabled the field, so the mask text is never
        // sent.
        String pwd = etPwd.isEnabled() ? etPwd.getText().toString() : "";
        CashierRestUsage.editCashier(TASK_EDIT_CASHIER, getIdentification(), this, cashier.getCashierId().toString(), etNick.getText().toString(), pwd);
    }

    private void fetchCashierDetail() {
        CashierRestUsage.fetchCashierDetail(TASK_FETCH_CASHIER_DETAIL, getIdentification(), this, cashier.getCashierId().toString());
    }


    /**
     * Checks run in this order, and only the first failure is toasted: nickname empty, number
     * empty or shorter than 4, password empty, nickname longer than 20, password outside 6 to 20.
     * In edit mode the disabled mask "******" has 6 characters, so it passes; for example,
     * nickname "A" with number "1234" and the mask is valid.
     */
    private boolean checkConfirm() {
        boolean valid = false;
        if (TextUtils.isEmpty(etNick.getText())) {
            ToastUtil.showCenterForBusiness(EditCashierActivity.this, getString(R.string.hint_nick));
        } else if (TextUtils.isEmpty(etNum.getText()) || etNum.getText().length() < 4) {
            ToastUtil.showCenterForBusiness(EditCashierActivity.this, getString(R.string.hint_4_num));
        } else if (TextUtils.isEmpty(etPwd.getText())) {
            ToastUtil.showCenterForBusiness(EditCashierActivity.this, getString(R.string.hint_pwd));
        } else if (etNick.getText().length() > 20) {
            ToastUtil.showCenterForBusiness(EditCashierActivity.this, getString(R.string.nickname_too_lang));
        } else if (etPwd.getText().length() < 6 || etPwd.getText().length() > 20) {
            ToastUtil.showCenterForBusiness(EditCashierActivity.this, getString(R.string.mimabunengweikong));
        } else {
            valid = true;
        }
        return valid;
    }


    private void alertSuccess() {
        // The message is chosen by isAdd, so an edit with a reset password gets the edit wording;
        // the dialog's listener receives this activity.
        D.show(this,
                "提示",
                isAdd() ? getString(R.string.add_cashier_copy_ask) : getString(R.string.edit_cashier_copy_ask),
                getString(R.string.temporarily),
                getString(R.string.one_key_copy),
                new EditCashierCopyDialogListener(this));
    }
}
