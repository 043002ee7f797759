/*
 * One-shot check screen: initUI shows a progress dialog and requests the user's bank card.
 * refreshUI then opens MyBankCardActivity if the card is bound, and always closes this screen.
 */
package com.wellatra.seltelor.icenter;

import android.content.Context;
import android.content.Intent;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 绑定银行卡的中转页<br>
 * 该中转页用来查询当前用户是否已经绑定银行卡<br>
 * 有绑定, 则跳转到银行卡页面<br>
 */
@Deprecated
public class BankTransitActivity extends BaseActivity {

	private final int BANK_CARD_TASK_ID = 1001;
	
	public static void startActivity(Context context) {
		Intent it = new Intent(context, BankTransitActivity.class);
		context.startActivity(it);
	}
	
	@Override
	public int getLayoutResID() {
		return R.layout.activity_transit;
	}

	@Override
	public void initUI() {
		requestBankCard();
	}
	
	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		
		switch (taskId) {
		case BANK_CARD_TASK_ID:
			if (msg.getIsSuccess()) {
				BankCard bankCard = (BankCard) msg.getObj();
				// A missing card or an empty is_bind counts as a failed fetch and shows a toast; a
				// flag that is present but unbound opens nothing, and the screen just closes.
				if (bankCard != null && !Util.isEmpty(bankCard.getIs_bind())) {
					if (bankCard.isBind()) {
						MyBankCardActivity.startActivity(this);
					}
				} else {
					ToastUtil.showCenter(this, "数据获取失败");
				}
			}
			break;
		default:
			break;
		}
		
		// Runs after any task id and after failed responses too, so the screen closes on the first
		// refreshUI call.
		dismissProgressDialog();
		finish();
	}

	private void requestBankCard() {
		showProgressDialog();
		UserRestUsage.bankCard(BANK_CARD_TASK_ID, getIdentification(), this);
	}
}
