/*
 * Finds the refresh-list row for an IM user id. When none is stored, it builds one in memory from
 * the contacts table. The result is success even when both lookups miss, in which case the payload
 * is null.
 */
package com.wellatra.seltelor.easemob.task;

import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

/**
 * 使用IMucId在数据库中查询RefreshMessageObject对象
 */
public class SearchRefreshMsgObjTask extends ITask {
    private String imucId;

    public  SearchRefreshMsgObjTask(int taskId, String imucId){
        super(taskId);
        this.imucId = imucId;
    }

    @Override
    public MSG doTask() {
        //-------------------参数异常
        if(Util.isEmpty(imucId)){
            return new MSG(false, "参数异常").setIsCallSuperRefreshUI(false);
        }
        //-------------------查询数据库
        RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();

        RefreshMessageObject refreshMessageObject = refreshMessageOperation.queryByUserIdOnlyTypeId(imucId);
        if(refreshMessageObject == null){
            //查询联系人表
            ContactsOperation contactsOperation = new ContactsOperation();
            ContactsObjectV3 contactsObjectV3 = contactsOperation.queryByImucId(imucId);
            // The built row is not saved and has only user id, name, avatar, online wid and type
            // "6"; it has no timestamp, message text or biz fields.
            if(contactsObjectV3 != null){
                //组装refreshMessageObject
                refreshMessageObject = new RefreshMessageObject();
                refreshMessageObject.setUser_id(imucId);
                refreshMessageObject.setUser_nickname(contactsObjectV3.getName());
                refreshMessageObject.setUser_head_img(contactsObjectV3.getAvatar());
                refreshMessageObject.setOnline_wid(GlobalHolder.getHolder().getUser().wid);
                refreshMessageObject.setType("6");
            }
        }

        // A success result may carry null, so callers must check the payload rather than the flag.
        return new MSG(true, refreshMessageObject);
    }
}
