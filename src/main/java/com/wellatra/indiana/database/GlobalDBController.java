/*
 * Keeps the logged-in user's uuid, mobile, token, wid and shop_id as one JSON string,
 * Base64-encoded, under the key "userinfo" in GlobalSimpleDB. storeUser writes that string and
 * queryUser reads it back. updateMobile decodes it, changes only the mobile field and writes it
 * again. deleteUser removes the key.
 */
package com.wellatra.indiana.database;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.database.model.User;
import com.wellatra.indiana.utils.Util;

public class GlobalDBController {
    /**
     * 存储用户登录信息
     */
    public static void storeUser(String uuid, String mobile, String token, String wid, String shop_id) {

        // Removes the old entry with a synchronous commit before the new one is written. Only one
        // user record exists at a time.
        deleteUser();
        User user = new User();
        user.uuid = uuid;
        user.mobile = mobile;
        user.token = token;
        user.wid = wid;
        user.shop_id = shop_id;

        String saveUser = new Gson().toJson(user);
        // NO_WRAP keeps the encoded text on one line, and the readers decode with the same flag.
        saveUser = new String(Base64.encode(saveUser.getBytes(), Base64.NO_WRAP));
        GlobalSimpleDB.store(IndApplication.getInstance().getApplicationContext(), "userinfo", saveUser);
    }

    /**
     * 删除客户信息
     */
    public static void deleteUser() {
        GlobalSimpleDB.getEditor(IndApplication.getInstance().getApplicationContext()).remove("userinfo").commit();
    }

    /**
     * 查询用户信息
     */
    public static User queryUser() {

        String userData = GlobalSimpleDB.getString(IndApplication.getInstance(), "userinfo");
        User result = null;
        if (!Util.isEmpty(userData)) {
            userData = new String(Base64.decode(userData.getBytes(), Base64.NO_WRAP));
            try {
                result = new Gson().fromJson(userData, User.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Callers never get null. A missing or unparseable entry yields an empty User instead.
        if (null == result) {
            result = new User();
        }
        return result;
    }


    /**
     * 更新手机号
     */
    public static void updateMobile(Context context, String mobile) {
        String userData = GlobalSimpleDB.getString(IndApplication.getInstance().getApplicationContext(), "userinfo");
        User user = null;
        try {
            // stored value is Base64-encoded JSON
            if (!Util.isEmpty(userData)) {
                userData = new String(Base64.decode(userData.getBytes(), Base64.NO_WRAP));
            }
            // With nothing stored, Gson returns null for null or empty input, so the check below
            // skips the write. No new user record is created just to hold a mobile number.
            user = new Gson().fromJson(userData, User.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != user) {
            user.mobile = mobile;
            String saveUser = new Gson().toJson(user);
            saveUser = new String(Base64.encode(saveUser.getBytes(), Base64.NO_WRAP));
            GlobalSimpleDB.store(IndApplication.getInstance().getApplicationContext(), "userinfo", saveUser);
        }
    }
}
