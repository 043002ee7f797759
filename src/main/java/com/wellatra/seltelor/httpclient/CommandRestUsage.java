/*
 * Sends a popup command to the commandService endpoint, Base64-encoding the command text first;
 * the reply is parsed as a CommandDialogBean and delivered under the caller's resultId.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;
import android.util.Base64;

import com.seltelor.library.net.bean.model.Dialog.CommandDialogBean;
import com.seltelor.library.net.bean.req.PopupCommand;

/**
 * 指令 REST请求
 */
public class CommandRestUsage extends BaseV3RestUsage {

	/**
	 * 提交弹窗指令, 指令内容以Base64编码发送
	 */
	public static void popupCommand(Context context,int resultId,String identification,
								   String command){
		PopupCommand pc = new PopupCommand();
		// NO_WRAP keeps the encoded text on a single line; the bytes come from the platform
		// default charset, and a null command fails here.
		pc.setCommandContent(new String(Base64.encode(command.getBytes(),Base64.NO_WRAP)));

		GsonSoaHttpResponseHandler handler = new GsonSoaHttpResponseHandler(
				resultId,identification, CommandDialogBean.class, false).setIsCallSuperRefreshUI(false);
		executeRequest(context, "commandService", pc, handler);
	}
	
}
