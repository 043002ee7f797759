/*
 * Task that, when run, reads the stored relation type for another shop through ContactsOperation
 * and returns it in a MSG for the target given to ITask.
 */
package com.wellatra.seltelor.homepage.task;

import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;

public class LoadShopRelationsTask extends ITask {
    private String otherShopId;

    public LoadShopRelationsTask(int target,String otherShopId) {
        super(target);
        this.otherShopId = otherShopId;
    }

    @Override
    public MSG doTask() {
        ContactsOperation contactsOperation = new ContactsOperation();
        // The MSG is always flagged true, and whatever getRelationTypeByShopId returns, including
        // null, becomes its payload.
        return new MSG(true,contactsOperation.getRelationTypeByShopId(otherShopId));
    }
}
