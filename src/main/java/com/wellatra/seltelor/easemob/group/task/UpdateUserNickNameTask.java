/*
 * Changes the current user's nickname remark inside one chat group. It first sends the change to
 * the server through a blocking REST call, and it touches local state only if the callback left no
 * error text. On success it updates the in-memory group, the local group-user relation row and,
 * for a group still on its default name, the recomputed group name. The result carries either the
 * updated ChatGroup or the error text.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.database.operation.ChatGroupUserRelationOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改我群聊的水印备注
 */
public class UpdateUserNickNameTask extends ITask {
    private ChatGroup chatGroup;//我参与的聊天组
    private String newNickName;//我新的备注

    public UpdateUserNickNameTask(int taskId, ChatGroup chatGroup, String newNickName){
        super(taskId);
        this.chatGroup = chatGroup;
        this.newNickName = newNickName;
    }

    @Override
    public MSG doTask() {
        //-------------------参数异常
        if(chatGroup == null){
            return new MSG(false, "参数异常").setIsCallSuperRefreshUI(false);
        }
        //-------------------发起网络请求
        String errorMsg[] = new String[1];
        EasemobRestUsage.updateUserGroupNickSync(context, EasemobHolder.getInstance().getImucUid(),
                chatGroup.getGroupId(), newNickName,
                new UpdateUserNickNameCallback(this, null, ChatGroup.class, errorMsg).setCallIM(true));
        //请求异常
        if(!Util.isEmpty(errorMsg[0])){
            return new MSG(false, errorMsg[0]);
        }
        //-------------------请求成功 更新本地数据
        chatGroup.setUserGroupNickRemark(newNickName);//备注名数据源(更新内存中的数据)
        new ChatGroupUserRelationOperation().updateUserGroupNickRemark(chatGroup.getEasemobId(),
                EasemobHolder.getInstance().getImucUid(), newNickName, null, null);//本地
        //更新默认名称(内存)
        if(chatGroup.isDefaultName()){
            ChatGroupOperation chatGroupOperation = new ChatGroupOperation();
            chatGroup.setDefaultName("true");
            List<String> groupNameList = new ArrayList<String>();
            // groupNameList is an output parameter filled by the operation; only its first entry
            // is used, and an empty list leaves the in-memory name unchanged.
            chatGroupOperation.updateBatchGroupName(chatGroup.getEasemobId(), groupNameList);
            if(groupNameList.size() != 0){
                chatGroup.setGroupName(groupNameList.get(0));
            }
        }
        return new MSG(true, chatGroup);
    }


}
