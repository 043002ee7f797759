/*
 * Merges an optional new conversation into a list and sorts the list by timestamp, newest first,
 * working on the caller's list in place and returning that same list. A new entry replaces the
 * first type "6" entry with the same id at its position and is appended otherwise; the sort then
 * decides where it ends up.
 */
package com.wellatra.seltelor.home.message.task;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.task.ITask;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 根据时间戳排序消息列表
 */
@Deprecated
public class SortMessageTask extends ITask {

    private List<RefreshMessageObject> refreshMessageObjectList;
    private RefreshMessageObject newRefMsgObj;

    /**
     * @param taskId
     * @param refreshMessageObjectList (要进行排序的消息列表)
     */
    public SortMessageTask(int taskId, List<RefreshMessageObject> refreshMessageObjectList, RefreshMessageObject newRefMsgObj) {
        super(taskId);
        this.refreshMessageObjectList = refreshMessageObjectList;
        this.newRefMsgObj = newRefMsgObj;
    }

    @Override
    public MSG doTask() {
        // An empty or null list fails even when newRefMsgObj is set, so a first entry can never be
        // added through this task.
        if (refreshMessageObjectList == null || refreshMessageObjectList.size() == 0) {
            return new MSG(Boolean.valueOf(false), "参数为空").setIsCallSuperRefreshUI(false);
        }

        // 判断下有没新的数据需要添加
        if (newRefMsgObj != null && newRefMsgObj.getId() != null) {
            int index = -1;
            try {
                int size = refreshMessageObjectList.size();
                for (int i = 0; i < size; i++) {
                    RefreshMessageObject refreshMessageObject = refreshMessageObjectList.get(i);
                    if (refreshMessageObject != null) {
                        // Only type "6" entries are matched, so an entry of another type with the
                        // same id stays and the new object is appended beside it.
                        if ("6".equals(refreshMessageObject.getType())) {
                            if (refreshMessageObject.getId() != null) {
                                if (refreshMessageObject.getId().intValue() == newRefMsgObj.getId().intValue()) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // An exception here can only happen before a match sets index, so index stays -1
                // and the new object is appended.
                e.printStackTrace();
            }

            if (index != -1) {
                refreshMessageObjectList.remove(index);
                refreshMessageObjectList.add(index, newRefMsgObj);
            } else {
                refreshMessageObjectList.add(newRefMsgObj);
            }

        }


        try {
            // 按时间戳重新排序
            Collections.sort(refreshMessageObjectList, new Comparator<RefreshMessageObject>() {
                public int compare(RefreshMessageObject o1, RefreshMessageObject o2) {
                    return compareTimeStamp(o1, o2);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new MSG(Boolean.valueOf(true), refreshMessageObjectList);
    }

    /**
     * Entries with a positive timestampLong come before those without; e.g. lhs 5 and rhs 0 gives
     * -1, so lhs goes first. When both are positive or both are not, getTimestamp is compared and
     * the result negated, so the larger timestamp sorts first.
     */
    final int compareTimeStamp(RefreshMessageObject lhs, RefreshMessageObject rhs) {
        if (lhs.getTimestampLong() > 0 && rhs.getTimestampLong() <= 0) {
            return -1;
        } else if (lhs.getTimestampLong() <= 0 && rhs.getTimestampLong() > 0) {
            return 1;
        }
        return -(lhs.getTimestamp().compareTo(rhs.getTimestamp()));
    }
}
