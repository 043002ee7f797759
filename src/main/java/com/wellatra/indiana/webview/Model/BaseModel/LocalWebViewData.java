/*
 * Maps a local HTML page type to a pair of a string resource id and a bundled HTML file name. The
 * enum gives each type an int value that is also the row index into the static table, so the table
 * rows must stay in the same order as the enum constants. Callers pass that int to
 * getLocalHtmlData and get back the row, or null for values outside the valid types.
 */
package com.wellatra.indiana.webview.Model.BaseModel;

import com.wellatra.indiana.library.R;

import java.io.Serializable;

public class LocalWebViewData implements Serializable {
    /**
     * Row 0 is a placeholder for TYPE_NONE and is never returned; each later row is {resource id,
     * file name}, indexed by LocalWebViewType.value.
     */
    private static Object[][] strRes = { { 0, null },
            { R.string.local_html_clause, "clause.html" },
            { R.string.local_html_guarantee, "dbjytk.html" },
            { R.string.local_html_register, "register_policy.html" },
            { R.string.local_html_secret, "secret_policy.html" },
            { R.string.local_html_service, "movehome.htm" },
            { R.string.local_html_pay_service, "payprotocol.htm" },
            { R.string.jbh_agreement, "jbh_agreement.htm" } };

    /** 获取本地html 提示资源信息，和本地html 文件 */
    public static Object[] getLocalHtmlData(int type) {
        // Only values strictly between TYPE_NONE (0) and TYPE_MAX (8) pass, so 1 to 7 return a
        // row, e.g. 3 gives the register_policy.html row; the shared row array itself is returned,
        // not a copy.
        if (type > LocalWebViewType.TYPE_NONE.value
                && type < LocalWebViewType.TYPE_MAX.value)
            return strRes[type];
        return null;
    }

    /** 本地html 类型 */
    public enum LocalWebViewType {
        /** 无 */
        TYPE_NONE(0),
        /** 通用条款 */
        TYPE_CLAUSE(1),
        /** 交易保证条款 */
        TYPE_GUARANTEE(2),
        /** 用户注册协议 */
        TYPE_REGISTER(3),
        /** 隐私政策 */
        TYPE_SECRET(4),
        /** 用户服务协议 */
        TYPE_SERVICE(5),
        /** 支付服务协议 */
        TYPE_PAY_SERVICE(6),
        /** jbh 协议 */
        TYPE_JBH_AGREEMENT(7),
        /** 最大值 */
        TYPE_MAX(TYPE_JBH_AGREEMENT.value + 1);

        /** 枚举值 */
        public int value = 0;

        /** 构造 */
        private LocalWebViewType(int value) {
            this.value = value;
        }

        /** 按值取枚举 */
        public static LocalWebViewType valueOf(int value) {
            // Overloads the enum's built-in valueOf(String); any value outside 0 to 7, including
            // TYPE_MAX's 8, falls back to TYPE_NONE.
            switch (value) {
            case 0:
                return TYPE_NONE;
            case 1:
                return TYPE_CLAUSE;
            case 2:
                return TYPE_GUARANTEE;
            case 3:
                return TYPE_REGISTER;
            case 4:
                return TYPE_SECRET;
            case 5:
                return TYPE_SERVICE;
            case 6:
                return TYPE_PAY_SERVICE;
            case 7:
                return TYPE_JBH_AGREEMENT;
            default:
                return TYPE_NONE;
            }
        }
    }

}
