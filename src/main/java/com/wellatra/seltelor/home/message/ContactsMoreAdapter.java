package com.wellatra.seltelor.home.message;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.wellatra.seltelor.adapters.MessageSearchMoreBaseAdapter;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.market.ConsultTransitActivity;
import com.wellatra.seltelor.utils.Util;

import java.util.Arrays;

/**
 * 更多联系人
 */
class ContactsMoreAdapter extends MessageSearchMoreBaseAdapter<ContactsObjectV3> {

	final MessageSearchActivity activity;

	ContactsMoreAdapter(Activity context, MessageSearchActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void setItemViewData(ViewHolder holder, int position) {
		ContactsObjectV3 contacts = dataList.get(position);
		holder.type.setVisibility(View.GONE);
		holder.tip.setVisibility(View.GONE);
		holder.img.setData(new String[]{contacts.getAvatar()});
		holder.title.setText(Html.fromHtml(changeColorNoSizeBatch(similarTxt, Util.isEmpty(contacts.getRemarkName()) ? contacts.getName() : contacts.getRemarkName(), Arrays.asList(contacts.getRemarkName(), contacts.getName()), null)));
		String htmlStr = changeColorNoSizeBatch(similarTxt, null, Arrays.asList(contacts.getShopKey(), contacts.getPhoneNum()), Arrays.asList("小店号：", "手机号："));
		if (htmlStr != null && htmlStr.length() > 0) {
			holder.content.setText(Html.fromHtml(htmlStr));
			holder.content.setVisibility(View.VISIBLE);
		} else {
			holder.content.setVisibility(View.GONE);
		}
	}

	@Override
	protected void doClickAction(int position) {
		ContactsObjectV3 contacts = getItem(position);
		if (contacts == null) {
			return;
		}
		if (contacts.isMaster()) {
			ConsultTransitActivity.startActivityMaster(context, contacts.getShopId());
		} else if (contacts.isPartner()) {
			ConsultTransitActivity.startActivityPartner(context, contacts.getShopId());
		} else if (contacts.isFriend()) {
			ConsultTransitActivity.startActivityMDer(context, contacts.getShopId());
		}
	}
}
