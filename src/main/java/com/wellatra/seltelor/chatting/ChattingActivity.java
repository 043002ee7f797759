/*
 * Lists each entry of the NewMessageObject passed under EXTRA_NEW_MESSAGE_CONTENT as one plain
 * text row. Each row is the entry's title, with its description on a second line when there is
 * one. Tapping a row opens the entry's segue through WebViewNativeMethodController when it has
 * one, otherwise its URL in BaseWebViewActivity, and an entry with neither does nothing.
 */
package com.wellatra.seltelor.chatting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.Model.NewMessages;
import com.wellatra.seltelor.entities.NewMessageObject;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.BaseWebViewActivity;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条推送消息的全部图文: 点击打开其跳转或链接
 */
public class ChattingActivity extends BaseActivity {

	public static final String EXTRA_NEW_MESSAGE_CONTENT = "newMessageContent";
	public static final String EXTRA_MSG_TYPE = "msgType";

	private List<NewMessages> messages = new ArrayList<NewMessages>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NewMessageObject content = (NewMessageObject) getIntent().getSerializableExtra(EXTRA_NEW_MESSAGE_CONTENT);
		if (content == null || content.getDataList() == null) {
			// Passing null finishes without a toast, since showToastMsgAndFinish skips empty
			// messages.
			showToastMsgAndFinish(null);
			return;
		}
		// Kept in its own list so a tapped position maps straight back to the entry built into
		// that row.
		messages.addAll(content.getDataList());

		List<String> items = new ArrayList<String>();
		for (NewMessages message : messages) {
			items.add(Util.isEmptyString(message.getTitle())
					+ (Util.isEmpty(message.getDesc()) ? "" : "\n" + message.getDesc()));
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NewMessages message = messages.get(position);
				// The segue takes priority: an entry with both a segue and a URL opens the segue.
				if (message.getSegue() != null) {
					new WebViewNativeMethodController(ChattingActivity.this, null).segueAppSpecifiedPage(message.getSegue().toJson());
				} else if (!Util.isEmpty(message.getUrl())) {
					BaseWebViewActivity.startActivity(ChattingActivity.this, message.getUrl(), message.getTitle(), 2);
				}
			}
		});
		setContentView(listView);
	}
}
