package com.wellatra.seltelor.home.message;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.wellatra.seltelor.adapters.MessageSearchMoreBaseAdapter;
import com.wellatra.seltelor.entities.SearchMessageObject;

/**
 * 搜索结果: a tap returns that conversation to the forward screen.
 */
class ResultsAdapter extends MessageSearchMoreBaseAdapter<SearchMessageObject> {

	final ContactsSearchResultActivity activity;

	ResultsAdapter(Activity context, ContactsSearchResultActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void setItemViewData(ViewHolder holder, int position) {
		SearchMessageObject item = dataList.get(position);
		holder.type.setVisibility(View.GONE);
		holder.tip.setVisibility(View.GONE);
		holder.content.setVisibility(View.GONE);
		holder.img.setData(item.getUserHeadImgs());
		holder.title.setText(Html.fromHtml(changeColorNoSize(item.getOriginUserNickName(), similarTxt)));
	}

	@Override
	protected void doClickAction(int position) {
		SearchMessageObject item = getItem(position);
		if (item == null) {
			return;
		}
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra(ContactsSearchActivity.EXTRA_RESULT_CONTACTS_KEY, item));
		activity.finish();
	}
}
