/*
 * Makes sure the refresh list holds one self row for the logged-in IM user id and returns it.
 * Existing rows for that id are deleted unless there is exactly one and it is not supplier-type,
 * in which case it is reused. Otherwise a new row is built from the shop and user holders and
 * saved. The only failure is an empty IM uid.
 */
package com.wellatra.seltelor.easemob.task;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

/**
 * 构造代表我自己的聊天对象
 */
public class MySelfIMTask extends ITask {
    public MySelfIMTask(int taskId){
        super(taskId);
    }

    @Override
    public MSG doTask() {
        //-------------------参数异常
        if (Util.isEmpty(EasemobHolder.getInstance().getImucUid())){
            return new MSG(false, "IM登录失败");
        }
        //-----------------删除一些数据(当没有默认用户插入时,如果有其他不要的用户就删除)
        RefreshMessageOperation operation = new RefreshMessageOperation();
        long count = operation.getCountByImucId(EasemobHolder.getInstance().getImucUid());
        boolean hasDefaultUser = false;//没有默认用户
        // Cases: 0 rows inserts; 1 supplier-type row is deleted and replaced; 1 other row is
        // reused; 2 or more are all deleted and replaced.
        if(count >0){
            if(count == 1){//如果只有一条
                if(operation.isWpSupplierTypeByImucId(EasemobHolder.getInstance().getImucUid())){//是否是供应商
                    operation.delByImucId(EasemobHolder.getInstance().getImucUid());//是则删除
                }else{
                    hasDefaultUser = true;
                }
            }else{
                operation.delByImucId(EasemobHolder.getInstance().getImucUid());
            }
        }
        //-----------------查询本地有没有数据
        RefreshMessageObject refreshMessageObject = null;
        //-----------------查询数据库
        if(hasDefaultUser){
            refreshMessageObject = operation.queryByImucId(EasemobHolder.getInstance().getImucUid());
        }
        //----------------插入默认数据
        if(refreshMessageObject == null){
            refreshMessageObject = new RefreshMessageObject();
            refreshMessageObject.setUser_id(EasemobHolder.getInstance().getImucUid());
            refreshMessageObject.setUser_nickname(MdSellerApplication.getInstance().getShop().getNickname());
            refreshMessageObject.setUser_head_img(MdSellerApplication.getInstance().getShop().getAvatar());
            refreshMessageObject.setBizId(GlobalHolder.getHolder().getUser().shop_id);
            refreshMessageObject.setBizTypeId("1");
            refreshMessageObject.setTimestamp(String.valueOf(System.currentTimeMillis()));
            refreshMessageObject.setOnline_wid(GlobalHolder.getHolder().getUser().wid);
            // Type "6" with bizTypeId "1" and the current time in milliseconds as a string marks
            // the inserted default row.
            refreshMessageObject.setType("6");//默认
            operation.addOrUpdateObj(refreshMessageObject);
        }
        return new MSG(true, refreshMessageObject);
    }
}
