/*
 * Holds the app-wide state for the partner-invitation and red-packet sharing feature: the spread
 * homepage response, the activity popup config, the bonus notice, and the share picture path.
 * Callers store responses through the setters, and the getters derive titles, URLs, money text and
 * flags from them, falling back to empty strings, nulls, resource strings or fixed image URLs when
 * a response is missing. Setting the activity response rewrites the first share template with the
 * bonus amount and then recomputes the share picture, which depends on both the activity and the
 * homepage response. The single instance is created lazily on first access.
 */
package com.wellatra.seltelor.holders;

import android.content.Context;
import android.os.Environment;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.resp.BonusNoticeResp;
import com.wellatra.seltelor.entities.resp.PopGetActivityResp;
import com.wellatra.seltelor.entities.resp.SpreadHomepageResp;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

import java.util.Calendar;
import java.util.Locale;

public class OtherHolder {

    private static OtherHolder holder;

    /**
     * Share text templates, with a title and a description per row, chosen by index elsewhere. Row
     * 0 has a %2.2f slot for the bonus amount and row 3's description has a %d slot for a count.
     */
    public static Object[][] mShareWithTitle = new Object[][]{
            new Object[]{"成为我的合伙人，送%2.2f元现金红包！", "诚邀您成为我的合伙人，开店零门槛，货源有保障~"},
            new Object[]{"成为我的合伙人，送神秘现金红包！", "诚邀您成为我的合伙人，开店零门槛，货源有保障~"},
            new Object[]{"成为我的合伙人，一起赚丰厚佣金！", "我在招募合伙人，开店零门槛，货源有保障~"},
            new Object[]{"汪涵喊你抢亿元现金红包！", "已有%d人领取，最高可领1000元，快快来领吧！"}
    };
    public static Object[][] mShareWithNoTitle = new Object[][]{
            new Object[]{"成为我的合伙人，开店零门槛，货源有保障，还送%2.2f元现金红包哦~"},
            new Object[]{"成为我的合伙人，开店零门槛，货源有保障，还送神秘现金红包哦~"},
            new Object[]{"我在招募合伙人，开店零门槛，货源有保障，快来加入，一起赚丰厚佣金吧~"},
            new Object[]{"汪涵喊你抢亿元现金红包！最高可领1000元，快快来领吧！"}
    };

    private SpreadHomepageResp resp = null;
    private PopGetActivityResp activityResp = null;//弹框内的配置

    private BonusNoticeResp bnResp = null;

    private String mPicPath = null;

    private final String CHANNEL_INFO;

    private OtherHolder() {
        CHANNEL_INFO = "&channelInfo=";
    }

    public static OtherHolder getHolder() {
        if (holder == null) {
            holder = new OtherHolder();
        }
        return holder;
    }

    public SpreadHomepageResp getResp() {
        return resp;
    }

    /**
     * These title and image getters read through resp.getShare() and return an empty string only
     * when no homepage response has been stored yet.
     */
    public String getMainTitle() {
        return resp != null ? resp.getShare().getMainTitle() : "";
    }

    public String getSubTitle() {
        return resp != null ? resp.getShare().getSubTitle() : "";
    }

    public String getMergeTitle() {
        return resp != null ? resp.getShare().getMergeTitle() : "";
    }

    public String getShareImg() {
        return resp != null ? resp.getShare().getImg() : "";
    }

    public void setResp(SpreadHomepageResp resp) {
        this.resp = resp;
    }

    public PopGetActivityResp getActivityResp() {
        return activityResp;
    }

    public BonusNoticeResp getBnResp() {
        return bnResp;
    }

    public void setActivityResp(PopGetActivityResp resp) {
        this.activityResp = resp;
        // When the bonus type is 1, the formatted amount is written back into row 0 of both static
        // template arrays, replacing the template text that held the %2.2f slot. resetPicture is
        // called after the field is set because it reads activityResp through getMoneyType.
        if (activityResp != null) {
            if (activityResp.getNewAccountBonusType() == 1) {
                mShareWithTitle[0][0] = String.format(Locale.getDefault(), (String) mShareWithTitle[0][0], MathUtil.with2DEC(activityResp.getNewAccountBonusMoney1()));
                mShareWithNoTitle[0][0] = String.format(Locale.getDefault(), (String) mShareWithNoTitle[0][0], MathUtil.with2DEC(activityResp.getNewAccountBonusMoney1()));
            }
            resetPicture();
        }
    }

    public void setBnResp(BonusNoticeResp resp) {
        this.bnResp = resp;
    }

    /**
     * 获取基准的邀请加盟的url图
     */
    public String getUrl() {
        // Uses the spread URL from the homepage response when present, and otherwise the base URL
        // from the application config.
        String baseurl = MdSellerApplication.getInstance().getConfig().getHbase_url();
        return resp != null && !Util.isEmpty(resp.getSpread_url()) ? resp.getSpread_url() : baseurl;
    }

    /**
     * 判断是连接形式的邀请加盟
     */
    public boolean isPop() {
        String type = "";
        if (resp != null && !Util.isEmpty(resp.getSpread_type())) {
            type = resp.getSpread_type();
        }
        // True only when the stored spread type is exactly "pop"; a missing response or empty type
        // gives false.
        return !Util.isEmpty(type) && type.equals("pop") ? true : false;
    }

    public boolean isRequestOver() {
        return resp != null;
    }

    public int getActiveTpye() {
        return activityResp != null ? activityResp.get_activeTpye_() : 0;
    }

    public String getH5Url() {
        return resp != null ? resp.getQrcode() : null;
    }

    /**
     * Depends on the qrcode field of the homepage response, so it is false until setResp has
     * stored a response with a non-empty qrcode.
     */
    public boolean hasActive() {
        return !TextUtils.isEmpty(getH5Url());
    }

    public int getNumber() {
        // -1 means no activity config has been stored, as distinct from a real count of zero.
        return activityResp != null ? activityResp.getSendRedNumber() : -1;
    }

    public String getActiveRule() {
        return activityResp != null ? activityResp.getActiveRule() : null;
    }

    public int getMoneyType() {
        if (activityResp != null) {
            // Times are compared in seconds. The activity counts as running only when budget left
            // is non-zero and now lies strictly between start and end. A running activity returns
            // 0 for bonus type 1 and 1 otherwise, and every other case returns 2. For example,
            // with start 100, end 200, now 150, budget 5 and type 1, the result is 0.
            long now = Calendar.getInstance().getTimeInMillis() / 1000;
            L.e("start = " + activityResp.getActiveStartTime() + ", now = " + now + ", end = " + activityResp.getActiveEndTime() + ", left = " + activityResp.getActiveBudgetLeft());
            if (!Util.isEmpty(Long.valueOf(activityResp.getActiveEndTime())) && activityResp.getActiveBudgetLeft() != 0 && now > activityResp.getActiveStartTime() && now < activityResp.getActiveEndTime()) {//活动已经开始
                return activityResp.getNewAccountBonusType() == 1 ? 0 : 1;
            }
        }
        return 2;
    }

    public String getMoney(Context context) {
        return activityResp != null && activityResp.getNewAccountBonusMoney1() > 0 ? MathUtil.with2DEC(activityResp.getNewAccountBonusMoney1()) + "元红包" : context.getResources().getString(R.string.invite_cash_package);
    }

    public String getInvitorMoney(Context context) {
        if (activityResp != null && activityResp.getComplimentaryMoney1() > 0) {
            // Compares the integer part with the two-decimal value so that whole amounts print
            // without a fraction. For example, 5.0 gives "5元红包" rather than "5.0元红包", while 5.5
            // gives "5.5元红包".
            int trunc = (int) activityResp.getComplimentaryMoney1();
            float withit = MathUtil.with2DEC(activityResp.getComplimentaryMoney1());
            if (trunc == withit) {
                return trunc + "元红包";
            }
            return withit + "元红包";
        }
        return context.getResources().getString(R.string.invite_cash_package);
    }


    public String getBonusTitle() {
        return bnResp != null && !Util.isEmpty(bnResp.getTitle()) ? bnResp.getTitle() : "";
    }

    public String getBonusContent() {
        return bnResp != null && !Util.isEmpty(bnResp.getContent()) ? bnResp.getContent() : "";
    }

    public void setPicture(String picture) {
        this.mPicPath = picture;
        if (mPicPath != null && mPicPath.indexOf(Environment.getExternalStorageDirectory().getAbsolutePath()) == 0) {
            mPicPath = "file://" + mPicPath;
        }
        L.e("filePath = " + mPicPath);
    }

    public String getPicture() {
        return mPicPath;
    }

    public void resetPicture() {
        // Money type 2, meaning no running activity, uses the shop avatar or a default avatar, and
        // leaves the picture untouched if no shop is loaded. Otherwise it uses the share image
        // from the homepage response, falling back to the red-packet image when the response or
        // image is missing.
        if (getMoneyType() == 2) {//default
            Shop shop = MdSellerApplication.getInstance().getShop();
            if (shop != null) {
                if (Util.isEmpty(shop.getAvatar()))
                    setPicture("http://cdn.example/app-resource/default_avatar.png");
                else
                    setPicture(shop.getAvatar());
            }
        } else {
            if (resp != null) {
                String img = resp.getShare().getImg();
                if (!TextUtils.isEmpty(img)) {
                    setPicture(img);
                } else {
                    setPicture("http://cdn.example/app-resource/red_package.png");
                }
            }else {
                setPicture("http://cdn.example/app-resource/red_package.png");
            }
        }
    }
}
