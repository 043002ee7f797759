/*
 * Stores notification groups for each user in NotificationCenterSimpleDB as one JSON document,
 * with the signed-in user's wid as the key and the groups sorted by notification type. Each public
 * method reloads the whole document through getNotificationCenter and walks from the map to the
 * user's list to the group of one type. Only opNotification writes the document back and then
 * sends the refresh broadcast. clearOldNotification removes entries whose start time has passed by
 * calling opNotification, and getLastestNotification reports the nearest start time still to come.
 * Start times are compared with the current time in seconds.
 */
package com.wellatra.seltelor.webview.Controller;

import android.content.Context;
import android.content.Intent;

import com.wellatra.seltelor.database.NotificationCenterSimpleDB;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.Notification.BaseNotification;
import com.wellatra.seltelor.webview.Model.Notification.MNotification;
import com.wellatra.seltelor.webview.Model.Notification.NotificationCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 说明：通知
 */

public class NotificationCenterController implements Serializable{

    /**
     * Operation codes for opNotification. SET replaces the stored group of the same type, ADD
     * appends the incoming entries to it, and DELETE removes matching entries from it; any other
     * value writes the stored group back unchanged.
     */
    public static final int OP_TYPE_SET = 0X01;
    public static final int OP_TYPE_ADD = 0X02;
    public static final int OP_TYPE_DELETE = 0X03;

    /**
     * Used both to read and write the stored JSON and to send the refresh broadcast.
     */
    private Context context = null;

    //构造器 传入上下文
    public NotificationCenterController(Context context) {
        this.context = context;
    }

    /**
     * Loads a fresh copy from storage on every call, and an empty stored string yields a new,
     * empty center. No state is held in memory between calls, so changes exist only once
     * setNotificationCenter has saved them.
     */
    private NotificationCenter getNotificationCenter() {
        NotificationCenter notificationCenter = null;
        String NotificationCenter = NotificationCenterSimpleDB.getNotificationCenter(context);
        if (!Util.isEmpty(NotificationCenter))
            notificationCenter = (NotificationCenter) WebViewNativeHelperController.INSTANCE.jsonDeserialize(NotificationCenter, new NotificationCenterTypeToken(this));
        else
            notificationCenter = new NotificationCenter();
        return notificationCenter;
    }

    /**
     * Serialises the whole center back to storage in one write; a change made by opNotification is
     * lost unless it reaches this call.
     */
    private void setNotificationCenter(NotificationCenter notificationCenter) {
        NotificationCenterSimpleDB.setNotificationCenter(context, notificationCenter.toJson());
    }

    /**
     * Falls back to a new map when the center has none; that new map is stored only if the caller
     * hands it back through setMapNotificationCenter.
     */
    private HashMap<String, ArrayList<MNotification>> getNotificationMap(NotificationCenter notificationCenter) {
        HashMap<String, ArrayList<MNotification>> mapNotification = notificationCenter.getMapNotificationCenter();
        if (mapNotification == null)
            mapNotification = new HashMap<>();
        return mapNotification;
    }

    //获取该用户所有通知信息
    private ArrayList<MNotification> getNotificationByUser(HashMap<String, ArrayList<MNotification>> mapNotification) {
        // Lists are keyed by the current user's wid taken from GlobalHolder. A user with no entry
        // gets a new list that is not yet in the map, which is why opNotification puts it back.
        ArrayList<MNotification> listNotification = mapNotification.get(GlobalHolder.getHolder().getUser().wid);
        if (listNotification == null)
            listNotification = new ArrayList<>();
        return listNotification;
    }

    //取出并移除指定类型的通知
    private MNotification getNotification(ArrayList<MNotification> listNotification, int notificationType) {
        // Removes the first group whose type matches and returns it, or returns null when none
        // matches or the list is empty; later groups of the same type stay. The list is changed in
        // place, which lets opNotification re-add the chosen group without leaving a second copy
        // behind.
        if (listNotification != null && listNotification.size() > 0) {
            //查找位置
            int pos = -1;
            for (int i = 0; i < listNotification.size(); i++) {
                if (listNotification.get(i).getNotificationType() == notificationType) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0)
                return listNotification.remove(pos);
        }
        return null;
    }

    /**
     * Parses the JSON form of an MNotification and delegates to the overload below. An empty
     * string, or JSON that yields no notification, gives false and nothing is stored.
     */
    public boolean opNotification(int opType, String json) {
        if (!Util.isEmpty(json)) {
            MNotification notification = (MNotification) WebViewNativeHelperController.INSTANCE.jsonDeserialize(json, new MNotificationTypeToken(this));
            return opNotification(opType, notification);
        }
        return false;
    }

    //添加/修改/删除 通知
    public boolean opNotification(int opType, MNotification notification) {
        // Returns false without touching storage for a null notification or when no user is signed
        // in; otherwise it always saves, broadcasts and returns true, even if the operation
        // changed nothing.
        if (notification != null && GlobalHolder.getHolder().hasSignIn()) {
            //取出数据
            NotificationCenter notificationCenter = getNotificationCenter();
            HashMap<String, ArrayList<MNotification>> mapNotification = getNotificationMap(notificationCenter);
            //取出 List<通知>
            ArrayList<MNotification> listNotification = getNotificationByUser(mapNotification);
            //取出 单类型通知
            MNotification notificationNow = getNotification(listNotification, notification.getNotificationType());
            // The stored group of this type has already been taken out of listNotification, so
            // each case decides what goes back. SET keeps the incoming object, ADD merges into the
            // old group, and DELETE or an unknown code return the old group. The chosen group is
            // then appended, so the touched type moves to the end of the user's list.
            switch (opType) {
                case OP_TYPE_SET:
                    break;

                case OP_TYPE_ADD:
                    // Example: the stored type 2 group holds entries starting at 100 and 200, and
                    // the incoming type 2 group holds 300. The result is the stored group with
                    // 100, 200 and 300, and the incoming object itself is dropped.
                    notification = addNotification(notificationNow, notification);
                    break;

                case OP_TYPE_DELETE:
                    deleteNotification(notificationNow, notification);
                    // With no stored entry of this type, notificationNow is null and nothing is
                    // added back to the list.
                    notification = notificationNow;
                    break;

                default:
                    notification = notificationNow;
                    break;
            }
            //添加
            if (notification != null)
                listNotification.add(notification);
            //重新设置
            mapNotification.put(GlobalHolder.getHolder().getUser().wid, listNotification);
            // This call and the put before it are needed because the map and the user's list may
            // be new objects that the center does not yet hold.
            notificationCenter.setMapNotificationCenter(mapNotification);
            setNotificationCenter(notificationCenter);

            //发送广播 刷新
            Intent intent = new Intent("com.wellatra.seltelor.ACTIVE_REFRESH_TIME");
            // Sent after the save, so any receiver that reloads the notifications sees this
            // change.
            context.sendBroadcast(intent);
            return true;
        } else {
            return false;
        }
    }

    //获取 某一类型的通知
    public MNotification getNotification(int notificationType) {
        // Nothing is written back here: the group is removed only from the freshly loaded list, so
        // the stored data keeps it. The result is the first group of the requested type, or null.
        NotificationCenter notificationCenter = getNotificationCenter();
        HashMap<String, ArrayList<MNotification>> mapNotification = getNotificationMap(notificationCenter);
        ArrayList<MNotification> listNotification = getNotificationByUser(mapNotification);
        return getNotification(listNotification, notificationType);
    }

    //添加 通知 到 通知列表中
    private MNotification addNotification(MNotification notificationNow, MNotification notificationAdd) {
        // With no stored group of this type, the incoming notification is returned as it is and
        // becomes the stored group. Otherwise its entries are appended to the stored list with no
        // duplicate check, so the same entry added twice is stored twice.
        if (notificationNow != null) {
            ArrayList<BaseNotification> list = notificationNow.getNotificationList();
            if (list == null)
                list = new ArrayList<>();
            if (notificationAdd.getNotificationList() != null)
                list.addAll(notificationAdd.getNotificationList());
            notificationNow.setNotificationList(list);
            notificationAdd = notificationNow;
        }
        return notificationAdd;
    }

    //删除 通知列表中的某一个通知
    private void deleteNotification(MNotification notificationNow, MNotification notificationDelete) {
        // An absent stored group or an empty stored list leaves nothing to remove.
        if (notificationNow != null) {
            ArrayList<BaseNotification> list = notificationNow.getNotificationList();
            if (list == null || list.size() == 0)
                return;

            // Each entry to delete removes at most one stored entry: the first one with the same
            // start timestamp whose stored tag is empty or equal to the delete entry's tag.
            // Example: stored (100,"a") and (100,"b") with delete (100,"b"): (100,"a") is skipped
            // because its tag differs, and (100,"b") is removed.
            for (int i = 0; i < notificationDelete.getNotificationList().size(); i++) {
                BaseNotification baseNotificationDelete = notificationDelete.getNotificationList().get(i);
                for (int j = 0; j < list.size(); j++) {
                    BaseNotification baseNotification = list.get(j);
                    if (baseNotificationDelete.getTimeStamp().getStartTimeStamp() == baseNotification.getTimeStamp().getStartTimeStamp()) {
                        //判断tag
                        if (Util.isEmpty(baseNotification.getNotifyTag())
                                || baseNotificationDelete.getNotifyTag().equals(baseNotification.getNotifyTag())) {
                            list.remove(j);
                            break;
                        }
                    }
                }
            }
            notificationNow.setNotificationList(list);
        }
    }

    //是否已存在 同样的通知
    public boolean isExistNotification(String notifyTag, long starTimeSamp) {
        // Not being signed in counts as not existing, and no storage is read.
        if (!GlobalHolder.getHolder().hasSignIn())
            return false;
        NotificationCenter notificationCenter = getNotificationCenter();
        HashMap<String, ArrayList<MNotification>> mapNotification = getNotificationMap(notificationCenter);
        ArrayList<MNotification> listNotification = getNotificationByUser(mapNotification);

        if (listNotification == null || listNotification.size() <= 0)
            return false;
        for (int i = 0; i < listNotification.size(); i++) {
            MNotification notification = listNotification.get(i);
            // Groups with a null or non-positive type are skipped, here and in the scans further
            // down.
            if (notification != null && notification.getNotificationType() != null
                    && notification.getNotificationType() > 0) {
                if (notification.getNotificationList() != null) {
                    for (int j = 0; j < notification.getNotificationList().size(); j++) {
                        BaseNotification baseNotification = notification.getNotificationList().get(j);
                        // Both the tag and the start timestamp must match exactly; an empty stored
                        // tag does not match every tag here, as it does in deleteNotification.
                        if (baseNotification.getNotifyTag().equals(notifyTag)
                                && baseNotification.getTimeStamp().getStartTimeStamp() == starTimeSamp)
                            return true;
                    }
                }
            }
        }
        return false;
    }

    //通过时间戳获取通知内容
    public ArrayList<MNotification> getNotificationList(long timeStamp) {
        // Builds new MNotification objects, one for each type that has at least one entry starting
        // exactly at timeStamp, and leaves the stored groups unchanged. Example: type 1 has
        // entries at 100 and 200, type 3 has one at 100, and the query is 100; the result is two
        // groups, type 1 holding its first entry and type 3 holding its entry.
        ArrayList<MNotification> listResult = new ArrayList<>();
        if (!GlobalHolder.getHolder().hasSignIn())
            return listResult;
        NotificationCenter notificationCenter = getNotificationCenter();
        HashMap<String, ArrayList<MNotification>> mapNotification = getNotificationMap(notificationCenter);
        ArrayList<MNotification> listNotification = getNotificationByUser(mapNotification);
        if (listNotification == null || listNotification.size() <= 0)
            return listResult;
        for (int i = 0; i < listNotification.size(); i++) {
            MNotification notification = listNotification.get(i);
            ArrayList<BaseNotification> listBase = new ArrayList<>();
            if (notification != null && notification.getNotificationType() != null
                    && notification.getNotificationType() > 0) {
                if (notification.getNotificationList() != null) {
                    for (int j = 0; j < notification.getNotificationList().size(); j++) {
                        BaseNotification baseNotification = notification.getNotificationList().get(j);
                        if (baseNotification.getTimeStamp().getStartTimeStamp() == timeStamp)
                            listBase.add(baseNotification);
                    }

                }
            }
            // Types with no matching entry add nothing, so an empty result means no entry starts
            // at that time.
            if (listBase.size() > 0) {
                MNotification mNotification = new MNotification();
                mNotification.setNotificationType(notification.getNotificationType());
                mNotification.setNotificationList(listBase);
                listResult.add(mNotification);
            }
        }
        return listResult;
    }

    //清除过期通知
    public void clearOldNotification() {
        // Current time in seconds. An entry whose start is strictly earlier counts as expired, so
        // one starting at exactly this second is kept.
        long currentTimeStamp = (Calendar.getInstance().getTimeInMillis() / 1000);

        if (!GlobalHolder.getHolder().hasSignIn())
            return;
        NotificationCenter notificationCenter = getNotificationCenter();
        HashMap<String, ArrayList<MNotification>> mapNotification = getNotificationMap(notificationCenter);
        ArrayList<MNotification> listNotification = getNotificationByUser(mapNotification);

        if (listNotification == null || listNotification.size() <= 0)
            return;

        // Each type with expired entries is deleted through opNotification, which reloads, saves
        // and broadcasts once for each such type. The loop walks the copy loaded above, which
        // those saves do not change.
        for (int i = 0; i < listNotification.size(); i++) {
            MNotification notification = listNotification.get(i);
            ArrayList<BaseNotification> listBase = new ArrayList<>();
            if (notification != null && notification.getNotificationType() != null
                    && notification.getNotificationType() > 0) {
                if (notification.getNotificationList() != null) {
                    for (int j = 0; j < notification.getNotificationList().size(); j++) {
                        BaseNotification baseNotification = notification.getNotificationList().get(j);
                        if (baseNotification.getTimeStamp().getStartTimeStamp() < currentTimeStamp) {
                            listBase.add(baseNotification);
                        }
                    }
                }
            }
            if (listBase.size() > 0) {
                MNotification mNotification = new MNotification();
                mNotification.setNotificationType(notification.getNotificationType());
                mNotification.setNotificationList(listBase);
                opNotification(OP_TYPE_DELETE, mNotification);
            }
        }
    }

    //获取最近一个尚未到时的通知时间
    public long getLastestNotification() {
        // Long.MAX_VALUE marks that nothing has been found yet; the loop keeps the smallest start
        // time that is strictly after now.
        long timeStamp = Long.MAX_VALUE;
        long currentTimeStamp = (Calendar.getInstance().getTimeInMillis() / 1000);
        if (!GlobalHolder.getHolder().hasSignIn())
            return 0;
        NotificationCenter notificationCenter = getNotificationCenter();
        HashMap<String, ArrayList<MNotification>> mapNotification = getNotificationMap(notificationCenter);
        ArrayList<MNotification> listNotification = getNotificationByUser(mapNotification);

        if (listNotification == null || listNotification.size() <= 0)
            return 0;

        for (int i = 0; i < listNotification.size(); i++) {
            MNotification notification = listNotification.get(i);
            if (notification != null && notification.getNotificationType() != null
                    && notification.getNotificationType() > 0) {
                if (notification.getNotificationList() != null) {
                    for (int j = 0; j < notification.getNotificationList().size(); j++) {
                        BaseNotification baseNotification = notification.getNotificationList().get(j);
                        // Example: now is 1000 and the starts are 900, 1500 and 1200. 900 has
                        // passed, 1500 is taken first, and 1200 then replaces it, so 1200 is
                        // returned.
                        if (timeStamp > baseNotification.getTimeStamp().getStartTimeStamp()
                                && baseNotification.getTimeStamp().getStartTimeStamp() > currentTimeStamp)
                            timeStamp = baseNotification.getTimeStamp().getStartTimeStamp();
                    }
                }
            }
        }

        // Having no future entry gives 0, the same result as not being signed in or having no
        // groups.
        if (timeStamp == Long.MAX_VALUE)
            timeStamp = 0;

        return timeStamp;
    }

}
