/*
 * Keeps a sorted queue of log ids as one comma-joined string under POST_STASTICS. Every change
 * reads the string back into a list with getActions, adds or removes ids, sorts the list, then
 * joins and stores it again. Stored order therefore always follows String order. Because commas
 * separate ids, an id containing a comma would come back as several ids.
 */
package com.wellatra.indiana.database;

import android.content.Context;

import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.Util;

import java.util.ArrayList;
import java.util.Collections;

public class PostStasticsSimpleDB extends BaseSimpleDB {

    public static final String POST_STASTICS = "POST_STASTICS";

    /**
     * Only a null list gives a one-element array holding an empty string.
     */
    private static String[] listToArray(final ArrayList<String> list) {
        String[] actions = new String[]{""};
        if (list != null) {
            actions = list.toArray(new String[0]);
        }
        return actions;
    }

    /**
     * Joins with commas and drops the last one, e.g. [a, b] gives "a,b," and then "a,b"; an empty
     * array gives an empty string.
     */
    private static String arrayToString(final String[] actions) {
        String tmp = "";
        for (String action : actions) {
            tmp += action + ",";
        }
        if (tmp.length() != 0) {
            tmp = tmp.substring(0, tmp.length() - 1);
        }
        L.psd("[" + "PostStasticsSimpleDB] = [" + (tmp) + "]");
        return tmp;
    }

    /**
     * An empty stored string gives an empty list, never null.
     */
    private static ArrayList<String> stringToArrayList(final String actions) {
        ArrayList<String> log_id_list = new ArrayList<String>();
        if (!Util.isEmpty(actions)) {
            String[] array = actions.split(",");
            for (String tmp : array) {
                log_id_list.add(tmp);
            }
        }
        return log_id_list;
    }

    /**
     * 添加一条日志id并存入本地. 有序存取
     *
     * @param context
     * @param action
     */
    public static void setAction(final Context context, final String action) {

        // to arraylist
        ArrayList<String> list = getActions(context);

        if (list == null) {
            list = new ArrayList<>();
        }

        list.add(action);
        // Sorting is by String order, so "10" comes before "9".
        Collections.sort(list);

        // to array
        final String[] strings = listToArray(list);

        // to string and save
        final String tmp = arrayToString(strings);
        store(context, POST_STASTICS, tmp);
    }

    /**
     * 添加多条日志id并存入本地. 有序存取
     *
     * @param context
     * @param tmpList
     */
    public static void setActions(Context context, ArrayList<String> tmpList) {
        // to arraylist
        ArrayList<String> list = getActions(context);

        if (list == null) {
            list = new ArrayList<>();
        }

        list.addAll(tmpList);
        Collections.sort(list);
        // to array
        final String[] strings = listToArray(list);

        // to string and save
        final String tmp = arrayToString(strings);
        store(context, POST_STASTICS, tmp);
    }

    /**
     * 移除已经提交的前面的日志id. !!!!!!!!!!!!!! 有序移除 !!!!!!!!!!!!!
     *
     * @param context
     * @param tmpList
     */
    public static void deleteActions(final Context context, final ArrayList<String> tmpList) {

        // to arraylist
        ArrayList<String> list = getActions(context);

        if (list == null || tmpList == null) {
            return;
        }

        if (list.size() < tmpList.size()) {
            L.psd("error size!");
        }

        // tmpList is sorted in place, so the caller's list is reordered too; both lists must be
        // sorted for the walk below to find every match.
        Collections.sort(tmpList);
        // 有序放入索引 index
        ArrayList<Integer> index = new ArrayList<Integer>();
        // Merge walk over both sorted lists: equal ids record the index in list and advance both
        // sides, otherwise the smaller side advances. E.g. list [a, b, c] with tmpList [b, d]
        // records only index 1; each id in tmpList matches at most one entry.
        for (int i = 0, j = 0; j < tmpList.size() && i < list.size(); ) {
            int cmp = list.get(i).compareTo(tmpList.get(j));
            if (cmp == 0) {
                index.add(i);
                j++;
                i++;
            } else if (cmp < 0) {
                i++;
            } else {
                j++;
            }
        }

        // 有序移除,从大到小移除
        for (int i = index.size() - 1; i >= 0; i--) {
            list.remove(index.get(i).intValue());
        }

        Collections.sort(list);

        // to array
        final String[] strings = listToArray(list);

        // to string and save
        final String tmp = arrayToString(strings);
        store(context, POST_STASTICS, tmp);

    }

    /**
     * 获取保存的log id
     *
     * @param context
     * @return
     */
    public static ArrayList<String> getActions(final Context context) {
        // Turns the stored comma-joined string back into a list; the result is never null.
        String strings = getString(context, POST_STASTICS);
        final ArrayList<String> list = stringToArrayList(strings);

        return list;
    }

}
