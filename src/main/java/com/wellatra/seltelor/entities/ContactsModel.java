/*
 * Represents a contact row whose type is one of the T_ constants and defaults to T_NULL.
 * changeColor fills changeColorTitle with an HTML copy of the name in which every case-insensitive
 * match of a keyword is wrapped in a colored font tag. changeColorNoSize does that matching and
 * can be called on any text.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.utils.Util;

import java.io.Serializable;

/** 联系人实体
 */
public class ContactsModel implements Serializable {

    /** 提示标题、通讯录标题*/
    public static final int T_NULL = 0;
    /** 我的合伙人*/
    public static final int T_MASTER = 1;
    /** 同合伙人伙伴*/
    public static final int T_PARTNER = 2;

    /** 电话*/
    private String phone;
    /** 姓名*/
    private String name;
    /** 首字母*/
    private String sortLetters;
    private String shop_id;
    /** 贡献数量*/
    private String contributionNumb;
    /** 好友数量*/
    private String partnerNumb;
    /** 头像*/
    private String imgUrl;
    /** 修改后颜色的title*/
    private String changeColorTitle;
    /** 当前类型*/
    private int type = T_NULL;


    public int getType() {

        return type;
    }

    public void setType(int type) {

        this.type = type;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public String getSortLetters() {

        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {

        this.sortLetters = sortLetters;
    }

    public String getPhone() {

        return phone;
    }

    public void setPhone(String phone) {

        this.phone = phone;
    }

    public String getContributionNumb() {

        return contributionNumb;
    }

    public void setContributionNumb(String contributionNumb) {

        this.contributionNumb = contributionNumb;
    }

    public String getPartnerNumb() {

        return partnerNumb;
    }

    public void setPartnerNumb(String partnerNumb) {

        this.partnerNumb = partnerNumb;
    }

    public String getImgUrl() {

        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {

        this.imgUrl = imgUrl;
    }

    public String getChangeColorTitle() {

        return changeColorTitle;
    }

    public void setChangeColorTitle(String changeColorTitle) {

        this.changeColorTitle = changeColorTitle;
    }

    public String getShop_id() {

        return shop_id;
    }

    public void setShop_id(String shop_id) {

        this.shop_id = shop_id;
    }

    /**changeColor
     * 改变字体颜色
     * @param keyword 需要高亮的关键字
     */
    public void changeColor(String keyword) {

        // An empty keyword or a T_NULL row leaves changeColorTitle as it was rather than clearing
        // it, so a title from an earlier keyword stays. Master and partner rows need a non-null
        // name, because changeColorNoSize throws on null.
        if (!Util.isEmpty(keyword)) {
            switch (getType()) {
                case T_MASTER:
                case T_PARTNER:
                    changeColorTitle = changeColorNoSize(getName(), keyword);
                    break;
                default:
                    break;
            }
        }
    }


    /**changeColorNoSize
     * 颜色改变 ，字体不发生改变处理
     * @param target 目标字符序列
     * @param replacement 需要高亮的字符序列（忽略大小写）
     * @return 高亮后的HTML字符串
     */
    public String changeColorNoSize(CharSequence target, CharSequence replacement) {
        // Both arguments are required; a null one throws NullPointerException with a message
        // naming that argument.
        if (target == null) {
            throw new NullPointerException("target == null");
        }
        if (replacement == null) {
            throw new NullPointerException("replacement == null");
        }
        int replacementLength = replacement.length();
        StringBuffer buffer = new StringBuffer();
        // Matching runs on lower-cased copies so that case is ignored, while the output is cut
        // from the original target so its case is kept.
        String newTarget = target.toString().toLowerCase();
        String newReplacementString = replacement.toString().toLowerCase();
        int searchStart = 0;
        while (true) {
            int p = newTarget.indexOf(newReplacementString, searchStart);
            if (p == -1) {
                break;
            }
            // Copies the unmatched text before each hit; this is skipped when a hit starts right
            // at searchStart, as with back-to-back matches.
            if (p > searchStart) {
                buffer.append(target.toString().substring(searchStart, p));
            }
            buffer.append("<font color='#F95538'>");
            buffer.append(target.toString().substring(p, p + replacementLength));
            buffer.append("</font>");
            // Resumes after the whole match, so matches never overlap: "aaa" with keyword "aa"
            // highlights the first two letters and leaves the last "a" plain.
            searchStart = p + replacementLength;
        }
        // Appends any text after the last match. For target "Alice" and keyword "LI", the result
        // is "A<font color='#F95538'>li</font>ce".
        if (searchStart < target.length()) {
            buffer.append(target.subSequence(searchStart, target.length()));
        }
        return buffer.toString();
    }

}
