/*
 * Single shared entry point for event records. The add methods stamp a record with the current
 * time and queue an AddRbiTask on the application's fixed pool. The query, count and delete
 * methods call the RbiOperation store directly on the caller's thread. AddRbiTask and RbiService
 * both reach the store through this instance.
 */
package com.wellatra.seltelor.push.rbi;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.model.RbiModel;
import com.wellatra.seltelor.database.operation.RbiOperation;

import java.util.List;

public class RbiManager {
    public static class EventType{
        public static final String E_DES = "des";
        public static final String E_NO_PLAY = "noPlay";
        public static final String E_PLAY = "play";
    }
    /**rbi事件上报限制数量**/
    private final int COUNT = 30;

    /**
     * Package-visible so that AddRbiTask saves through this same store object.
     */
    RbiOperation operation = new RbiOperation();

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static RbiManager
            manager = new RbiManager();

    public static RbiManager getInstance() {
        return manager;
    }

    public void add(String eventType, String liveRoomCode, String value) {
        // The millisecond time is stored as its decimal string.
        RbiModel model = new RbiModel(eventType, liveRoomCode, value, System.currentTimeMillis() + "");
        add(model);
    }

    public void add(RbiModel model){
        MdSellerApplication.getFixPoolInstance().execute(new AddRbiTask(this,model));
    }

    public List<RbiModel> getDbis(){
        return operation.queryAll();
    }

    public long getDbiCount(){
        return operation.getCount();
    }

    public void remove(List<RbiModel> uploadCacheObjects) {
        operation.deleteList(uploadCacheObjects);
    }
}
