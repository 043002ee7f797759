package com.wellatra.indiana.httpclient;

import android.content.Context;
import android.text.TextUtils;

import com.wellatra.indiana.entities.ExtraComment;
import com.wellatra.indiana.entities.GetAppraiseListObject;
import com.wellatra.indiana.entities.GoodsComment;
import com.wellatra.indiana.entities.ResponseGoodsComment;
import com.wellatra.indiana.utils.GlobalHolder;

import java.util.ArrayList;
import java.util.List;

public class AppraiseRestUsage extends BaseV2RestUsage {
	// 评价列表
	private static final String APPRAISE_LIST_URL = "/appraise/appraiseList";
	// 普通评价增加
	private static final String APPRAISE_ADD_URL = "/appraise/appraiseAdd";
	// 追评增加
	private static final String EXTRA_APPRAISE_ADD_URL = "/appraise/appendAppraise";
	// 单一订单评价读取
	private static final String GET_ORDER_APPRAISE_URL = "/appraise/getOrderAppraise";
	
	/**
	 * 普通评价增加
	 * 
	 * @param task_id request code
	 * @param object request object
	 * @param context context
	 * @param sell_shop_id string 商家id
	 * @param order_no string 订单号
	 * @param appraise_data 评论数据
	 * @param server_grade int 客服评分
	 * @param freight_grade int 发货评分
	 * @param isSupplier 为true时设置is_supplier为1
	 * @param indiana_periods_id 非空时才设置
	 */
	public static void add(int task_id, String object, Context context, String sell_shop_id, String order_no,
			List<GoodsComment> appraise_data, int server_grade, int freight_grade, boolean isSupplier,
			String indiana_periods_id) {
		// A null comment list is replaced by an empty one so the request body always carries
		// appraise_data.
		if (null == appraise_data) {
			appraise_data = new ArrayList<GoodsComment>();
		}
		GoodsComment bean = new GoodsComment();
		// This reads the logged-in user from GlobalHolder and would throw if the user is null.
		bean.setWid(GlobalHolder.getHolder().getUser().wid);
		bean.setAppraise_data(appraise_data);
		bean.setOrder_no(order_no);
		// Grades are sent as strings, for example 5 becomes "5".
		bean.setServer_grade(server_grade + "");
		bean.setFreight_grade(freight_grade + "");
		bean.setSell_shop_id(sell_shop_id);
		// from_where and is_now are fixed at "1" for every normal appraisal.
		bean.setFrom_where("1");
		bean.setIs_now("1");
		// is_supplier is set only when isSupplier is true and is otherwise left unset, not set to
		// "0".
		if (isSupplier) {
			bean.setIs_supplier("1");
		}
		// The period id is attached only when it is non-empty, so an empty string is never sent.
		if (!TextUtils.isEmpty(indiana_periods_id)) {
			bean.setIndiana_periods_id(indiana_periods_id);
		}
		executeRequest(context, APPRAISE_ADD_URL, bean,
				new GsonHttpResponseHandler(task_id, object, String.class).setShowLoading(false));
	}

	/**
	 * 追評--添加
	 * 
	 * @param task_id
	 * @param object
	 * @param context
	 * @param sell_shop_id
	 * @param order_no
	 * @param appraise_data
	 */
	public static void addExtra(int task_id, String object, Context context, String sell_shop_id, String order_no,
			List<GoodsComment> appraise_data) {

		if (null == appraise_data) {
			appraise_data = new ArrayList<GoodsComment>();
		}
		GoodsComment bean = new GoodsComment();
		bean.setWid(GlobalHolder.getHolder().getUser().wid);
		bean.setAppraise_data(appraise_data);
		// Unlike add, a follow-up appraisal also sends the user's shop_id but omits grades and
		// is_now.
		bean.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		bean.setOrder_no(order_no);
		bean.setSell_shop_id(sell_shop_id);
		bean.setFrom_where("1");
		executeRequest(context, EXTRA_APPRAISE_ADD_URL, bean,
				new GsonHttpResponseHandler(task_id, object, String.class).setShowLoading(false));
	}

	/**
	 * 订单-评价列表
	 * 
	 * @param task_id
	 * @param object
	 * @param context
	 * @param bean
	 */
	public static void getAppraiseListIn(int task_id, String object, Context context, GetAppraiseListObject bean) {
		// A null bean sends no request at all, so the handler is never called.
		if (null != bean) {
			// Fixed values are written into the caller's bean, overwriting any values it already
			// held for these fields.
			bean.setOrderType("7");
			bean.setIs_now("1");
			bean.setFrom_where("1");
			executeRequest(context, APPRAISE_LIST_URL, bean,
					new GsonHttpResponseHandler(task_id, object, ResponseGoodsComment.class).setShowLoading(false));
		}
	}

	/**
	 * 展示评价-列表
	 * 
	 * @param task_id request code
	 * @param object request object
	 * @param context context
	 * @param goods_id string 商品id
	 * @param pageNum    当前页数
	 * @param pageSize    每页显示的数量
	 * @param is_wp string
	 * @param level string 评价等级
	 * @param sell_shop_id string 商家id
	 */
	public static void getAppraiseList(int task_id, String object, Context context, String goods_id, String pageNum,
			String pageSize, String is_wp, String level, String sell_shop_id) {
		// Paging values pass through as strings unchecked, for example pageNum "1" and pageSize
		// "10".
		GetAppraiseListObject bean = new GetAppraiseListObject();
		bean.setGoods_id(goods_id);
		bean.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		bean.setPage_num(pageNum);
		bean.setPage_size(pageSize);
		bean.setIs_wp(is_wp);
		bean.setLevel(level);
		bean.setSell_shop_id(sell_shop_id);
		bean.setFrom_where("1");
		bean.setIs_now("1");
		executeRequest(context, APPRAISE_LIST_URL, bean,
				new GsonHttpResponseHandler(task_id, object, ResponseGoodsComment.class).setShowLoading(false));
	}

	/**
	 * 对单一订单进行评价的读取
	 * 
	 * @param context
	 * @param task_id
	 * @param object
	 * @param order_no
	 * @param sell_shop_id
	 */
	public static void getSingleAppraise(Context context, int task_id, String object, String order_no,
			String sell_shop_id) {
		// Reads a single order's appraisal, parsed as ExtraComment.
		GetAppraiseListObject bean = new GetAppraiseListObject();
		bean.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		bean.setOrder_no(order_no);
		bean.setSell_shop_id(sell_shop_id);
		bean.setFrom_where("1");
		executeRequest(context, GET_ORDER_APPRAISE_URL, bean,
				new GsonHttpResponseHandler(task_id, object, ExtraComment.class).setShowLoading(false));
	}

}
