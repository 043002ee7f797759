/*
 * Lets the user edit the shop key. It sets up a text field with a clear icon and a watcher, plus a
 * save button, each backed by a helper class in this package. doSaveAlert shows a confirm dialog
 * quoting the entered key, with save and cancel listeners. doSave sends the new key with
 * ShopRestUsage.edit. On a successful reply, refreshUI copies the field text into the cached Shop
 * and shows a success dialog whose button uses ShopKeyExitDialogListener.
 */
package com.wellatra.seltelor.icenter.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.utils.D;

import java.util.Locale;

/**
 * 店铺号
 */
public class ShopKeyActivity extends BaseActivity {
    /**
     * Id that refreshUI matches to recognise the reply to the edit request.
     */
    private final int REQ_ID_EDIT_SHOP_KEY = 1001;
    EditText et_shopkey;
    ImageView iv_clear;
    TextView tv_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_key);
        initView();
    }

    private void initTitlebar() {
        ((TextView) findViewById(R.id.titleTxtView)).setText(R.string.activity_center_setting_shop_key_label);
    }

    private void initView() {
        initTitlebar();
        initEditText();
        initSaveBtn();
    }

    private void initEditText() {
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        // The clear icon starts hidden.
        iv_clear.setVisibility(View.GONE);
        iv_clear.setOnClickListener(new ShopKeyClearClickListener(this));
        et_shopkey = (EditText) findViewById(R.id.et_shopkey);
        et_shopkey.addTextChangedListener(new ShopKeyTextWatcher(this));
    }

    private void initSaveBtn() {
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new ShopKeySaveClickListener(this));
    }

    /**
     * The alert's format string gets the field's current text as its only argument.
     */
    final void doSaveAlert() {
        String msg = String.format(Locale.getDefault(),getResources()
                .getString(R.string.activity_shop_key_alert), et_shopkey.getText().toString());

        new AlertDialog.Builder(this)
                .setTitle(R.string.tishi)
                .setMessage(msg)
                .setPositiveButton(R.string.queding,
                        new ShopKeySaveDialogListener(this))
                .setNegativeButton(R.string.quxiao,
                        new ShopKeyCancelDialogListener(this)).create().show();

    }

    /**
     * Returns without a request or progress dialog when no shop is cached. The sent Shop carries
     * only the current shop id and the new key.
     */
    final void doSave() {
        if (MdSellerApplication.getInstance().getShop() == null)
            return;
        showProgressDialog();
        String key = et_shopkey.getText().toString();
        Shop keyShop = new Shop();
        keyShop.setShop_id(MdSellerApplication.getInstance().getShop()
                .getShop_id());
        keyShop.setShop_key(key);
        ShopRestUsage.edit(REQ_ID_EDIT_SHOP_KEY, getIdentification(), this,
                keyShop);
    }

    private DialogInterface.OnClickListener onClickListener = new ShopKeyExitDialogListener(this);

    /**
     * On success, the stored key is the field's text at the moment the reply arrives. On failure,
     * only the progress dialog is dismissed.
     */
    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        this.dismissProgressDialog();
        if (taskId == REQ_ID_EDIT_SHOP_KEY && msg.getIsSuccess()) {
            MdSellerApplication.getInstance().getShop()
                    .setShop_key(et_shopkey.getText().toString());
            D.show(this, getString(R.string.chenggong),
                    getString(R.string.yibaocun), onClickListener);
        }
    }

}
