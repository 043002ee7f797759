/*
 * Reads one page of contacts from the local database, partners for MODEL_PARTNER and friends for
 * any other model, using the given offset and limit. It logs the elapsed time and returns the list
 * in a success message.
 */
package com.wellatra.seltelor.home.task;

import com.wellatra.seltelor.adapters.ContactsBaseAdapter$Model;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.L;

import java.util.ArrayList;
import java.util.List;

public class LoadContactsTask extends ITask {
    private int offset;
    private int limit;
    private ContactsBaseAdapter$Model model;
    
    public LoadContactsTask(int taskId,ContactsBaseAdapter$Model model,int offset,int limit){
        super(taskId);
        this.offset = offset;
        this.limit = limit;
        this.model = model;
    }
    
    @Override
    public MSG doTask() {
        ContactsOperation co = new ContactsOperation();
        long starttime = System.currentTimeMillis();
        List<ContactsObjectV3> res = null;
        
        if(model == ContactsBaseAdapter$Model.MODEL_PARTNER){               
            res = co.getPartnerList(offset,limit);
        }else{
            res = co.getFriendsList(offset,limit);
        }
        
        L.wd("-----LoadContactsTask getPartnerRefresh offset:"+offset+" limit:"+limit+" useTime:"+(System.currentTimeMillis()-starttime));
        
        // A null query result becomes an empty list, so the receiver always gets a list.
        if (res == null) res = new ArrayList<ContactsObjectV3>();
        return new MSG(true, res); 
    }

}
