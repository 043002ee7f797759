/*
 * Lets the user edit the shop nickname and save it to the server. The field is prefilled from the
 * in-memory shop, and the commit button's background shows whether the text is empty. doSave sends
 * the edit, and refreshUI copies the result into the shop and shows a saved dialog.
 */
package com.wellatra.indiana.icenter.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Shop;
import com.wellatra.indiana.httpclient.ShopRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.Util;

public class NicknameActivity extends BaseActivity {

    private final int REQ_ID_EDIT_NICKNAME = 1001;

    EditText et_nickname = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_nickname);
	initTitlebar();
	initView();
    }

    private void initTitlebar() {
	TextView titleTxtView = (TextView) findViewById(R.id.titleTxtView);
	titleTxtView.setText(R.string.nickname);
    }

    private void initView() {
	// initCommit runs first so tv_commit is already assigned when the edit text and its watcher
	// are set up.
	initCommit();
	initEditText();
    }

    private void initEditText() {
	et_nickname = (EditText) findViewById(R.id.et_nickname);
	et_nickname.addTextChangedListener(new NicknameTextWatcher(this));
	Shop shop = IndApplication.getInstance().getShop();
	if (null != shop) {
	    if (!Util.isEmpty(shop.getNickname())) {
		et_nickname.append(shop.getNickname());
	    }
	}
	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Only the background changes: orange for any non-empty name, grey when empty; the click
     * listener stays attached either way.
     */
    final void btnStatus(String nickname) {
	if (!Util.isEmpty(nickname)) {
	    tv_commit.setBackgroundResource(R.drawable.common_button_background_orange);
	} else {
	    tv_commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
	}
    }

    private TextView tv_commit = null;

    private void initCommit() {
	tv_commit = (TextView) findViewById(R.id.tv_commit);
	tv_commit.setOnClickListener(new CommitClickListener(this));
    }

    /**
     * Does nothing, not even the progress dialog, when no shop is loaded; the name is sent as
     * given, with no empty check here.
     */
    final void doSave(String nickname) {
	Shop shop = IndApplication.getInstance().getShop();
	if (null != shop) {
	    showProgressDialog();
	    Shop destShop = new Shop();
	    destShop.setShop_id(IndApplication.getInstance().getShop().getShop_id());
	    destShop.setNickname(nickname);
	    ShopRestUsage.edit(REQ_ID_EDIT_NICKNAME, getIdentification(), this, destShop);
	}
    }

    private DialogInterface.OnClickListener onClickListener = new NicknameDialogListener(this);

    @Override
    public void refreshUI(int requestID, MSG msg) {
	super.refreshUI(requestID, msg);
	// The dialog is dismissed for every response, failed ones included; on failure nothing else
	// happens.
	dismissProgressDialog();
	switch (requestID) {
	case REQ_ID_EDIT_NICKNAME:
	    if (msg.getIsSuccess()) {
		// The local nickname is read from the field at response time, not from the value that was
		// sent.
		IndApplication.getInstance().getShop().setNickname(et_nickname.getText().toString());
		D.show(this, getString(R.string.chenggong), getString(R.string.yibaocun), onClickListener);
	    }
	    break;
	}
    }

}
