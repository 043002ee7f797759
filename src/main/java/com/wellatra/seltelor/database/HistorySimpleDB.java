/*
 * Keeps the shop-attention search history as one comma-joined string under the
 * HISTORY_SHOP_ATTENTION key. The setter turns the list into an array, joins it and hands it to
 * store. The getter reads the string back with getString and splits it into a new list.
 */
package com.wellatra.seltelor.database;

import android.content.Context;

import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;

public class HistorySimpleDB extends BaseSimpleDB {

    /*进店关注搜索历史*/
    public static final String HISTORY_SHOP_ATTENTION = "HISTORY_SHOP_ATTENTION";

    private static String[] listToArray(ArrayList<String> list) {
        // A null list becomes a single empty entry, which arrayToString turns into an empty
        // string.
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
            return "";
        }else {
            // Drops the trailing comma, so [a, b] becomes "a,b," and then "a,b". An empty array
            // leaves result empty, and it is returned as is.
            return result.substring(0, result.length() - 1);
        }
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

    public static void setHistoryShopAttentionSearch(Context context, ArrayList<String> content) {
        store(context, HISTORY_SHOP_ATTENTION, arrayToString(listToArray(content)));
    }

    public static ArrayList<String> getHistoryShopAttentionSearch(Context context) {
        return stringToArrayList(getString(context, HISTORY_SHOP_ATTENTION));
    }
}
