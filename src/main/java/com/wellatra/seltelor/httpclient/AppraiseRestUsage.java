/*
 * Builds and posts three order-appraisal requests: adding a first review, appending a follow-up
 * review, and fetching the review of one order. Each method fills a fresh request bean with the
 * current user's wid or shop_id from GlobalHolder, plus the order number and selling shop id. It
 * marks the bean with from_where "1" and hands it to executeRequest with a GsonHttpResponseHandler
 * whose loading flag is switched off. GlobalHolder must already hold a user, because its fields
 * are read without a null check. Results come back keyed by what and catch_id.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;
import android.text.TextUtils;

import com.wellatra.seltelor.entities.ExtraComment;
import com.wellatra.seltelor.entities.GetAppraiseListObject;
import com.wellatra.seltelor.entities.GoodsComment;
import com.wellatra.seltelor.holders.GlobalHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论相关rest接口<br/>
 */
public class AppraiseRestUsage extends BaseV2RestUsage {
    /**
     * 获取评论详情
     */
    private static final String GET_ORDER_APPRAISE_URL = "/appraise/getOrderAppraise";
    /**
     * 追加评论
     */
    private static final String EXTRA_APPRAISE_ADD_URL = "/appraise/appendAppraise";
    /**
     * 评论添加
     */
    private static final String APPRAISE_ADD_URL = "/appraise/appraiseAdd";


    /**
     * 评论添加
     */
    public static void add(int what, String catch_id, Context context,
                           String sell_shop_id, String order_no,
                           List<GoodsComment> appraise_data, int server_grade,
                           int freight_grade, boolean isSupplier, String indiana_periods_id) {
        // A null list is replaced by an empty one, so the request bean never holds a null
        // appraise_data.
        if (null == appraise_data) {
            appraise_data = new ArrayList<GoodsComment>();
        }
        GoodsComment request = new GoodsComment();
        request.setWid(GlobalHolder.getHolder().getUser().wid);
        request.setAppraise_data(appraise_data);
        request.setOrder_no(order_no);
        // Grades are sent as strings; for example, server_grade 5 becomes "5".
        request.setServer_grade(server_grade + "");
        request.setFreight_grade(freight_grade + "");
        request.setSell_shop_id(sell_shop_id);
        request.setFrom_where("1");
        request.setIs_now("1");
        // is_supplier is set only for supplier orders; otherwise it stays unset on the bean.
        if (isSupplier) {
            request.setIs_supplier("1");
        }

        // indiana_periods_id is copied only when it is neither null nor empty, as
        // TextUtils.isEmpty decides.
        if (!TextUtils.isEmpty(indiana_periods_id)) {
            request.setIndiana_periods_id(indiana_periods_id);
        }

        // The response body is parsed as a plain String.
        executeRequest(context, APPRAISE_ADD_URL, request,
                new GsonHttpResponseHandler(what, catch_id, String.class).setShowLoading(false));
    }

    /**
     * 追加评论
     *
     * @param what
     * @param catch_id
     * @param context
     * @param order_no
     * @param appraise_data
     */
    public static void addExtra(int what, String catch_id, Context context,
                                String sell_shop_id, String order_no, List<GoodsComment> appraise_data) {
        // As in add, a null list becomes an empty one.
        if (null == appraise_data) {
            appraise_data = new ArrayList<GoodsComment>();
        }
        GoodsComment request = new GoodsComment();
        request.setWid(GlobalHolder.getHolder().getUser().wid);
        request.setAppraise_data(appraise_data);
        // Unlike add, the append request also carries the user's own shop_id, and it sends no
        // grades, is_now or is_supplier.
        request.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        request.setOrder_no(order_no);
        request.setSell_shop_id(sell_shop_id);
        request.setFrom_where("1");
        executeRequest(context, EXTRA_APPRAISE_ADD_URL, request,
                new GsonHttpResponseHandler(what, catch_id, String.class).setShowLoading(false));
    }

    /**
     * 获取单笔评论接口
     */
    public static void getSingleAppraise(Context context, int what, String catch_id, String order_no, String sell_shop_id) {
        // Uses GetAppraiseListObject rather than GoodsComment, and the reply is parsed into
        // ExtraComment. Note that context comes first in this method's parameters.
        GetAppraiseListObject request = new GetAppraiseListObject();
        request.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        request.setOrder_no(order_no);
        request.setSell_shop_id(sell_shop_id);
        request.setFrom_where("1");
        executeRequest(context, GET_ORDER_APPRAISE_URL, request,
                new GsonHttpResponseHandler(what, catch_id, ExtraComment.class).setShowLoading(false));
    }


}
