/*
 * Edits a shop's introduction text and saves it to the server. onCreate sets the title, wires the
 * save button to a listener holding this activity, and fills the edit box from the shop cached in
 * MdSellerApplication. doSave sends ShopRestUsage.edit. On success refreshUI copies the text into
 * the cached shop and shows a dialog handled by SelfIntroduceExitDialogListener. An enrollType of
 * "1" switches the title and hint to the enterprise wording.
 */
package com.wellatra.seltelor.icenter.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.LimitedTextWatcher;
import com.wellatra.seltelor.utils.Util;

/**
 * 编辑自我介绍或企业介绍
 */
public class SelfIntroduceActivity extends BaseActivity implements LimitedTextWatcher.OnLimitedTextChanged {

    /**
     * 修改自我介绍或企业介绍 REQ_ID
     */
    private final int REQ_ID_EDIT_SELF_INTRODUCE = 1001;

    /** 最大长度 */
    private final int MAX_TEXT_LENGTH = 50;
    /** 编辑框 */
    EditText et_message = null;
    /** 数字显示 */
    private TextView tv_number = null;
    /** 保存按钮 */
    private TextView tv_commit = null;
    /** 点击监听器 */
    private DialogInterface.OnClickListener onClickListener = new SelfIntroduceExitDialogListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_introduce);
        initTitlebar();
        initView();
    }

    @Override
    public void refreshUI(int requestId, MSG msgInfo) {
        super.refreshUI(requestId, msgInfo);
        dismissProgressDialog();
        switch (requestId) {
            case REQ_ID_EDIT_SELF_INTRODUCE:
                // The cached shop is updated from the box's current text, not from the value
                // passed to doSave. getShop() is non-null here, because doSave sends only when a
                // shop is cached.
                if (msgInfo.getIsSuccess()) {
                    MdSellerApplication.getInstance().getShop().setPersonal_desc(et_message.getText().toString());
                    D.show(this, getString(R.string.chenggong), getString(R.string.yibaocun), onClickListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化titlebar
     */
    private void initTitlebar() {
        TextView titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        int stringId = "1".equals(user.enrollType) ? R.string.actitivy_enterprise_introduce_title : R.string.activity_self_introduce_title;
        titleTxtView.setText(stringId);
    }

    private void initView() {
        // initCommit runs first, so tv_commit is already set when initEditText fills the box after
        // registering the watcher that receives this activity as its OnLimitedTextChanged
        // listener.
        initCommit();
        initEditText();
    }

    private void initEditText() {
        tv_number = (TextView) findViewById(R.id.tv_number);
        et_message = (EditText) findViewById(R.id.et_message);
        if ("1".equals(user.enrollType)) {
            et_message.setHint(R.string.activity_enterprise_introduce_hint);
        }
        // The watcher is added before the stored text is filled in, so the initial fill also
        // passes through it, with a 50-character limit.
        et_message.addTextChangedListener(new LimitedTextWatcher(this, tv_number, et_message, MAX_TEXT_LENGTH));
        Shop shopInfo = MdSellerApplication.getInstance().getShop();
        if (shopInfo == null || Util.isEmpty(shopInfo.getPersonal_desc())) {
            et_message.setText("");
        } else {
            et_message.append(shopInfo.getPersonal_desc());
        }
        // The cursor is placed after the last character so that typing continues the existing
        // text.
        et_message.setSelection(et_message.getText().toString().length());
    }

    @Override
    public void onTextChanged(String text) {
        // 根据输入内容修改提交按钮样式
        if (!Util.isEmpty(text)) {
            // The button turns orange for any non-empty text and grey when the box is empty.
            tv_commit.setBackgroundResource(R.drawable.common_button_background_orange);
        } else {
            tv_commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
        }
    }

    private void initCommit() {
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new SelfIntroduceSaveClickListener(this));
    }

    /**
     * 保存介绍内容
     * 
     * @param desInfo 介绍内容
     */
    final void doSave(String desInfo) {

        // When no shop is cached, nothing is sent and no progress dialog appears. The request
        // carries only the shop id and the new description.
        if (MdSellerApplication.getInstance().getShop() != null) {
            showProgressDialog();
            Shop shopInfo = new Shop();
            shopInfo.setShop_id(MdSellerApplication.getInstance().getShop().getShop_id());
            shopInfo.setPersonal_desc(desInfo);
            ShopRestUsage.edit(REQ_ID_EDIT_SELF_INTRODUCE, getIdentification(), this, shopInfo);
        }
    }

}
