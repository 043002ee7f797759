/*
 * Serializable response to a check of which mobile numbers are registered. noshop is an array of
 * strings, and shop is a list of RegisterShop entries. Each entry carries shop and identity ids,
 * phone, nickname, avatar, registration and status codes, a friend flag and a shop key. Callers
 * can change status, the friend flag and shopKey after parsing through their setters.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckMobileIsRegisterResp implements Serializable {
    private String[] noshop;
    private ArrayList<RegisterShop> shop;

    public String[] getNoshop() {
        return noshop;
    }

    public ArrayList<RegisterShop> getShop() {
        return shop;
    }

    /**
     * One registered entry of the response. Fields other than status, isFriend and shopKey have
     * getters only.
     */
    public static class RegisterShop implements Serializable {
        private String shop_id;
        private String identity;
        private String phone;
        private String nickname;
        private String avatar;
        private int isRegister;
        private int status;
        private boolean isFriend;
        private String shopKey;

        public String getShop_id() {
            return shop_id;
        }

        public String getIdentity() {
            return identity;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIsRegister() {
            return isRegister;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The getter is named isFriend and the setter setIsFriend, so bean tools that pair
         * accessors by name may not treat them as a single property.
         */
        public boolean isFriend() {
            return isFriend;
        }

        public void setIsFriend(boolean isFriend) {
            this.isFriend = isFriend;
        }

        public String getShopKey() {
            return shopKey;
        }

        public void setShopKey(String shopKey) {
            this.shopKey = shopKey;
        }
    }
}
