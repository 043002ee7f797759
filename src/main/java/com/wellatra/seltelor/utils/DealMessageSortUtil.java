/*
 * Merges an incoming refresh message into a message list and re-sorts the list newest first.
 * addUpdateAndSortMessage replaces the first entry of type "6" that has the same user_id as the
 * new message, or appends the message when no entry matches. It then sorts the whole list with
 * compareTimeStamp. The list is changed in place, so callers see the new order through their own
 * reference.
 */
package com.wellatra.seltelor.utils;

import com.wellatra.seltelor.entities.RefreshMessageObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DealMessageSortUtil {
    /**
     * <br>Title: Update Task List的处理,按时间倒序
     * <br>Description: 只针对type=6的消息做处理，其他的不考虑
     */
    public static void addUpdateAndSortMessage(RefreshMessageObject refreshMessage, List<RefreshMessageObject> messageObjList) {
        if (refreshMessage == null){
            return;
        }

        try {
            boolean isEqual;
            // Without a user_id there is nothing to match on, so the list is left untouched.
            if (Util.isEmpty(refreshMessage.getUser_id())||messageObjList == null){
                //如果messageObjList为null，表示消息队列为null
                return;
            } else {
                int index = -1;
                int length = messageObjList.size();
                for (int i = 0; i < length; i++) {
                    RefreshMessageObject refreshMessageTemp = messageObjList.get(i);
                    if (refreshMessageTemp == null){
                        continue;
                    }
                    if ("6".equalsIgnoreCase(refreshMessageTemp.getType()) && refreshMessage.getUser_id().equals(refreshMessageTemp.getUser_id())){
                        isEqual = true;
                    } else {
                        isEqual = false;
                    }
                    if (isEqual) {
                        index = i;
                        break;
                    }
                }
                // Replacing at the matched index keeps the list size: a match at index 2 in a list
                // of 5 leaves 5 entries, while no match grows the list to 6. The sort below
                // reorders the list in both cases.
                if (index != -1){
                    messageObjList.remove(index);
                    messageObjList.add(index,refreshMessage);
                }else {
                    messageObjList.add(refreshMessage);
                }

                Collections.sort(messageObjList, new Comparator<RefreshMessageObject>() {
                    @Override
                    public int compare(RefreshMessageObject lhs, RefreshMessageObject rhs) {
                        return compareTimeStamp(lhs,rhs);
                    }
                });
            }
        }catch (Exception e){
            // Any exception thrown while matching or sorting is printed and swallowed, so the
            // caller gets no signal and the list may be left unsorted.
            e.printStackTrace();
        }
    }

    /**
     * Orders entries newest first. Null entries go last. An entry with a positive getTimestampLong
     * comes before one at zero or below. Two entries in the same group are ordered in reverse of
     * getTimestamp's natural order. For example, lhs at 100 and rhs at 0 returns -1, so lhs sorts
     * first.
     */
    static int compareTimeStamp(RefreshMessageObject lhs,RefreshMessageObject rhs){
        int less = -1;
        int more = 1;
        int equal = 0;
        if (lhs == null && rhs != null) {
            return more;
        } else if (lhs == null && rhs == null) {
            return equal;
        } else if (rhs == null) {
            return less;
        } else if (lhs.getTimestampLong() > 0 && rhs.getTimestampLong() <= 0){
            return less;
        } else if (lhs.getTimestampLong() <= 0 && rhs.getTimestampLong() > 0){
            return more;
        } else {
            return -(lhs.getTimestamp().compareTo(rhs.getTimestamp()));
        }
    }
}
