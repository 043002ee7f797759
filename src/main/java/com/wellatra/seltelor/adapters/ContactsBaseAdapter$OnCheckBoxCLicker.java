/*
 * Listener contract with one no-argument update hook and two calls that add or remove a selected
 * member by its id.
 */
package com.wellatra.seltelor.adapters;

public interface ContactsBaseAdapter$OnCheckBoxCLicker {

        void updateRightBtn();

        /**
         * 对选中的会员进行添加
         */
        void addItem(String memberId, String nickName, boolean isPending);

        /**
         * 对选中的会员进行删除
         */
        void removeItem(String memberId, boolean isFixedPresent);
    }
