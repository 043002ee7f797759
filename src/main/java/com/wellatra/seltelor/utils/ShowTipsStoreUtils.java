/*
 * Keeps a per-key "already shown" flag in the private shared-preferences file showTipsStore, and
 * builds the ordered step lists for guided tips. getShownId and storeShownId read and set one
 * boolean per key, so a caller can check a key before showing tips and mark it afterwards.
 * getShowTipsObjects picks one group of parallel arrays by task type (1 to 6) and by isStudy, and
 * turns each index into a ShowTipsObject, so array order is step order. No method here changes the
 * arrays or clears a stored flag.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.ShowTipsObject;

import java.util.ArrayList;
import java.util.List;

public class ShowTipsStoreUtils {
    /**
     * Shared-preferences file name used by both flag methods; changing it makes every previously
     * stored flag read as false again.
     */
    private final String STORE_NAME = "showTipsStore";
    /**
     * Held for the object's lifetime and used only to open the preferences file, so storing this
     * object keeps the context alive too.
     */
    private Context context;

    public ShowTipsStoreUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns the stored flag for the key, or false when the key was never stored or when
     * Util.isEmpty reports it empty, so an empty key always reads as not shown. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    public boolean getShownId(String key) {
        if (!Util.isEmpty(key)) {
            return this.context.getSharedPreferences(STORE_NAME, 0).getBoolean(key, false);
        }
        return false;
    }

    /**
     * Only ever writes true for a non-empty key; an empty key is ignored silently and is never
     * marked.
     */
    public void storeShownId(String key) {
        if (!Util.isEmpty(key)) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a getShownId call straight after this already sees true.
            this.context.getSharedPreferences(STORE_NAME, 0).edit().putBoolean(key, true).apply();
        }
    }

    /**
     * Each tip group is three parallel arrays (close location, back image, front image) read with
     * the same index i, and the loop runs over the close-location array. The two image arrays must
     * therefore be at least as long as it, or getShowTipsObjects throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] wanShanDianPuTaskCloseLocation = new int[]{0, 0, 0, 0, 0};
    /**
     * Index 0 of every group is a placeholder: an empty path here and 0 in the close-location
     * array, but it is still turned into a ShowTipsObject and counted as the first step.
     */
    private final String[] wanShanDianPuTaskBackImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "shopInformation/1.png", VKConstants.CACHE_ROOT + "shopInformation/1.png", VKConstants.CACHE_ROOT + "shopInformation/2.png", VKConstants.CACHE_ROOT + "shopInformation/2.png"};
    private final String[] wanShanDianPuTaskFrontImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "shopInformation/1_1.png", VKConstants.CACHE_ROOT + "shopInformation/1_2.png", VKConstants.CACHE_ROOT + "shopInformation/2_1.png", VKConstants.CACHE_ROOT + "shopInformation/2_2.png"};
    private final int[] wanShanDianPuStudyCloseLocation = new int[]{0, 0, 0, 0, 0};
    private final String[] wanShanDianPuStudyBackImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "shopInformation/1.png", VKConstants.CACHE_ROOT + "shopInformation/1.png", VKConstants.CACHE_ROOT + "shopInformation/2.png", VKConstants.CACHE_ROOT + "shopInformation/2.png"};
    /**
     * The study variant is identical to the task variant except for the last front image, 2_3.png
     * instead of 2_2.png.
     */
    private final String[] wanShanDianPuStudyFrontImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "shopInformation/1_1.png", VKConstants.CACHE_ROOT + "shopInformation/1_2.png", VKConstants.CACHE_ROOT + "shopInformation/2_1.png", VKConstants.CACHE_ROOT + "shopInformation/2_3.png"};


    /**
     * Close location switches from 0 to 1 from index 4 on, so steps 4 to 10 of this 11-entry group
     * get a different close position from steps 0 to 3.
     */
    private final int[] zhuangXiuDianPuTaskCloseLocation = new int[]{0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1};
    private final String[] zhuangXiuDianPuTaskBackImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "shopDecoration/1.png", VKConstants.CACHE_ROOT + "shopDecoration/1.png", VKConstants.CACHE_ROOT + "shopDecoration/2.png", VKConstants.CACHE_ROOT + "shopDecoration/3.png", VKConstants.CACHE_ROOT + "shopDecoration/3.png", VKConstants.CACHE_ROOT + "shopDecoration/4.png", VKConstants.CACHE_ROOT + "shopDecoration/4.png", VKConstants.CACHE_ROOT + "shopDecoration/4.png", VKConstants.CACHE_ROOT + "shopDecoration/4.png", VKConstants.CACHE_ROOT + "shopDecoration/5.png"};
    private final String[] zhuangXiuDianPuTaskFrontImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "shopDecoration/1_1.png", VKConstants.CACHE_ROOT + "shopDecoration/1_2.png", VKConstants.CACHE_ROOT + "shopDecoration/2_1.png", VKConstants.CACHE_ROOT + "shopDecoration/3_1.png", VKConstants.CACHE_ROOT + "shopDecoration/3_2.png", VKConstants.CACHE_ROOT + "shopDecoration/4_1.png", VKConstants.CACHE_ROOT + "shopDecoration/4_2.png", VKConstants.CACHE_ROOT + "shopDecoration/4_3.png", VKConstants.CACHE_ROOT + "shopDecoration/4_4.png", VKConstants.CACHE_ROOT + "shopDecoration/5_1.png"};
    private final int[] zhuangXiuDianPuStudyCloseLocation = new int[]{0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1};
    private final String[] zhuangXiuDianPuStudyBackImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "shopDecoration/1.png", VKConstants.CACHE_ROOT + "shopDecoration/1.png", VKConstants.CACHE_ROOT + "shopDecoration/2.png", VKConstants.CACHE_ROOT + "shopDecoration/3.png", VKConstants.CACHE_ROOT + "shopDecoration/3.png", VKConstants.CACHE_ROOT + "shopDecoration/4.png", VKConstants.CACHE_ROOT + "shopDecoration/4.png", VKConstants.CACHE_ROOT + "shopDecoration/4.png", VKConstants.CACHE_ROOT + "shopDecoration/4.png", VKConstants.CACHE_ROOT + "shopDecoration/5.png"};
    /**
     * Differs from the task variant only at index 10 (5_2.png instead of 5_1.png). For example,
     * getShowTipsObjects(2, 1) returns 11 objects, and the last one is built from 1,
     * shopDecoration/5.png and shopDecoration/5_2.png.
     */
    private final String[] zhuangXiuDianPuStudyFrontImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "shopDecoration/1_1.png", VKConstants.CACHE_ROOT + "shopDecoration/1_2.png", VKConstants.CACHE_ROOT + "shopDecoration/2_1.png", VKConstants.CACHE_ROOT + "shopDecoration/3_1.png", VKConstants.CACHE_ROOT + "shopDecoration/3_2.png", VKConstants.CACHE_ROOT + "shopDecoration/4_1.png", VKConstants.CACHE_ROOT + "shopDecoration/4_2.png", VKConstants.CACHE_ROOT + "shopDecoration/4_3.png", VKConstants.CACHE_ROOT + "shopDecoration/4_4.png", VKConstants.CACHE_ROOT + "shopDecoration/5_2.png"};


    /**
     * Same 5-entry shape as the wanShanDianPu group, with images under consignmentGoods and a
     * study-only last front image of 2_3.png.
     */
    private final int[] daiXiaoShangPingTaskCloseLocation = new int[]{0, 0, 0, 0, 0};
    private final String[] daiXiaoShangPingTaskBackImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "consignmentGoods/1.png", VKConstants.CACHE_ROOT + "consignmentGoods/1.png", VKConstants.CACHE_ROOT + "consignmentGoods/2.png", VKConstants.CACHE_ROOT + "consignmentGoods/2.png"};
    private final String[] daiXiaoShangPingTaskFrontImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "consignmentGoods/1_1.png", VKConstants.CACHE_ROOT + "consignmentGoods/1_2.png", VKConstants.CACHE_ROOT + "consignmentGoods/2_1.png", VKConstants.CACHE_ROOT + "consignmentGoods/2_2.png"};
    private final int[] daiXiaoShangPingStudyCloseLocation = new int[]{0, 0, 0, 0, 0};
    private final String[] daiXiaoShangPingStudyBackImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "consignmentGoods/1.png", VKConstants.CACHE_ROOT + "consignmentGoods/1.png", VKConstants.CACHE_ROOT + "consignmentGoods/2.png", VKConstants.CACHE_ROOT + "consignmentGoods/2.png"};
    private final String[] daiXiaoShangPingStudyFrontImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "consignmentGoods/1_1.png", VKConstants.CACHE_ROOT + "consignmentGoods/1_2.png", VKConstants.CACHE_ROOT + "consignmentGoods/2_1.png", VKConstants.CACHE_ROOT + "consignmentGoods/2_3.png"};

    /**
     * Unlike the other groups, these hold bare index strings instead of CACHE_ROOT paths, and the
     * task variant has 3 steps while the study variant has 4.
     */
    private final int[] shiMingRenZhengTaskCloseLocation = new int[]{0, 0, 0};
    private final String[] shiMingRenZhengTaskBackImageUrl = new String[]{"0", "1", "2"};
    private final String[] shiMingRenZhengTaskFrontImageUrl = new String[]{"0", "1", "2"};
    private final int[] shiMingRenZhengStudyCloseLocation = new int[]{0, 0, 0, 0};
    private final String[] shiMingRenZhengStudyBackImageUrl = new String[]{"0", "1", "2", "3"};
    private final String[] shiMingRenZhengStudyFrontImageUrl = new String[]{"0", "1", "2", "3"};


    /**
     * View ids for the steps of case 5, with -1 at index 0 as the placeholder; the last three
     * steps all point at R.id.tv_add_card. Index i here lines up with index i of the title and
     * description arrays.
     */
    private final int[] yiYuanGouWuTaskViewId = new int[]{-1, R.id.ll_right_card, R.id.iv_add, R.id.tv_confirm, R.id.tv_add_card, R.id.tv_add_card, R.id.tv_add_card};
    private final String[] yiYuanGouWuTaskTitle = new String[]{"", "购买商品", "填写收货地址", "确定订单，开始付款", "绑定银行卡", "选择银行卡", "获取验证码并输入"};
    /**
     * Only step 1 has a description; its trailing newlines are part of the text passed on.
     */
    private final String[] yiYuanGouWuTaskDescr = new String[]{"", "萌主，此商品为任务体验商品，不发货的哦～\n\n\n\n", "", "", "", "", ""};

    /**
     * Same 5-entry shape as the wanShanDianPu group, with images under apprentice; the study
     * variant ends with 2_3.png.
     */
    private final int[] shouTuTaskCloseLocation = new int[]{0, 0, 0, 0, 0};
    private final String[] shouTuTaskBackImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "apprentice/1.png", VKConstants.CACHE_ROOT + "apprentice/1.png", VKConstants.CACHE_ROOT + "apprentice/2.png", VKConstants.CACHE_ROOT + "apprentice/2.png"};
    private final String[] shouTuTaskFrontImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "apprentice/1_1.png", VKConstants.CACHE_ROOT + "apprentice/1_2.png", VKConstants.CACHE_ROOT + "apprentice/2_1.png", VKConstants.CACHE_ROOT + "apprentice/2_2.png"};
    private final int[] shouTuStudyCloseLocation = new int[]{0, 0, 0, 0, 0};
    private final String[] shouTuStudyBackImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "apprentice/1.png", VKConstants.CACHE_ROOT + "apprentice/1.png", VKConstants.CACHE_ROOT + "apprentice/2.png", VKConstants.CACHE_ROOT + "apprentice/2.png"};
    private final String[] shouTuStudyFrontImageUrl = new String[]{"", VKConstants.CACHE_ROOT + "apprentice/1_1.png", VKConstants.CACHE_ROOT + "apprentice/1_2.png", VKConstants.CACHE_ROOT + "apprentice/2_1.png", VKConstants.CACHE_ROOT + "apprentice/2_3.png"};

    /**
     * Builds a new list on every call, so callers may change it freely. isStudy 0 selects the task
     * arrays and any other value selects the study arrays.
     */
    public List<ShowTipsObject> getShowTipsObjects(int TaskType, int isStudy) {
        List<ShowTipsObject> tipsObjects = new ArrayList<>();
        // A TaskType outside 1 to 6 matches no case and yields an empty list rather than an error.
        switch (TaskType) {
            case 1:
                if (isStudy == 0) {
                    for (int i = 0; i < wanShanDianPuTaskCloseLocation.length; i++) {
                        tipsObjects.add(new ShowTipsObject(wanShanDianPuTaskCloseLocation[i], wanShanDianPuTaskBackImageUrl[i], wanShanDianPuTaskFrontImageUrl[i]));
                    }
                } else {
                    for (int i = 0; i < wanShanDianPuStudyCloseLocation.length; i++) {
                        tipsObjects.add(new ShowTipsObject(wanShanDianPuStudyCloseLocation[i], wanShanDianPuStudyBackImageUrl[i], wanShanDianPuStudyFrontImageUrl[i]));
                    }
                }
                break;
            case 2:
                if (isStudy == 0) {
                    for (int i = 0; i < zhuangXiuDianPuTaskCloseLocation.length; i++) {
                        tipsObjects.add(new ShowTipsObject(zhuangXiuDianPuTaskCloseLocation[i], zhuangXiuDianPuTaskBackImageUrl[i], zhuangXiuDianPuTaskFrontImageUrl[i]));
                    }
                } else {
                    for (int i = 0; i < zhuangXiuDianPuStudyCloseLocation.length; i++) {
                        tipsObjects.add(new ShowTipsObject(zhuangXiuDianPuStudyCloseLocation[i], zhuangXiuDianPuStudyBackImageUrl[i], zhuangXiuDianPuStudyFrontImageUrl[i]));
                    }
                }
                break;
            case 3:
                if (isStudy == 0) {
                    for (int i = 0; i < daiXiaoShangPingTaskCloseLocation.length; i++) {
                        tipsObjects.add(new ShowTipsObject(daiXiaoShangPingTaskCloseLocation[i], daiXiaoShangPingTaskBackImageUrl[i], daiXiaoShangPingTaskFrontImageUrl[i]));
                    }
                } else {
                    for (int i = 0; i < daiXiaoShangPingStudyCloseLocation.length; i++) {
                        tipsObjects.add(new ShowTipsObject(daiXiaoShangPingStudyCloseLocation[i], daiXiaoShangPingStudyBackImageUrl[i], daiXiaoShangPingStudyFrontImageUrl[i]));
                    }
                }
                break;
            case 4:
                if (isStudy == 0) {
                    for (int i = 0; i < shiMingRenZhengTaskCloseLocation.length; i++) {
                        tipsObjects.add(new ShowTipsObject(shiMingRenZhengTaskCloseLocation[i], shiMingRenZhengTaskBackImageUrl[i], shiMingRenZhengTaskFrontImageUrl[i]));
                    }
                } else {
                    for (int i = 0; i < shiMingRenZhengStudyCloseLocation.length; i++) {
                        tipsObjects.add(new ShowTipsObject(shiMingRenZhengStudyCloseLocation[i], shiMingRenZhengStudyBackImageUrl[i], shiMingRenZhengStudyFrontImageUrl[i]));
                    }
                }
                break;
            case 5:
                // Case 5 ignores isStudy and uses the four-argument ShowTipsObject constructor,
                // passing null as the second argument and the title and description in place of
                // image paths; it always gives 7 objects.
                for (int i = 0; i < yiYuanGouWuTaskViewId.length; i++) {
                    tipsObjects.add(new ShowTipsObject(yiYuanGouWuTaskViewId[i], null, yiYuanGouWuTaskTitle[i], yiYuanGouWuTaskDescr[i]));
                }
                break;
            case 6:
                if (isStudy == 0) {
                    for (int i = 0; i < shouTuTaskCloseLocation.length; i++) {
                        tipsObjects.add(new ShowTipsObject(shouTuTaskCloseLocation[i], shouTuTaskBackImageUrl[i], shouTuTaskFrontImageUrl[i]));
                    }
                } else {
                    for (int i = 0; i < shouTuStudyCloseLocation.length; i++) {
                        tipsObjects.add(new ShowTipsObject(shouTuStudyCloseLocation[i], shouTuStudyBackImageUrl[i], shouTuStudyFrontImageUrl[i]));
                    }
                }
                break;
        }
        // The result can be empty, but never null.
        return tipsObjects;
    }

}
