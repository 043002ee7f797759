/*
 * Runs the global message search and returns a list of up to three SearchMessageObject sections,
 * always in this order: contacts matching the text (type 5), groups matching by member or name
 * (type 6), and conversations with matching messages (type 3). A section is added only when it has
 * at least one entry, so finding nothing still returns success with an empty list. Kept groups and
 * conversations are the objects loaded from the database, with their matched members or messages
 * attached to them.
 */
package com.wellatra.seltelor.home.message.task;

import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.database.operation.ChatGroupUserOperation;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class MessageSearchTask extends ITask {
    private String content;

    /**
     * 消息模糊搜索
     *
     * @param taskId
     * @param content
     */
    public MessageSearchTask(int taskId, String content) {
        super(taskId);
        this.content = content;
    }

    @Override
    public MSG doTask() {
        // Only content is validated; the search then walks every stored contact, group and
        // conversation, issuing one query per group and per conversation.
        if (Util.isEmpty(content)) {
            return new MSG(Boolean.valueOf(false), "参数为空").setIsCallSuperRefreshUI(false);
        }

        RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
        EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
        ContactsOperation contactsOperation = new ContactsOperation();
        ChatGroupOperation chatGroupOperation = new ChatGroupOperation();
        ChatGroupUserOperation chatGroupUserOperation = new ChatGroupUserOperation();

        // 1.查询联系人如果有即加入到list中
        List<SearchMessageObject> reList = new ArrayList<SearchMessageObject>();
        // The second argument false is passed through to queryAllBySmilerTxt; all matching
        // contacts go into a single type 5 entry.
        List<ContactsObjectV3> conlist = contactsOperation.queryAllBySmilerTxt(content, false);
        if (conlist != null && conlist.size() != 0) {
            SearchMessageObject mro = new SearchMessageObject();
            mro.setType(5);
            mro.setContactsObjectV3List(conlist);
            reList.add(mro);
        }


        // 2.查询群聊和群成员
        List<ChatGroup> groupAllLit = chatGroupOperation.getChatGroupsByType();
        if (groupAllLit != null && groupAllLit.size() != 0) {

            List<ChatGroup> groupList = new ArrayList<ChatGroup>();
            for (ChatGroup group : groupAllLit) {

                // Groups with an empty easemobId are skipped even if their name would match.
                if (!Util.isEmpty(group.getEasemobId())) {

                    List<ChatGroupUser> groupUserlist = chatGroupUserOperation.queryAllByEasemobIdAndSmilerTxt(group.getEasemobId(), content);
                    // Member matches take priority: when members match they are attached and the
                    // name is not checked; otherwise the group is kept only if its name contains
                    // content, which String.contains matches case-sensitively, e.g. "Team" does
                    // not match "team".
                    if (groupUserlist != null && groupUserlist.size() != 0) {
                        group.setGroupUsersDto(groupUserlist);
                        groupList.add(group);
                    } else if (!Util.isEmpty(group.getGroupName())) {
                        // 群名称
                        if (group.getGroupName().contains(content)) {
                            groupList.add(group);
                        }
                    }
                }
            }

            if (groupList.size() != 0) {
                SearchMessageObject mro = new SearchMessageObject();
                mro.setType(6);
                mro.setChatGroupList(groupList);
                reList.add(mro);
            }
        }


        // 3.查询用户和所有的聊天记录
        List<RefreshMessageObject> allList = refreshMessageOperation.getRefreshMessageObjectsByType(null);
        if (allList != null && allList.size() != 0) {

            List<RefreshMessageObject> msglist = new ArrayList<RefreshMessageObject>();
            for (RefreshMessageObject req : allList) {
                if (!Util.isEmpty(req.getUser_id())) {
                    // 再加入到easemessage
                    List<EaseMessageObject> list = easeMessageOperation.queryMessageBySimilarTxt(req.getUser_id(), content);
                    if (list != null && list.size() != 0) {
                        req.setEaseMessageObjectList(list);
                        msglist.add(req);
                    }
                }
            }

            if (msglist.size() != 0) {
                SearchMessageObject mro = new SearchMessageObject();
                mro.setType(3);
                mro.setRefreshMessageObjectList(msglist);
                reList.add(mro);
            }
        }

        return new MSG(Boolean.valueOf(true), reList);
    }
}
