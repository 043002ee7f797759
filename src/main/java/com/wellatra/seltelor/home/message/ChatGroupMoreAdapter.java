package com.wellatra.seltelor.home.message;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.wellatra.seltelor.adapters.MessageSearchMoreBaseAdapter;
import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.utils.Util;

import java.util.Arrays;

/**
 * 更多群聊
 */
class ChatGroupMoreAdapter extends MessageSearchMoreBaseAdapter<ChatGroup> {

	final MessageSearchActivity activity;

	ChatGroupMoreAdapter(Activity context, MessageSearchActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void setItemViewData(ViewHolder holder, int position) {
		ChatGroup chatGroup = dataList.get(position);
		holder.type.setVisibility(View.GONE);
		holder.tip.setVisibility(View.GONE);
		holder.img.setData(chatGroup.getIconImgs());
		holder.title.setText(Html.fromHtml(changeColorNoSize(chatGroup.getGroupName(), similarTxt) + addChatGroupMemberNumHtml(chatGroup.getAffiliationsCountInt())));
		if (chatGroup.getGroupUsersDto() == null || chatGroup.getGroupUsersDto().size() == 0) {
			holder.content.setVisibility(View.GONE);
		} else {
			ChatGroupUser user = chatGroup.getGroupUsersDto().get(0);
			holder.content.setText(Html.fromHtml("<font color='#a1a1a1'>包含：</font>" + changeColorNoSizeBatch(similarTxt, Util.isEmpty(user.getContactRemarkName()) ? user.getNickName() : user.getContactRemarkName(), Arrays.asList(user.getContactRemarkName(), user.getNickName()), null)));
			holder.content.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void doClickAction(int position) {
		ChatGroup chatGroup = getItem(position);
		if (chatGroup != null) {
			SingleChatActivity.goGroupChat(context, chatGroup.getEasemobId(), null, chatGroup.getRefMsgObj(), null, null);
		}
	}
}
