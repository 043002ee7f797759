/*
 * Keeps a per-user store of notifications, grouped by notification type, as one JSON string saved
 * through NotificationCenterSimpleDB and keyed by the signed-in user's wid. Every public operation
 * loads the whole store fresh and walks from the NotificationCenter to its map, then to the
 * current user's list, before picking entries by type or by start timestamp. Writes go through
 * opNotification, which takes the entry of the matching type out of the list, changes it, appends
 * it back and saves the whole store. clearOldNotification reuses opNotification once per type, and
 * no in-memory copy is kept between calls.
 */
package com.wellatra.indiana.webview.Controller;

import android.content.Context;

import com.wellatra.indiana.database.NotificationCenterSimpleDB;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Model.Notification.BaseNotification;
import com.wellatra.indiana.webview.Model.Notification.MNotification;
import com.wellatra.indiana.webview.Model.Notification.NotificationCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

//通知记录按用户存储
public class NotificationCenterController implements Serializable{
    /**
     * Operation codes for opNotification: 1 replaces the stored entry of a type, 2 appends items
     * to it, 3 removes matching items from it, and 4, like any other value, changes nothing except
     * that the entry moves to the end of the user's list before the store is saved.
     */
    public static final int OP_TYPE_SET = 1;
    public static final int OP_TYPE_ADD = 2;
    public static final int OP_TYPE_DELETE = 3;
    public static final int OP_TYPE_GET = 4;

    /**
     * Used only to reach NotificationCenterSimpleDB for reading and writing the stored JSON.
     */
    private Context context = null;

    public NotificationCenterController(Context context){
        this.context = context;
    }

    /**
     * An empty stored string yields a new empty NotificationCenter instead of being parsed;
     * otherwise the JSON is turned back into a NotificationCenter through the shared Gson helper
     * and its type token.
     */
    private NotificationCenter getNotificationCenter(){
        String notificaitonCenter = NotificationCenterSimpleDB.getNotificationCenter(context);
        NotificationCenter mNotificationCenter = !Util.isEmpty(notificaitonCenter) ? (NotificationCenter) WebViewNativeHelperController.INSTANCE.jsonDeserialize(notificaitonCenter,new NotificationCenterTypeToken(this)) : new NotificationCenter();

        return mNotificationCenter;
    }

    /**
     * Overwrites the whole stored JSON with the center's current state, so callers must pass the
     * full center they loaded, not just the changed part.
     */
    private void setNotificationCenter(NotificationCenter notificationCenter){
        NotificationCenterSimpleDB.setNotificationCenter(context, notificationCenter.toJson());
    }

    private HashMap<String ,ArrayList<MNotification>> getNotificationMap(NotificationCenter mNotificationCenter){
        HashMap<String ,ArrayList<MNotification>> mapNotification = mNotificationCenter.getMapNotificationCenter();

        // A center saved without a map gives null here; the fresh map only reaches storage once
        // opNotification sets it back on the center.
        if (mapNotification == null){
            mapNotification = new HashMap<String,ArrayList<MNotification>>();
        }
        return mapNotification;
    }

    private ArrayList<MNotification> getNotificationByUser(HashMap<String ,ArrayList<MNotification>> mapNotification){
        // Keys by the signed-in user's wid, so a signed-in user is needed; an unknown wid returns
        // a new empty list that is not yet in the map.
        ArrayList<MNotification> listUserNotification = mapNotification.get(GlobalHolder.getHolder().getUser().wid);

        if (listUserNotification == null){
            listUserNotification = new ArrayList<MNotification>();
        }

        return listUserNotification;
    }

    /**
     * Finds the first entry whose type equals type, removes it from the list and returns it, or
     * returns null when none matches or the list is empty. The removal lets opNotification append
     * the changed entry without leaving a duplicate; later entries of the same type, if any, stay
     * in place.
     */
    private MNotification getNotification(ArrayList<MNotification> listUserNotification,int type){
        MNotification mnoti = null;
        int index = -1;
        if (listUserNotification != null && listUserNotification.size() >0){
            for (int i = 0;i < listUserNotification.size();i ++){
                MNotification notification = listUserNotification.get(i);
                if (listUserNotification.get(i).getNotificationType().intValue() == type){
                    index = i;
                    break;
                }
            }

            if (index >= 0){
                mnoti = listUserNotification.remove(index);
            }
        }

        return mnoti;
    }

    /**
     * Empty JSON returns false without touching storage; otherwise the JSON is parsed into one
     * MNotification and handled by the overload below.
     */
    public boolean opNotification(int opType,String notivicationType){
        boolean result = false;
        if (Util.isEmpty(notivicationType)){
            return result;
        }

        MNotification notification = (MNotification) WebViewNativeHelperController.INSTANCE.jsonDeserialize(notivicationType,new MNotificationTypeToken(this));

        return opNotification(opType,notification);
    }

    public boolean opNotification(int opType,MNotification notification){
        boolean result = false;
        // Nothing is loaded or saved without a signed-in user, since the store is keyed by that
        // user's wid.
        if (notification == null|| !GlobalHolder.getHolder().hasSignIn()){
            return result;
        }

        NotificationCenter mNotificationCenter = getNotificationCenter();
        HashMap<String ,ArrayList<MNotification>> mapNotification = getNotificationMap(mNotificationCenter);

        ArrayList<MNotification> listUserNotification = getNotificationByUser(mapNotification);
        // The stored entry of the same type is taken out of the list here, so each branch below
        // decides what goes back: SET puts the passed entry in its place, ADD a merge, DELETE the
        // trimmed old entry.
        MNotification mnoti = getNotification(listUserNotification,notification.getNotificationType());

        switch (opType){
            case OP_TYPE_SET:
                mnoti = notification;
                break;

            case OP_TYPE_ADD:
                mnoti = addNotification(mnoti, notification);
                break;

            case OP_TYPE_DELETE:
                deleteNotification(mnoti, notification);
                break;

            // GET falls through to default and changes nothing, but the code below still re-adds
            // the taken entry at the end of the list and saves.
            case OP_TYPE_GET:

            default:
                break;
        }

        // A null result, as when DELETE or GET find no entry of that type, adds nothing. The
        // re-added entry goes to the end, so the list order shifts with each write.
        if (mnoti != null){
            listUserNotification.add(mnoti);
        }

        // Putting the list and map back is needed because either may be a new object made by the
        // helpers above and not yet linked into the center.
        mapNotification.put(GlobalHolder.getHolder().getUser().wid, listUserNotification);
        mNotificationCenter.setMapNotificationCenter(mapNotification);
        setNotificationCenter(mNotificationCenter);

        result = true;
        return result;
    }

    /**
     * Returns the first stored entry of the given type for the current user, or null. The helper
     * removes it only from this freshly loaded copy, which is never saved, so storage is
     * unchanged. Unlike the other public methods it does not check sign-in first.
     */
    public MNotification getNotification(int type){
        MNotification mnoti = null;
        NotificationCenter mNotificationCenter = getNotificationCenter();
        HashMap<String ,ArrayList<MNotification>> mapNotification = getNotificationMap(mNotificationCenter);
        ArrayList<MNotification> listUserNotification = getNotificationByUser(mapNotification);
        mnoti = getNotification(listUserNotification,type);

        return mnoti;
    }

    /**
     * With no stored entry the incoming one is used as is; otherwise its items are appended to the
     * stored entry's list, keeping the stored type and the items already there. Duplicates are not
     * filtered: adding the same item twice stores it twice.
     */
    private MNotification addNotification(MNotification oldNotification,MNotification waitAddNotification){
        MNotification newNotification = waitAddNotification;

        if (oldNotification != null){
            ArrayList<BaseNotification> listColleectNotification = oldNotification.getNotificationList();

            if (listColleectNotification == null){
                listColleectNotification = new ArrayList<BaseNotification>();
            }

            if (waitAddNotification.getNotificationList() != null){
                listColleectNotification.addAll(waitAddNotification.getNotificationList());
            }

            oldNotification.setNotificationList(listColleectNotification);
            newNotification = oldNotification;
        }

        return newNotification;
    }

    /**
     * Changes oldNotification in place; a null entry or an empty stored list leaves everything as
     * it was.
     */
    private void deleteNotification(MNotification oldNotification ,MNotification deleteNotification){
        if (oldNotification != null){
            ArrayList<BaseNotification> listBaseNotification = oldNotification.getNotificationList();
            if (listBaseNotification == null || listBaseNotification.size() == 0) {
                return;
            }

            // Each requested item removes at most one stored item: the first whose start timestamp
            // matches and whose tag is empty or equal to the requested tag. Example: stored [A
            // start 100 tag x, B start 100 tag empty], request start 100 tag y; A is skipped since
            // its tag is set and differs, B matches and is removed.
            for (int i = 0;i < deleteNotification.getNotificationList().size();i ++) {
                BaseNotification mCurrentNotification = deleteNotification.getNotificationList().get(i);

                int deleteIndex = -1;
                for (int j = 0;j < listBaseNotification.size();j ++){
                    BaseNotification oldBaseNotification = listBaseNotification.get(j);

                    if (mCurrentNotification.getTimeStamp().getStartTimeStamp() == oldBaseNotification.getTimeStamp().getStartTimeStamp()
                            && (Util.isEmpty(oldBaseNotification.getNotifyTag()) || (mCurrentNotification.getNotifyTag().equals(oldBaseNotification.getNotifyTag())))){
                        deleteIndex = j;
                        break;
                    }
                }

                if (deleteIndex >= 0){
                    listBaseNotification.remove(deleteIndex);
                }
            }

            oldNotification.setNotificationList(listBaseNotification);
        }
    }

    /**
     * True when any of the user's valid entries holds an item with exactly this tag and start
     * timestamp; entries that are null, untyped, typed 0 or less, or without an item list are
     * skipped. Returns false when not signed in or nothing is stored.
     */
    public boolean isExistNotification(String bizTag,long startTimeStamp){
        boolean result = false;
        if (!GlobalHolder.getHolder().hasSignIn()){
            return result;
        }

        NotificationCenter mNotificationCenter = getNotificationCenter();
        HashMap<String ,ArrayList<MNotification>> mapNotification = getNotificationMap(mNotificationCenter);
        ArrayList<MNotification> listUserNotification = getNotificationByUser(mapNotification);

        if (listUserNotification == null || listUserNotification.size() <= 0){
            return result;
        }

        for (int i = 0;i < listUserNotification.size();i ++) {
            MNotification mNotification = listUserNotification.get(i);

            if (mNotification == null || mNotification.getNotificationType() == null || mNotification.getNotificationType() <= 0 || mNotification.getNotificationList() == null){
                continue;
            }

            for (int j = 0;j < mNotification.getNotificationList().size();j ++){
                BaseNotification old = mNotification.getNotificationList().get(j);

                if (old.getNotifyTag().equals(bizTag) && old.getTimeStamp().getStartTimeStamp() == startTimeStamp){
                    return true;
                }
            }
        }

        return result;
    }

    /**
     * Collects, per type entry, the items whose start timestamp equals startTimeStamp and wraps
     * them in a new MNotification of the same type; types with no match are left out, so an empty
     * list means nothing matches or no one is signed in. Nothing is saved.
     */
    public ArrayList<MNotification> getNotificationList( long startTimeStamp){
        ArrayList<MNotification> notificationList = new ArrayList<MNotification>();
        if (!GlobalHolder.getHolder().hasSignIn()){
            return notificationList;
        }

        NotificationCenter mNotificationCenter = getNotificationCenter();
        HashMap<String ,ArrayList<MNotification>> mapNotification = getNotificationMap(mNotificationCenter);
        ArrayList<MNotification> listUserNotification = getNotificationByUser(mapNotification);

        if (listUserNotification == null || listUserNotification.size() <= 0){
            return notificationList;
        }


        for (int i = 0;i < listUserNotification.size();i ++) {
            MNotification mNotification = listUserNotification.get(i);

            ArrayList<BaseNotification> currentTempNotificationList = new ArrayList<BaseNotification>();
            if (mNotification != null && mNotification.getNotificationType() != null && mNotification.getNotificationType() > 0 && mNotification.getNotificationList() != null){
                for (int j = 0;j < mNotification.getNotificationList().size();j ++){
                    BaseNotification old = mNotification.getNotificationList().get(j);
                    if (old.getTimeStamp().getStartTimeStamp() == startTimeStamp){
                        currentTempNotificationList.add(old);
                    }
                }
            }

            if (currentTempNotificationList.size() > 0){
                MNotification mnoti = new MNotification();
                mnoti.setNotificationType(mNotification.getNotificationType());
                mnoti.setNotificationList(currentTempNotificationList);

                notificationList.add(mnoti);
            }
        }

        return notificationList;
    }

    public void clearOldNotification(){
        // Current time in seconds, so stored start timestamps are compared as seconds.
        long currentTimeStamp = Calendar.getInstance().getTimeInMillis()/1000;
        if (!GlobalHolder.getHolder().hasSignIn()){
            return;
        }

        NotificationCenter mNotificationCenter = getNotificationCenter();
        HashMap<String ,ArrayList<MNotification>> mapNotification = getNotificationMap(mNotificationCenter);
        ArrayList<MNotification> listUserNotification = getNotificationByUser(mapNotification);

        if (listUserNotification == null || listUserNotification.size() <= 0){
            return;
        }

        // Items starting before now are grouped by type and passed to opNotification as DELETE,
        // which reloads, trims and saves the store once per type. This loop walks the list loaded
        // above, which those saves do not change, so its indexes stay valid.
        for (int i = 0;i < listUserNotification.size();i ++) {
            MNotification mNotification = listUserNotification.get(i);

            ArrayList<BaseNotification> currentTempNotificationList = new ArrayList<BaseNotification>();
            if (mNotification != null && mNotification.getNotificationType() != null && mNotification.getNotificationType() > 0 && mNotification.getNotificationList() != null){
                for (int j = 0;j < mNotification.getNotificationList().size();j ++){
                    BaseNotification old = mNotification.getNotificationList().get(j);
                    if (old.getTimeStamp().getStartTimeStamp() < currentTimeStamp){
                        currentTempNotificationList.add(old);
                    }
                }
            }

            if (currentTempNotificationList.size() > 0){
                MNotification mnoti = new MNotification();
                mnoti.setNotificationType(mNotification.getNotificationType());
                mnoti.setNotificationList(currentTempNotificationList);

                opNotification(OP_TYPE_DELETE, mnoti);
            }
        }
    }

    /**
     * Returns the earliest start timestamp that is strictly later than now, or 0 when not signed
     * in or no future item exists. Example: now 1000, items at 900, 1500 and 1200 give 1200; 900
     * is past and 1500 is later than 1200.
     */
    public long getLastestNotification(){
        // Long.MAX_VALUE marks that no future item was found yet; it is turned into 0 at the end.
        long lastTimeStamp = Long.MAX_VALUE;
        long currentTimeStamp = Calendar.getInstance().getTimeInMillis()/1000;
        if (!GlobalHolder.getHolder().hasSignIn()){
            return 0;
        }

        NotificationCenter mNotificationCenter = getNotificationCenter();
        HashMap<String ,ArrayList<MNotification>> mapNotification = getNotificationMap(mNotificationCenter);
        ArrayList<MNotification> listUserNotification = getNotificationByUser(mapNotification);

        if (listUserNotification == null || listUserNotification.size() <= 0){
            return 0;
        }

        for (int i = 0;i < listUserNotification.size();i ++) {
            MNotification mNotification = listUserNotification.get(i);

            if (mNotification != null && mNotification.getNotificationType() != null && mNotification.getNotificationType() > 0 && mNotification.getNotificationList() != null){
                for (int j = 0;j < mNotification.getNotificationList().size();j ++){
                    BaseNotification old = mNotification.getNotificationList().get(j);
                    if (lastTimeStamp > old.getTimeStamp().getStartTimeStamp() && old.getTimeStamp().getStartTimeStamp() > currentTimeStamp){
                        lastTimeStamp = old.getTimeStamp().getStartTimeStamp();
                    }
                }
            }
        }

        if (lastTimeStamp == Long.MAX_VALUE){
            lastTimeStamp = 0;
        }

        return lastTimeStamp;
    }


}
