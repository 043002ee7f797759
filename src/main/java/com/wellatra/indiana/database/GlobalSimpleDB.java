/*
 * Persists app-wide values through the inherited store and read helpers: flag key names, the home
 * bottom navigation bar and a per-user status number. saveDbHomeBottomNavData flattens navigation
 * items into a JSON array of objects with six string fields. getHomeBottomNavData rebuilds that
 * array into a HomeBottomNav that holds the items as its list. The reader's boolean picks which of
 * two keys to read, but this class only writes or removes the KEY_BD_BOTTOM_NAV entry. The status
 * reader builds its key from the wid of the current user held in GlobalHolder.
 */
package com.wellatra.indiana.database;

import android.content.Context;

import com.wellatra.indiana.entities.HomeBottomNav;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalSimpleDB extends BaseSimpleDB {

    public static final String KEY_IS_RELOGIN = "isReLogin";
    /**
     * 是否是支付完成页面返回
     */
    public static final String IS_PAY_BACK = "payResultPageBack";
    public static final String USER_INFO_KEY = "userinfo";

    public static final String SAVED_VERSION = "SAVED_VERSION";
    // 聚不换的用户身份状态
    private static final String KEY_JBH_USER_STATUS = "jbhuserstatus_%s";
    private static final String KEY_HOME_BOTTOM_NAV = "homeBottomNav";//本地导航栏数据
    public static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    public static final String FIRST_LOGIN = "FIRST_LOGIN";

    private static final String KEY_BD_BOTTOM_NAV = "dDHomeBottomNav";//本地导航栏数据

    /**
     * Builds the per-user key by putting wid in place of %s, e.g. wid 42 gives jbhuserstatus_42;
     * returns null if formatting throws.
     */
    private static String getJbhUserStatusKey(String wid) {
        String ret = null;
        try {
            ret = String.format(KEY_JBH_USER_STATUS, wid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static void saveDbHomeBottomNavData(Context context, HomeBottomNav bottomNav){
        // Nothing is written for a null context, a null nav or an empty item list, so any earlier
        // saved list is kept in those cases.
        if(context==null|| bottomNav ==null
                || bottomNav.getNavList().size()<=0){
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i=0;i< bottomNav.getNavList().size();i++){
            HomeBottomNav item = bottomNav.getNavList().get(i);
            // JSONObject.put with a null value removes the key, so null fields are left out of the
            // saved object and their setters are never called on reading.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sort", item.getSort());
                jsonObject.put("title", item.getTitle());
                jsonObject.put("fontColor", item.getFontColor());
                jsonObject.put("focusFontColor", item.getFocusFontColor());
                jsonObject.put("titleIconUrl", item.getTitleIconUrl());
                jsonObject.put("focusTitleIconUrl", item.getFocusTitleIconUrl());
            } catch (JSONException e) {
            }
            jsonArray.put(jsonObject);
        }

        store(context,KEY_BD_BOTTOM_NAV,jsonArray.toString());
    }
    /**
     * 导航栏从本地获取数据
     * @param context
     * @return
     */
    public static HomeBottomNav getHomeBottomNavData(Context context,boolean isDDex) {
        HomeBottomNav homeBottomNav = null;
        String homeBottomNavStr = "";
        // isDDex true reads the entry written by saveDbHomeBottomNavData; false reads
        // KEY_HOME_BOTTOM_NAV, which no method here writes.
        if(isDDex) {
            homeBottomNavStr = getString(context, KEY_BD_BOTTOM_NAV);
        }else{
            homeBottomNavStr = getString(context, KEY_HOME_BOTTOM_NAV);
        }

        ArrayList<HomeBottomNav> list = new ArrayList<>();
        homeBottomNav = new HomeBottomNav();
        try {
            if (!Util.isEmpty(homeBottomNavStr)) {
                JSONArray jsonArray = new JSONArray(homeBottomNavStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // names() is null for an object with no keys, so such entries are skipped
                    // instead of producing a blank item.
                    JSONArray names = jsonObject.names();
                    if (names != null) {
                        HomeBottomNav homeBottomNavItem = new HomeBottomNav();
                        for (int j = 0; j < names.length(); j++) {
                            String key = names.getString(j);
                            // Keys are matched by name, so field order does not matter; unknown
                            // keys are ignored, and getString turns numbers into their text form.
                            switch (key) {
                                case "sort":
                                    homeBottomNavItem.setSort(jsonObject.getString(key));
                                    break;
                                case "title":
                                    homeBottomNavItem.setTitle(jsonObject.getString(key));
                                    break;
                                case "fontColor":
                                    homeBottomNavItem.setFontColor(jsonObject.getString(key));
                                    break;
                                case "focusFontColor":
                                    homeBottomNavItem.setFocusFontColor(jsonObject.getString(key));
                                    break;
                                case "titleIconUrl":
                                    homeBottomNavItem.setTitleIconUrl(jsonObject.getString(key));
                                    break;
                                case "focusTitleIconUrl":
                                    homeBottomNavItem.setFocusTitleIconUrl(jsonObject.getString(key));
                                    break;
                            }
                        }
                        list.add(homeBottomNavItem);
                    }
                }
                // A stored empty array "[]" still yields a non-null result with an empty list.
                homeBottomNav.setNavList(list);
            }else{
                // An empty stored value and any parse error both give null, so callers must treat
                // null as no cached navigation.
                homeBottomNav = null;
            }
        }catch (JSONException e){
            homeBottomNav = null;
        }
        return homeBottomNav;
    }

    public static void removeDbBottomNavData(Context context) {
        if (context == null) return;
        getEditor(context).remove(KEY_BD_BOTTOM_NAV).commit();
    }

    public static int getJbhUserStstus(Context context) {
        // Returns -1 for a null context and for any failure below: no logged-in user, no saved
        // value, or a value that is not an integer.
        int ret = -1;

        if (context == null) {
            return ret;
        }

        try {
            String status = getString(context, getJbhUserStatusKey(GlobalHolder.getHolder().getUser().wid));
            ret = Integer.parseInt(status);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
