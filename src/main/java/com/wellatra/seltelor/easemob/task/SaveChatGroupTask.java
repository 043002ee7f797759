/*
 * Stores a newly created chat group and its members locally. The current user is appended to the
 * member list, the group is saved, then each member with an IM id gets a relation row, and members
 * with no user row get one queued for insert. The invite notice text is built from the other
 * members' names. After the member writes come the group icon refresh, an optional default-name
 * refresh, a command message holding the notice, and an update of the group's refresh-list row.
 * Any failing precondition returns before anything is written.
 */
package com.wellatra.seltelor.easemob.task;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.database.operation.ChatGroupUserOperation;
import com.wellatra.seltelor.database.operation.ChatGroupUserRelationOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.easemob.EaseUtils;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.ChatGroupUserRelation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存聊天组 以及各用户关系
 */
public class SaveChatGroupTask extends ITask{
    private ChatGroup chatGroup;//聊天组
    private List<ContactsObjectV3> contactObjList;//该聊天组的用户集合

    public SaveChatGroupTask(int taskId, ChatGroup chatGroup, List<ContactsObjectV3> contactObjList){
        super(taskId);
        this.chatGroup = chatGroup;
        this.contactObjList = contactObjList;
    }

    @Override
    public MSG doTask() {
        //-------------------参数异常
        if(chatGroup == null || contactObjList == null || contactObjList.size() == 0){
            return new MSG(false, "保存群信息失败");
        }
        //------------------发起群聊自己也应该属于该群
        ContactsObjectV3 myContactsObjectV3 = new ContactsObjectV3();
        myContactsObjectV3.setImucUid(EasemobHolder.getInstance().getImucUid());
        myContactsObjectV3.setShopId(GlobalHolder.getHolder().getUser().shop_id);
        myContactsObjectV3.setPhoneNum(GlobalHolder.getHolder().getUser().mobile);
        myContactsObjectV3.setShopKey(MdSellerApplication.getInstance().getShop().getShop_key());
        myContactsObjectV3.setAvatar(MdSellerApplication.getInstance().getShop().getAvatar());
        myContactsObjectV3.setName(MdSellerApplication.getInstance().getShop().getNickname());
        // The caller's list is changed in place and gains the self entry.
        contactObjList.add(myContactsObjectV3);
        //-------------------数据层类初始化
        ChatGroupOperation chatGroupOperation = new ChatGroupOperation();//聊天组数据层
        ChatGroupUserRelationOperation chatGroupUserRelationOperation = new ChatGroupUserRelationOperation();//组用户关系数据层
        ChatGroupUserOperation chatGroupUserOperation = new ChatGroupUserOperation();//聊天组用户数据集合
        RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();//刷新显示
        //-------------------数据插入或更新
        chatGroupOperation.addOrUpdateObj(chatGroup);//保存群组

        //处理群组关系
        StringBuffer messageSb = new StringBuffer("你邀请");//群消息
        List<ChatGroupUserRelation> chatGroupUserRelationList = new ArrayList<ChatGroupUserRelation>();//聊天组关系数据集合
        List<ChatGroupUser> chatGroupUserList = new ArrayList<ChatGroupUser>();//聊天组用户数据集合
        // size counts the self entry, so size-1 is the number of other members.
        int size = contactObjList.size();
        int index = 0;

        for (ContactsObjectV3 contantsObjectV3 : contactObjList) {
            if(!Util.isEmpty(contantsObjectV3.getImucUid())){
                // Self is left out of the notice text but still gets a relation row and a user row
                // below.
                if(!contantsObjectV3.getImucUid().equals(EasemobHolder.getInstance().getImucUid())){
                    // With 3 others, size is 4: names go in at index 0, 1, 2, and at index 2
                    // (size-2) the trailing "、" is cut, giving "你邀请A、B、C". With 15 or more others,
                    // indexes 0 to 13 add names, index 14 swaps the last "、" for "等等..." and later
                    // members add nothing.
                    if(size-1<15) {//群成员数少于15个 群消息全部显示
                        messageSb.append(contantsObjectV3.getNameForUI() + "、");

                        // size-2 is the last other member's index only when every contact has an
                        // IM id and self appears once, since skipped contacts do not advance
                        // index.
                        if (index == size-2)
                           messageSb.delete(messageSb.length() - 1, messageSb.length());
                    }else{
                        if(index<14){
                            messageSb.append(contantsObjectV3.getNameForUI() + "、");
                        }
                        //群成员数不少于15个  只显示前14个成员名称  之后使用"等等..."显示
                        if(index == 14){
                            messageSb.delete(messageSb.length()-1, messageSb.length());
                            messageSb.append("等等...");
                        }
                    }

                    index ++;

                }

                ChatGroupUserRelation chatGroupUserRelation = new ChatGroupUserRelation();
                chatGroupUserRelation.setGroupId(chatGroup.getGroupId());//服务器ID
                chatGroupUserRelation.setEasemobId(chatGroup.getEasemobId());//环信ID
                chatGroupUserRelation.setUserImucId(contantsObjectV3.getImucUid());//成员imucId
                chatGroupUserRelation.setUserShopId(contantsObjectV3.getShopId());//该成员shopId
                //群主 创建时间、更新时间为0 其他人为1
                if(!Util.isEmpty(chatGroup.getOwnerImucId()) && chatGroup.getOwnerImucId().equals(contantsObjectV3.getImucUid())){
                    chatGroupUserRelation.setCreateDate("0");
                    chatGroupUserRelation.setUpdateDate("0");
                }else{
                    chatGroupUserRelation.setCreateDate("1");
                    chatGroupUserRelation.setUpdateDate("1");
                }
                chatGroupUserRelationList.add(chatGroupUserRelation);

                //判断用户更新条数只要不是0则表示存在，否则需要插入到user表(由于用户有可能有很多个组，所以保持唯一性)
                int counts2 = chatGroupUserOperation.updateRelatedInfo(contantsObjectV3.getImucUid(), contantsObjectV3.getAvatar(), contantsObjectV3.getName());
                if(counts2 == 0){//没有更新
                    ChatGroupUser chatGroupUser = new ChatGroupUser();
                    chatGroupUser.setImucUid(contantsObjectV3.getImucUid());//唯一ID
                    chatGroupUser.setHeadImgUrl(contantsObjectV3.getAvatar());
                    chatGroupUser.setNickName(contantsObjectV3.getName());
                    chatGroupUser.setShopId(contantsObjectV3.getShopId());
                    chatGroupUser.setPhoneNo(contantsObjectV3.getPhoneNum());
                    chatGroupUser.setMdNo(contantsObjectV3.getShopKey());
                    chatGroupUser.setRelation(String.valueOf(contantsObjectV3.getRelationType()));
                    chatGroupUserList.add(chatGroupUser);
                }
            }
        }
        messageSb.append("加入了群聊");

        // Each batch write is skipped when its list is empty.
        if(chatGroupUserRelationList.size() != 0){
            chatGroupUserRelationOperation.addOrUpdateList(chatGroupUserRelationList);
        }
        if(chatGroupUserList.size() != 0){
            chatGroupUserOperation.addOrUpdateList(chatGroupUserList);
        }

        //-----------------组头像更新
        List<String> iconList = new ArrayList<String>();
        // iconList is an output parameter; its first entry is copied into the in-memory group and
        // an empty list leaves the icon unchanged.
        chatGroupOperation.updateBatchGroupIcon(chatGroup.getEasemobId(), iconList);
        if(iconList.size() != 0){
            chatGroup.setIcon(iconList.get(0));//回传设置内存
        }
        //-----------------如果有默认名称 并且为TRUE(内存更新)
        if(chatGroup.isDefaultName()){
            List<String> groupNameList = new ArrayList<String>();
            chatGroupOperation.updateBatchGroupName(chatGroup.getEasemobId(), groupNameList);
            if(groupNameList.size() != 0){
                chatGroup.setGroupName(groupNameList.get(0));//回传设置内存
            }
        }
        //------------------刷新显示
        EaseMessageObject easeMessageObject = EaseUtils.saveGroupCMDMsg(chatGroup.getEasemobId(),
                "groupCmdCreate", messageSb.toString());
        //刷新UI id取自聊天表
        RefreshMessageObject refreshMessageObject2 = chatGroup.getRefMsgObj();//包含刷新数据的id
        refreshMessageObject2.setMessage(easeMessageObject.getTxt());
        refreshMessageObject2.setTimestamp(easeMessageObject.getTimestamp());
        refreshMessageOperation.addOrUpdateObj(refreshMessageObject2);//组装好的消息补全
        return new MSG(true, chatGroup);
    }
}
