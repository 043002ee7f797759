/*
 * Shows the chat's frequently used sentences in a drag-sortable list with an add footer, and lets
 * them be reordered, removed, added and edited. The two static starters set the mode through the
 * static isSingleChat flag: startActivity fetches the sentences from the server, while
 * startActivityForResult shows the list passed in. isEdited is true while browsing. rightBtn flips
 * it, entering edit mode by copying the data into list as a snapshot and leaving it by sending
 * deletions and the current order in one batch request. Row taps while browsing open the editor
 * with request 101, and onActivityResult merges what it returns.
 */
package com.wellatra.seltelor.icenter.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CyySettingAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.FrequentSentencesObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.view.dragsortlistview.DragSortListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 常用语设置页面
 */
public class CyySettingActivity extends BaseActivity {
	Button rightBtn, backBtn;
	TextView titleTxtView;
	ImageView arrowImgView;
	CyySettingAdapter adapter;
	DragSortListView dragSortListView;
	/**
	 * Static, so it keeps the mode set by the last starter called in the process rather than per
	 * instance.
	 */
	private static boolean isSingleChat = false;
	public static final String NEW_FREQUENT_SENTENCES_KEY = "newFrequent";

	public static void startActivity(Context context) {
		isSingleChat = false;
		Intent intent = new Intent(context, CyySettingActivity.class);
		context.startActivity(intent);
	}

	/**
	 * context must be an Activity, because it is cast to call startActivityForResult.
	 */
	public static void startActivityForResult(Context context, List<FrequentSentencesObject> list, int requestCode) {
		isSingleChat = true;
		Intent intent = new Intent(context, CyySettingActivity.class);
		intent.putExtra("list", (Serializable) list);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	/**
	 * Holds the sentences passed by the caller, and during edit mode the snapshot that back
	 * restores.
	 */
	List<FrequentSentencesObject> list = new ArrayList<FrequentSentencesObject>();

	@Override
	public int getLayoutResID() {
		return R.layout.cyy_setting_activity;
	}

	View single_cyy_foot_layout;

	@Override
	public void initUI() {
		if (getIntent().getSerializableExtra("list") != null) {
			list = (List<FrequentSentencesObject>) getIntent().getSerializableExtra("list");
		}
		dragSortListView = (DragSortListView) findViewById(R.id.cyy_dragsortlistview);
		titleTxtView = (TextView) findViewById(R.id.titletxt);
		backBtn = (Button) findViewById(R.id.lefthomebtn);
		rightBtn = (Button) findViewById(R.id.more);
		arrowImgView = (ImageView) findViewById(R.id.arrow_img);
		rightBtn.setOnClickListener(this);
		arrowImgView.setVisibility(View.GONE);
		rightBtn.setVisibility(View.VISIBLE);
		titleTxtView.setText(getString(R.string.common_speech));
		rightBtn.setText("\u7f16\u8f91");
		adapter = new CyySettingAdapter(this);
		single_cyy_foot_layout = LayoutInflater.from(CyySettingActivity.this).inflate(R.layout.single_cyy_foot_layout,
				null);
		((TextView) single_cyy_foot_layout.findViewById(R.id.manufacturers_add_txt)).setText("\u6dfb\u52a0\u5e38\u7528\u8bed");
		single_cyy_foot_layout.findViewById(R.id.arrow_img19).setBackgroundResource(R.drawable.home_plus);
		// The footer is added before setAdapter, which older ListView versions require. It also
		// takes the last position in item clicks.
		dragSortListView.addFooterView(single_cyy_foot_layout);
		dragSortListView.setAdapter(adapter);
		dragSortListView.setVisibility(View.VISIBLE);
		// Shows the passed list at once. In the non-single-chat mode the fetch below may replace
		// it.
		adapter.getDataList().addAll(list);
		adapter.notifyDataSetChanged();
		if (!isSingleChat)
		{
			requestFrequentSentences();
		}

		dragSortListView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 // Acts only while browsing (isEdited true). A position at or past the data size
				 // is the footer and passes null, which opens the editor for a new sentence: with
				 // 3 sentences the footer is position 3, and 3 < 3 is false.
				 if (isEdited) {
				 // 点击底部的添加项时新建常用语
				 KcySettingEditActivity.startActivityForResult(CyySettingActivity.this, "cyy", position < adapter.getDataList().size() ?
				 adapter.getDataList().get(position) : null, 101);
				 }
			}
		});
	}

	/**
	 * True while browsing and false while editing. Every call to rightBtn or back flips it.
	 */
	boolean isEdited = true;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.more) {
			rightBtn();
		}
	}

	@Override
	public void refreshUI(int requestId, MSG msg) {
		super.refreshUI(requestId, msg);
		if (requestId == BATCH_FREQUENT_SENTENCES_TASK_ID) {// 批量修改常用语
			if (msg.getIsSuccess()) {
				// The footer is hidden while a request is in flight and comes back on success. On
				// failure it stays hidden and a toast appears.
				single_cyy_foot_layout.setVisibility(View.VISIBLE);
			} else {
				ToastUtil.showCenter(CyySettingActivity.this, "\u66f4\u65b0\u5e38\u7528\u8bed\u5931\u8d25");
			}
			dismissProgressDialog();
		} else if (requestId == GET_FREQUENT_SENTENCES_TASK_ID) {
			if (msg.getIsSuccess()) {
				List<FrequentSentencesObject> objectList = (List<FrequentSentencesObject>) msg.getObj();
				// An empty or null result keeps the current data, such as a list passed in by the
				// caller.
				if (objectList != null && objectList.size() > 0) {
					adapter.getDataList().clear();
					adapter.getDataList().addAll(objectList);
					adapter.notifyDataSetChanged();
					single_cyy_foot_layout.setVisibility(View.VISIBLE);
				} else {
					single_cyy_foot_layout.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtil.showCenter(CyySettingActivity.this, "\u83b7\u53d6\u5e38\u7528\u8bed\u5931\u8d25");
			}
			dismissProgressDialog();
		}
	}

	/**
	 * Request ids matched in refreshUI.
	 */
	public static final int BATCH_FREQUENT_SENTENCES_TASK_ID = 1003;
	public static final int GET_FREQUENT_SENTENCES_TASK_ID = 1002;

	private void requestFrequentSentences() {
		showProgressDialog();
		single_cyy_foot_layout.setVisibility(View.GONE);
		EasemobRestUsage.get_frequent_sentences(this, GET_FREQUENT_SENTENCES_TASK_ID, getIdentification(),
				EasemobHolder.getInstance().getImucUid());
	}

	private void updateBatchFrequentSentence() {
		showProgressDialog();
		single_cyy_foot_layout.setVisibility(View.GONE);
		// 准备要删除的id和更新的id
		List<String> delete_id = new ArrayList<String>();
		List<String> update_id = new ArrayList<String>();
		// Deletions come from the adapter's remove list. update_id carries every remaining id in
		// the current list order, so the ids follow any drag reordering.
		for (FrequentSentencesObject obj : adapter.getRemoveList()) {
			delete_id.add(obj.getId());
		}
		for (FrequentSentencesObject obj : adapter.getDataList()) {
			update_id.add(obj.getId());
		}
		EasemobRestUsage.batch_frequent_sentences(this, BATCH_FREQUENT_SENTENCES_TASK_ID, getIdentification(),
				EasemobHolder.getInstance().getImucUid(), delete_id, update_id);
	}

	@Override
	public void backClick(View v) {
		back();
	}

	private void back() {
		// While browsing, returns the current sentences under NEW_FREQUENT_SENTENCES_KEY with
		// RESULT_OK and closes. While editing, copies the snapshot back into the adapter, saves
		// and restores the title buttons, which leaves edit mode without sending any request.
		if (isEdited) {
			setResult(RESULT_OK, new Intent().putExtra(NEW_FREQUENT_SENTENCES_KEY,
					(Serializable) adapter.getDataList()));
			finish();
		} else {
			adapter.getDataList().clear();
			adapter.getDataList().addAll(list);
			adapter.save();
			backBtn.setText("");
			backBtn.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.title_back_icon), null, null, null);
			rightBtn.setText("\u7f16\u8f91");
			single_cyy_foot_layout.setVisibility(View.VISIBLE);
		}
		isEdited = !isEdited;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Sends a hardware back-key press to the same back() as the title button and consumes the
		// event, so the default finish does not run.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	void rightBtn() {
		// Enters edit mode: hides the footer, switches the adapter to editing and copies its data
		// into list as the restore point.
		if (isEdited) {
			single_cyy_foot_layout.setVisibility(View.GONE);
			adapter.edit();
			list.clear();
			list.addAll(adapter.getDataList());
			backBtn.setText("\u8fd8\u539f");
			backBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			rightBtn.setText("\u5b8c\u6210");

		} else {
			// Leaves edit mode. The batch is built before adapter.save(), from the removals and
			// order as they stand at that moment.
			updateBatchFrequentSentence();
			adapter.save();
			backBtn.setText("");
			backBtn.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.title_back_icon), null, null, null);
			rightBtn.setText("\u7f16\u8f91");
		}
		isEdited = !isEdited;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A new sentence returned by the editor with RESULT_OK is appended.
		if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
			FrequentSentencesObject obj = (FrequentSentencesObject) data.getSerializableExtra("newFrequent");
			adapter.getDataList().add(obj);
			adapter.notifyDataSetChanged();
		}
		// An edited sentence comes back with RESULT_CANCELED and data. The row with the same id
		// takes its content and update time; if no row has that id, nothing changes.
		if (requestCode == 101 && resultCode == RESULT_CANCELED && data != null) {
			FrequentSentencesObject obj = (FrequentSentencesObject) data.getSerializableExtra("newFrequent");
			for (FrequentSentencesObject todu : adapter.getDataList()) {
				if (todu.getId().equals(obj.getId())) {
					todu.setContent(obj.getContent());
					todu.setUpdateTime(obj.getUpdateTime());
					break;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

}
