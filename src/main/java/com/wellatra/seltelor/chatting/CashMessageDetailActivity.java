/*
 * Shows one cash message by building its views in code. The message is looked up by the messageId
 * extra among the entries CashMessageHolder already holds, and when none matches the screen shows
 * a toast and finishes. Title, subtitle, time, each content row and footer are then added in that
 * order, one TextView each, with empty text skipped.
 */
package com.wellatra.seltelor.chatting;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.CashMessageItemObject;
import com.wellatra.seltelor.entities.CashMessageObject;
import com.wellatra.seltelor.holders.CashMessageHolder;
import com.wellatra.seltelor.utils.Util;

/**
 * 财富消息详情: 标题, 副标题, 时间, 各项内容和页脚
 */
public class CashMessageDetailActivity extends BaseActivity {

	private LinearLayout contentLinLay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getLayoutResID stays 0, so BaseActivity neither sets content nor calls initUI, and the
		// top-bar fields stay null.
		ScrollView scrollView = new ScrollView(this);
		contentLinLay = new LinearLayout(this);
		contentLinLay.setOrientation(LinearLayout.VERTICAL);
		contentLinLay.setPadding(30, 30, 30, 30);
		scrollView.addView(contentLinLay);
		setContentView(scrollView);

		CashMessageObject message = findMessage(getIntent().getStringExtra("messageId"));
		if (message == null) {
			showToastMsgAndFinish("\u6d88\u606f\u4e0d\u5b58\u5728");
			return;
		}
		addText(message.getTitle(), 18);
		addText(message.getSubtitle(), 14);
		addText(message.getMessage_ctime(), 12);
		if (message.getContentObjects() != null) {
			for (CashMessageItemObject item : message.getContentObjects()) {
				// A row without a key shows only its value; otherwise it shows the key, a fixed
				// separator character, then the value passed through Util.isEmptyString.
				addText(Util.isEmpty(item.getKey()) ? item.getValue() : item.getKey() + "\uff1a" + Util.isEmptyString(item.getValue()), 14);
			}
		}
		addText(message.getFooter(), 12);
	}

	private CashMessageObject findMessage(String messageId) {
		if (Util.isEmpty(messageId)) {
			return null;
		}
		// Linear search on getSubMsg_id where the first match wins, so only messages already held
		// in memory can be shown.
		for (CashMessageObject message : CashMessageHolder.getHolder().list()) {
			if (messageId.equals(message.getSubMsg_id())) {
				return message;
			}
		}
		return null;
	}

	private void addText(String text, int textSize) {
		// Empty text adds no view, so a missing field leaves no blank gap.
		if (Util.isEmpty(text)) {
			return;
		}
		TextView textView = new TextView(this);
		textView.setText(text);
		textView.setTextSize(textSize);
		textView.setPadding(0, 10, 0, 10);
		contentLinLay.addView(textView);
	}
}
