/*
 * Contact picker screen for starting a group chat, opened through startChatRoomActivity; its
 * selection behavior comes from ContactsSelectActivity, and Mode has one value.
 */
package com.wellatra.seltelor.easemob.group;

import android.content.Context;
import android.content.Intent;

import com.wellatra.seltelor.contacts.ContactsSelectActivity;
import com.wellatra.seltelor.entities.ChatGroup;

/**
 * 选择联系人发起群聊
 */
public class ChatRoomMemberListActivity extends ContactsSelectActivity {

	public enum Mode {
		MODE_CREATE
	}

	public static void startChatRoomActivity(Context context, Mode mode, ChatGroup chatGroup) {
		context.startActivity(new Intent(context, ChatRoomMemberListActivity.class));
	}
}
