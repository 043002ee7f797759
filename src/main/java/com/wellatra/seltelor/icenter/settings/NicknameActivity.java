/*
 * Lets the user edit the shop nickname. The text field is prefilled from the application's cached
 * shop, and a text watcher and a save listener call back into btnStatus and doSave. doSave sends a
 * shop edit request with the id and the new nickname. On success, refreshUI copies the text into
 * the cached shop and shows a dialog whose click listener is NicknameExitDialogListener.
 */
package com.wellatra.seltelor.icenter.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;

/**
 * 商铺昵称 Activity
 *
 */
public class NicknameActivity extends BaseActivity{

    /**
     * Request id matched in refreshUI to the nickname edit response.
     */
    private final int REQ_ID_EDIT_NICKNAME = 1001;
    EditText et_nickname = null;
    // 完成按钮
    private TextView tv_commit = null;
    private DialogInterface.OnClickListener onClickListener = new NicknameExitDialogListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        initTitlebar();
        initView();
    }

    private void initTitlebar() {
        TextView titleView = (TextView) findViewById(R.id.titleTxtView);
        titleView.setText(R.string.nickname);
    }
    private void initView() {
        // initCommit runs first so tv_commit is already assigned if the watcher reaches btnStatus
        // when the saved nickname is appended.
        initCommit();
        initEditText();
    }

    private void initEditText() {
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        et_nickname.addTextChangedListener(new NicknameTextWatcher(this));
        Shop shop = MdSellerApplication.getInstance().getShop();
        if (shop != null && !Util.isEmpty(shop.getNickname())) {
            et_nickname.append(shop.getNickname());
        }
        //弹出软键盘
        this.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    final void btnStatus(String charSequence){
        // Text is trimmed first, so a blank entry such as "   " becomes empty and gets the grey
        // background, while " ab " gets the orange one.
        boolean matchStr = !Util.isEmpty(charSequence.trim());
        if (matchStr) {
            tv_commit.setBackgroundResource(R.drawable.common_button_background_orange);
        } else {
            tv_commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
        }
    }

    private void initCommit() {
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new NicknameSaveClickListener(this));
    }


    final void doSave(String nickname) {
        // The progress dialog is shown only when a request is actually sent; refreshUI dismisses
        // it.
        if (MdSellerApplication.getInstance().getShop() != null) {
            showProgressDialog();
            Shop shop = new Shop();
            shop.setShop_id(MdSellerApplication.getInstance().getShop().getShop_id());
            shop.setNickname(nickname);
            ShopRestUsage.edit(REQ_ID_EDIT_NICKNAME, this.getIdentification(), this, shop);
        }
    }

    @Override
    public void refreshUI(int reqId, MSG msg) {
        super.refreshUI(reqId, msg);
        // Dismissed before checking the request id or the outcome, so a failed response also
        // closes it.
        dismissProgressDialog();
        if (reqId == REQ_ID_EDIT_NICKNAME) {
            if (msg.getIsSuccess()) {
                // The saved nickname is read from the field again, not taken from the argument
                // passed to doSave.
                MdSellerApplication.getInstance().getShop().setNickname(et_nickname.getText().toString());
                D.show(this, getString(R.string.chenggong), getString(R.string.yibaocun), onClickListener);
            }
        }
    }
}
