/*
 * Searches local contacts whose stored text matches similarTxt, optionally only partners. Empty
 * search text returns a failure message without querying. Otherwise the query result goes out in a
 * success message.
 */
package com.wellatra.seltelor.home.task;

import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

public class SearchContactsTask extends ITask {
    private String similarTxt;
    private boolean isPartnerOnly;
    
    public SearchContactsTask(int taskId,String similarTxt,boolean isPartnerOnly){
        super(taskId);
        this.similarTxt = similarTxt;
        this.isPartnerOnly = isPartnerOnly;
        
    }
    
    @Override
    public MSG doTask() {
        MSG msg = null;
        if (Util.isEmpty(similarTxt)) {
            msg = new MSG(false, "参数为空").setIsCallSuperRefreshUI(false);
        } else {
            ContactsOperation co = new ContactsOperation();
            long starttime = System.currentTimeMillis();
            List<ContactsObjectV3> list = co.queryAllBySmilerTxt(similarTxt,isPartnerOnly);           
            L.wd("-----SearchContactsTask queryAllBySmilerTxt useTime:"+(System.currentTimeMillis()-starttime));
            msg = new MSG(true, list);
        }
        
         
        return msg;
    }
}
