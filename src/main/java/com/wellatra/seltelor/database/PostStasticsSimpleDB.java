/*
 * Stores a queue of statistics log entries as one comma-joined string under POST_STASTICS. Each
 * add reads the stored list through getActions, appends to it, sorts it and writes it back, so the
 * stored list stays in ascending order. deleteActions depends on that order: it walks the stored
 * list and the sorted removal list side by side to find what to remove.
 */
package com.wellatra.seltelor.database;

import android.content.Context;

import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.Collections;

public class PostStasticsSimpleDB extends BaseSimpleDB {

    //统计日志列表
    public static final String POST_STASTICS = "POST_STASTICS";

    private static String[] listToArray(ArrayList<String> list) {
        // A null list becomes one empty entry, which is joined to an empty string.
        String[] strings = { "" };
        if (list != null) {
            strings = list.toArray(new String[0]);
        }
        return strings;
    }

    private static String arrayToString(String[] array) {
        String result = "";
        for (String t : array) {
            result += t + ",";
        }
        if (result.length()==0){
            result="";
        }else {
            // Strips the comma added after the last entry.
            result = result.substring(0, result.length() - 1);
        }
        L.psd("[PostStasticsSimpleDB] = [" + result + "]");
        return result;
    }
    
    private static ArrayList<String> stringToArrayList(String content) {
        ArrayList<String> result = new ArrayList<String>();
        if (Util.isEmpty(content)) {
            return result;
        }
        String[] sr = content.split(",");
        for (String aSr : sr) {
            result.add(aSr);
        }
        return result;
    }

    public static void setAction(Context context, String content) {
        ArrayList<String> array = getActions(context);
        if (array == null) {
            array = new ArrayList<String>();
        }
        array.add(content);
        // Sorting before storing keeps the ascending order that the merge walk in deleteActions
        // needs.
        Collections.sort(array);
        store(context, POST_STASTICS, arrayToString(listToArray(array)));
    }

    public static void setActions(Context context, ArrayList<String> contents) {
        ArrayList<String> array = getActions(context);
        if (array == null) {
            array = new ArrayList<String>();
        }
        array.addAll(contents);
        Collections.sort(array);
        store(context, POST_STASTICS, arrayToString(listToArray(array)));
    }

    /**
     * 从文件队列里面移除指定的日志。
     * 需要注意的是：调用该方法前请先调用 getActions 方法获得文件队列
     * 然后再调用文件队列 sublist 之类的方法，截取出需要删除的日志条目
     * 再调用该方法。
     * @param context 上下文
     * @param contents 需要删除的日志列表
     */
    public static void deleteActions(Context context, ArrayList<String> contents) {
        ArrayList<String> array = getActions(context);
        if (array != null && contents != null) {
            // A removal list longer than the stored list is only logged, and deletion still goes
            // ahead.
            if (array.size() < contents.size()) {
                L.psd("error size!");
            }

            // Sorts the caller's list in place so both lists can be walked in ascending order.
            Collections.sort(contents);
            ArrayList<Integer> indexes = new ArrayList<Integer>();
            // An entry in contents that is not stored is skipped, so later entries are still removed.
            for (int i = 0, j = 0; i < contents.size() && j < array.size(); ) {
                // Merge step: on a match, record index j and advance both sides; otherwise advance
                // whichever side holds the smaller value. Stored [a, b, c] with contents [b, c]
                // records indexes 1 and 2. Stored [a, a] with contents [a] records only index 0,
                // so one copy is removed per requested entry.
                int cmp = array.get(j).compareTo(contents.get(i));
                if (cmp == 0) {
                    indexes.add(j);
                }
                if (cmp >= 0) {
                    i++;
                }
                if (cmp <= 0) {
                    j++;
                }
            }
            // Removes from the highest index down so the lower recorded indexes still point at the
            // same entries; [a, b, c] minus indexes 2 and 1 gives [a].
            for (int i = indexes.size() - 1; i >= 0; i--) {
                array.remove((int) indexes.get(i));
            }
            Collections.sort(array);
            store(context, POST_STASTICS, arrayToString(listToArray(array)));
        }
    }

    public static ArrayList<String> getActions(Context context) {
        // The list comes from stringToArrayList, which never returns null, so callers can add to
        // it directly.
        ArrayList<String> result = stringToArrayList(getString(context,POST_STASTICS));
        return result;
    }
}
