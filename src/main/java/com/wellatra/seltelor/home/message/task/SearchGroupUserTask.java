/*
 * Filters the stored chat groups down to those with at least one member matching similarTxt,
 * attaching the matched members to each kept group. Unlike the group step in MessageSearchTask it
 * never checks the group name, so a group that matches only by name is not returned here.
 */
package com.wellatra.seltelor.home.message.task;

import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.database.operation.ChatGroupUserOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近联系人中根据群成员内容筛选出群聊
 */
public class SearchGroupUserTask extends ITask {

    private String similarTxt;


    /**
     * @param taskId
     * @param similarTxt 条件搜索
     */
    public SearchGroupUserTask(int taskId, String similarTxt) {
        super(taskId);
        this.similarTxt = similarTxt;
    }

    @Override
    public MSG doTask() {
        if (Util.isEmpty(similarTxt)) {
            return new MSG(Boolean.valueOf(false), "参数为空").setIsCallSuperRefreshUI(false);
        }

        ChatGroupOperation groupOperation = new ChatGroupOperation();
        ChatGroupUserOperation groupUserOperation = new ChatGroupUserOperation();
        List<ChatGroup> rList = groupOperation.getChatGroupsByType();

        // Groups without an easemobId are skipped; a null or empty load, or no match at all,
        // yields success with an empty list.
        List<ChatGroup> tempList = new ArrayList<ChatGroup>();
        if (rList != null && rList.size() != 0) {
            for (ChatGroup req : rList) {
                if (!Util.isEmpty(req.getEasemobId())) {
                    List<ChatGroupUser> list = groupUserOperation.queryAllByEasemobIdAndSmilerTxt(req.getEasemobId(), similarTxt);
                    if (list != null && list.size() != 0) {
                        req.setGroupUsersDto(list);
                        tempList.add(req);
                    }
                }
            }
        }

        return new MSG(Boolean.valueOf(true), tempList);
    }

}
