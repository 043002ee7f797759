/*
 * Reads a page of chat messages from the local message table for one conversation. Which
 * constructor was used fixes the start point: a local row id (first constructor) or a message id
 * (second). The relation code then picks the query family: "2" supplier keyed by supplyImucid,
 * "-2" customer, "100" group, anything else plain chat. The result is never null: an empty
 * username or a null query result gives an empty list.
 */
package com.wellatra.seltelor.easemob.task;

import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取更多消息集合
 */
public class LoadMoreChatTask extends ITask{
    private String toChatUsername;//聊天对象
    /**
     * -1 means nothing is loaded yet, so the initial query runs instead of the "before this row"
     * query; the second constructor leaves it at -1.
     */
    private int fristDataId = -1;//首个消息id(每次都要动态更新)
    private String supplyImucid;
    private String relation;//聊天的关系

    private String msgId;//从哪里开始(消息唯一id)
    /**
     * Read only by the first-load group query; the first constructor leaves it 0, which the floor
     * below raises to 10.
     */
    private int unReadCount;//未读条数

    /**
     * 方式一:按首个消息id加载
     * @param taskId
     * @param toChatUsername
     * @param fristDataId
     * @param supplyImucid
     * @param relation
     */
    public LoadMoreChatTask(int taskId, String toChatUsername, int fristDataId, String supplyImucid, String relation){
        super(taskId);
        this.toChatUsername = toChatUsername;
        this.fristDataId = fristDataId;
        this.supplyImucid = supplyImucid;
        this.relation = relation;
    }

    /**
     * 方式二:从指定消息开始加载
     * @param taskId
     * @param toChatUsername
     * @param msgId
     * @param supplyImucid
     * @param relation
     * @param unReadCount
     */
    public LoadMoreChatTask(int taskId, String toChatUsername, String msgId, String supplyImucid, String relation, int unReadCount){
        super(taskId);
        this.toChatUsername = toChatUsername;
        this.msgId = msgId;
        this.supplyImucid = supplyImucid;
        this.relation = relation;
        this.unReadCount = unReadCount;
    }

    @Override
    public MSG doTask() {
        List<EaseMessageObject> easeMessageObjectList = null;
        //-------------------参数检查
        if (Util.isEmpty(toChatUsername)) {
            // An empty username is a success with an empty list, not an error, even for relation
            // "2", which queries by supplyImucid.
            return new MSG(true, new ArrayList<EaseMessageObject>());
        }
        //-------------------读取数据库
        EaseMessageOperation operation = new EaseMessageOperation();
        if(Util.isEmpty(msgId)){
            // For example, fristDataId 120 with relation "-2" runs
            // queryCustomerMore(toChatUsername, 120).
            if(fristDataId == -1){
                if("2".equals(relation)){
                    easeMessageObjectList = operation.querySupplierMsg(supplyImucid);
                }else if("-2".equals(relation)){
                    easeMessageObjectList = operation.queryCustomerFresh(toChatUsername);
                }else if("100".equals(relation)){
                    // Floor of 10 rows for a group's first page: 3 unread loads 10, 25 unread
                    // loads 25.
                    if(unReadCount < 10){//至少10条
                        unReadCount = 10;
                    }
                    easeMessageObjectList = operation.queryChatGroupMsg(toChatUsername, unReadCount);
                }else{
                    easeMessageObjectList = operation.queryFresh(toChatUsername);
                }
            }else{
                if("2".equals(relation)){
                    easeMessageObjectList = operation.querySupplierMsgMore(supplyImucid, fristDataId);
                }else if("-2".equals(relation)){
                    easeMessageObjectList = operation.queryCustomerMore(toChatUsername, fristDataId);
                }else if("100".equals(relation)){
                    easeMessageObjectList = operation.queryChatGroupMsgMore(toChatUsername, fristDataId);
                }else{
                    easeMessageObjectList = operation.queryMore(toChatUsername, fristDataId);
                }
            }
        }else{
            List<EaseMessageObject> msgList2 = null;
            // This path has no group branch, so relation "100" uses the plain queries.
            if("2".equals(relation)){
                //1.取出当前显示的数据msgId + 之前5条
                msgList2 = operation.querySupplyByUserIdMsgIdLimit5(supplyImucid, msgId);
                //2.取出当前显示之后的数据
                easeMessageObjectList = operation.queryMoreSupplyByUserIdMsgId(supplyImucid, msgId);
            }else if("-2".equals(relation)){
                //1.取出当前显示的数据msgId + 之前5条
                msgList2 = operation.queryCustomerByUserIdMsgIdLimit5(toChatUsername, msgId);
                //2.取出当前显示之后的数据
                easeMessageObjectList = operation.queryCustomerMoreByUserIdMsgId(toChatUsername, msgId);
            }else{
                //1.取出当前显示的数据msgId + 之前5条
                msgList2 = operation.queryByUserIdMsgIdLimit5(toChatUsername, msgId);
                //2.取出当前显示之后的数据
                easeMessageObjectList = operation.queryMoreByUserIdMsgId(toChatUsername, msgId);
            }

            // The block holding msgId and up to five earlier rows goes in front, so the list runs
            // oldest first through the later rows; if the earlier block is null only the later
            // rows are kept.
            if(easeMessageObjectList != null && msgList2 != null){
                easeMessageObjectList.addAll(0, msgList2);
            }

        }
        if(easeMessageObjectList == null){
            easeMessageObjectList = new ArrayList<EaseMessageObject>();
        }

        return new MSG(true, easeMessageObjectList);
    }
}
