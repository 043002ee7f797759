/*
 * Builds finance requests and sends them through BaseV2RestUsage: the finance center summary, bill
 * and withdrawal lists and details, the bill list config, and the international withdrawal
 * pre-check, application and minimum amount. Each method fills a request entity with only the
 * fields that endpoint needs. It then calls executeRequest with a GsonHttpResponseHandler bound to
 * the caller's taskId, arguments and the response type to parse. The first index overload instead
 * posts a caller-built object with a caller-supplied handler. Several methods read wid or shop_id
 * from GlobalHolder's current user, so that user must be available when they run.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.Bill;
import com.wellatra.seltelor.entities.BillConfig;
import com.wellatra.seltelor.entities.FinanceIndexObject;
import com.wellatra.seltelor.entities.FlowWithdrawals;
import com.wellatra.seltelor.entities.PreWithdrawalsParam;
import com.wellatra.seltelor.entities.PreWithdrawalsResponse;
import com.wellatra.seltelor.entities.WithdrawMinMoneyResponse;
import com.wellatra.seltelor.entities.WithdrawResponse;
import com.wellatra.seltelor.entities.resp.FinanceResp;
import com.wellatra.seltelor.entities.resp.FinanceWallResp;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.Util;

public class FinanceRestUsage extends BaseV2RestUsage {
	/** 财务中心 URI 后缀 */
	private static final String FINANCE_INDEX_RELATIVE_URL = "/finance/index";

	/** 财务中心 URIV2 后缀 */
	private static final String FINANCE_INDEX_RELATIVE_URL2 = "/v2/finance/index";

	/** 财务中心V3 URI 后缀 */
	private static final String FINANCE_INDEX_RELATIVE_URL3 = "/prettyStoreApp/bankroll/getFinanceInfo";
	
	/** 财务流水list URI 后缀 */
	private static final String FINANCE_BILL_LIST_RELATIVE_URL = "/finance/smallShopBillLists";
	
	/** 财务删除流水 URI 后缀 */
	private static final String FINANCE_BILL_DELETE_RELATIVE_URL = "/finance/billlistsDelete";
	
	/** 财务提现流水list URI 后缀 */
	private static final String FINANCE_MXD_WITHDRAWAL_LIST_RELATIVE_URL = "/finance/mxdWithdrawalsLists";

	/** 财务提现流水流水详情 URI 后缀 */
	private static final String FINANCE_MXD_WITHDRAWAL_DEDTAIL_RELATIVE_URL = "/finance/mxdWithdrawalsDetail";
	
	/**国际化 最低提现 URI**/
	private static final String FINANCE_MINMONEY_RELATIVE_URL = "/prettyStoreApp/adapter/getMinAmount";
	
	/**国际化 预提现 URI**/
	private static final String MXD_PRE_WITHDRAWALS_RELATIVE_INTL_URL = "/prettyStoreApp/adapter/preWithdraw";
	/**国际化 提现申请 URI **/
	private static final String MXD_WITHDRAWALS_APPLY_RELATIVE_INTL_URL = "/prettyStoreApp/withdrawCash";
	
	
	/**
	 * 财务中心
	 */
	public static void index(Context context,FinanceIndexObject object,CustomResponseHandler responseHandler) 
	{
		// Unlike the other methods this uses post() and hands the caller's handler through
		// unchanged.
		post(context, FINANCE_INDEX_RELATIVE_URL,object, responseHandler);
	}
	
	/**
	 * 财务中心
	 */
	public static void index(int taskId,String arguments,Context context,String wid) 
	{
		FinanceIndexObject index = new FinanceIndexObject();
		// Only wid is set, and the request goes to the original index path.
		index.setWid(wid);
		executeRequest(context , FINANCE_INDEX_RELATIVE_URL,index,
		        new GsonHttpResponseHandler(taskId, arguments, FinanceResp.class, false));
	}

	public static void indexV2(int taskId,String arguments,Context context,String wid) 
	{
		// Delegates with a null page number, which indexV2 turns into "0".
		indexV2(taskId, arguments, context, wid, null);  
	}
	
	/**
	 * 财务中心 V2
	 */
	public static void indexV2(int taskId,String arguments,Context context,String wid,String pn) 
	{
		FinanceIndexObject index = new FinanceIndexObject();
		index.setWid(wid);
		// A null or empty pn is sent as "0".
		if(!Util.isEmpty(pn)){
			index.setPn(pn);
		}else{
			index.setPn("0");
		}
		executeRequest(context , FINANCE_INDEX_RELATIVE_URL2,index,
		        new GsonHttpResponseHandler(taskId, arguments, FinanceResp.class, false));
	}
	
	//国际化 接口
	public static void indexV3(int taskId, String arguments, Context context) {
		FinanceIndexObject index = new FinanceIndexObject();
		// Sends an empty FinanceIndexObject; the three-argument handler constructor is used here,
		// while index and indexV2 also pass false.
		executeRequest(context, FINANCE_INDEX_RELATIVE_URL3, index, new GsonHttpResponseHandler(
				taskId, arguments, FinanceWallResp.class));
	}
	
	/**
	 * 财务流水列表 URI
	 * @param date_type  -1 代表不传入date_type进行查询 
	 */
	public static void financeBillList(int taskId,String arguments,Context context,int type ,String versionNum,int date_type,int page_num){
		Bill bill = new Bill();
		bill.setType(type);
		bill.setVersionNum(versionNum);
		// Any negative date_type leaves the field unset, not only the -1 the doc names; 0 is sent
		// as "0".
		if(date_type>=0){
			bill.setDate_type(String.valueOf(date_type));
		}
		// The page number is sent as a string, so 3 becomes "3".
		bill.setPage_num(page_num+"");
		// The Type from BillResponseToken tells the handler how to parse the reply; the loading
		// indicator is turned off.
		executeRequest(context, FINANCE_BILL_LIST_RELATIVE_URL, bill, (new GsonHttpResponseHandler(taskId, arguments,new BillResponseToken().getType()).setShowLoading(false)));
	}
	
	/**
	 * 删除流水
	 */
	public static void deleteBill(int taskId,String arguments,Context context,String order_no,String refund_no){
		Bill bill = new Bill();
		bill.setOrder_no(order_no);
		bill.setRefund_no(refund_no);
		executeRequest(context, FINANCE_BILL_DELETE_RELATIVE_URL, bill, (new GsonHttpResponseHandler(taskId, arguments,String.class).setShowLoading(false)));
	}

	/**
	 * 提现流水列表
	 */
	public static void financeWithdrawalList(int taskId, String arguments,
			Context context, int pageNo, int dateType) {

		FlowWithdrawals flowWithdrawals = new FlowWithdrawals();
		// shop_id comes from the user held by GlobalHolder at the time of the call.
		flowWithdrawals.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		flowWithdrawals.setPage_num(pageNo + "");
		// Page size is fixed at 10, so callers advance only through pageNo.
		flowWithdrawals.setPage_size("10");
		// As in financeBillList, a negative dateType omits the filter.
		if (dateType>=0) {
			flowWithdrawals.setDate_type(String.valueOf(dateType));
		}
		executeRequest(context, FINANCE_MXD_WITHDRAWAL_LIST_RELATIVE_URL,
				flowWithdrawals, (new GsonHttpResponseHandler(taskId,
						arguments,new FlowWithdrawalsResponseToken().getType()).setShowLoading(false)));
	}

	/**
	 * 提现流水详情 URI
	 */
	public static void financeWithdrawalDetail(int taskId, String arguments,
			Context context, String ww_id) {

		FlowWithdrawals request = new FlowWithdrawals();
		request.setWw_id(ww_id);
		executeRequest(context, FINANCE_MXD_WITHDRAWAL_DEDTAIL_RELATIVE_URL,
				request, (new GsonHttpResponseHandler(taskId, arguments, FlowWithdrawals.class).setShowLoading(false)));
	}

	
	
	/**
	 * 国际化 预提现 URI
	 */
	public static void preWithdrawalsIntl(int taskId, String arguments,
			Context context, String type , String amount,String card_id ) {

		PreWithdrawalsParam request = new PreWithdrawalsParam();
		// wid is taken from the current user, while type, amount and card_id are passed through as
		// the caller's strings.
		request.setWid(GlobalHolder.getHolder().getUser().wid);
		request.setType(type);
		request.setAmount(amount);
		request.setCard_id(card_id);
		executeRequest(context, MXD_PRE_WITHDRAWALS_RELATIVE_INTL_URL,
				request, (new GsonHttpResponseHandler(taskId, arguments, PreWithdrawalsResponse.class).setShowLoading(false)));
	}
	
	
	/**
	 * 国际化 提现申请 URI
	 */
	public static void withdrawalsApplyIntl(int taskId, String arguments,
			Context context, String type , String amount,String card_id ,String payment_password ) {

		PreWithdrawalsParam request = new PreWithdrawalsParam();
		request.setWid(GlobalHolder.getHolder().getUser().wid);
		request.setType(type);
		request.setAmount(amount);
		request.setCard_id(card_id);
		// Same fields as preWithdrawalsIntl plus the payment password, posted to the apply path
		// and parsed as WithdrawResponse.
		request.setPayment_password(payment_password);
		executeRequest(context, MXD_WITHDRAWALS_APPLY_RELATIVE_INTL_URL,
				request, (new GsonHttpResponseHandler(taskId, arguments, WithdrawResponse.class).setShowLoading(false)));
	}
	
	/**
	 * 国际化 最低提现金额
	 */
	public static void financeMinMoney(int taskId, String arguments,
			Context context, String type) {

		PreWithdrawalsParam flowWithdrawals = new PreWithdrawalsParam();
		// Only wid and type are set for the minimum-amount query.
		flowWithdrawals.setWid(GlobalHolder.getHolder().getUser().wid);
		flowWithdrawals.setType(type);
		executeRequest(context, FINANCE_MINMONEY_RELATIVE_URL, flowWithdrawals,
				(new GsonHttpResponseHandler(taskId, arguments, WithdrawMinMoneyResponse.class).setShowLoading(false)));
	}
	
	
	public static void getBillListConfig(int taskId,String arguments,String versionNum,Context context){
		Bill bill = new Bill();
		bill.setVersionNum(versionNum);
		// FINANCE_BILL_LIST_CONFIG_URL is declared below this method; as a static final String
		// constant it is already set when this runs.
		executeRequest(context, FINANCE_BILL_LIST_CONFIG_URL, bill, (new GsonHttpResponseHandler(taskId, arguments,BillConfig.class)));
	}
	
	private static final String FINANCE_BILL_LIST_CONFIG_URL = "/finance/smallShopBillListConfig";
}
