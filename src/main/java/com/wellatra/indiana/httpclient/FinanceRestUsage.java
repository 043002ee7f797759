/*
 * Finance calls come in two styles. Some post a caller-built object through post and reply to the
 * caller's JsonHttpResponseHandler. Others build a Bill, FlowWithdrawal, FinanceIndexObject or
 * PreWithdrawalsParam from plain arguments and send it through executeRequest with a
 * GsonHttpResponseHandler keyed by request code and tag. Short overloads forward to longer ones
 * with defaults: a dateType of -1 leaves date_type unset, and a null pn is sent as "0". Withdrawal
 * uses a pre-check call and an apply call that also carries the payment password; both take the
 * wid of the user held in GlobalHolder.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.wellatra.indiana.entities.Bill;
import com.wellatra.indiana.entities.BillDeleteObject;
import com.wellatra.indiana.entities.FinanceIndexObject;
import com.wellatra.indiana.entities.FlowWithdrawal;
import com.wellatra.indiana.entities.GetArticeObject;
import com.wellatra.indiana.entities.ListBillObject;
import com.wellatra.indiana.entities.ListWithdrawalObject;
import com.wellatra.indiana.entities.PreWithdrawalsParam;
import com.wellatra.indiana.entities.PreWithdrawalsResponse;
import com.wellatra.indiana.entities.WithdrawMinMoneyResponse;
import com.wellatra.indiana.entities.WithdrawResponse;
import com.wellatra.indiana.entities.resp.FinanceResp;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.Util;

/**
 * 账单相关api
 */
public class FinanceRestUsage extends BaseV2RestUsage {

    // Finance Module
    private static final String FINANCE_INDEX_RELATIVE_URL = "/finance/index";
    /**
     * The index endpoint exists in a plain form and a v2 form. Each form has an overload taking a
     * ready object and another that builds one from a sub-user id.
     */
    private static final String FINANCE_INDEX_RELATIVE_URL2 = "/v2/finance/index";
    private static final String FINANCE_BILL_LIST_RELATIVE_URL = "/finance/billLists";
    private static final String FINANCE_WITHDRAWAL_LIST_RELATIVE_URL = "/finance/withdrawalsLists";
    private static final String FINANCE_BILL_DELETE_RELATIVE_URL = "/finance/billlistsDelete";
    private static final String FINANCE_GET_ARTICLE_RELATIVE_URL = "/info/getarticle";
    // 账户提现
    private static final String V2_PRE_WITHDRAWALS_RELATIVE_URL = "/v2/finance/prewwithdrawals";
    // 账户提现申请
    private static final String V2_WITHDRAWALS_APPLY_RELATIVE_URL = "/v2/finance/withdrawalsapply";
    private static final String V2_FINANCE_WITHDRAWALS_RELATIVE_URL = "/v2/finance/withdrawals";
    //提现最小金额配置
    private static final String FINANCE_MINMONEY_RELATIVE_URL = "/finance/minmoney";

    /**
     * Raw-handler variant of deleteBill below: the caller supplies the BillDeleteObject and
     * receives the JSON reply directly.
     */
    public static void delete_bill(Context context, BillDeleteObject bill, JsonHttpResponseHandler responseHandler) {
        post(context, FINANCE_BILL_DELETE_RELATIVE_URL, bill, responseHandler);
    }

    public static void get_article(Context context, GetArticeObject get_article, JsonHttpResponseHandler responseHandler) {
        post(context, FINANCE_GET_ARTICLE_RELATIVE_URL, get_article, responseHandler);
    }

    /**
     * This overload and the one below differ only in path; both post the caller's
     * FinanceIndexObject unchanged.
     */
    public static void index(Context context, FinanceIndexObject financeIndex, JsonHttpResponseHandler responseHandler) {
        post(context, FINANCE_INDEX_RELATIVE_URL, financeIndex, responseHandler);
    }

    public static void indexV2(Context context, FinanceIndexObject financeIndex, JsonHttpResponseHandler responseHandler) {
        post(context, FINANCE_INDEX_RELATIVE_URL2, financeIndex, responseHandler);
    }

    /**
     * Sets wid to the given sub-user id rather than the logged-in user's wid, and parses the reply
     * as FinanceResp.
     */
    public static void index(int requestCode, String requestTag, Context context, String subUserId) {
        FinanceIndexObject financeIndex = new FinanceIndexObject();
        financeIndex.setWid(subUserId);
        executeRequest(context, FINANCE_INDEX_RELATIVE_URL, financeIndex,
                new GsonHttpResponseHandler(requestCode, requestTag, FinanceResp.class, false));
    }

    //V2接口
    public static void indexV2(int requestCode, String requestTag, Context context, String subUserId) {
        // Delegates with a null pn, which the five-argument overload turns into "0".
        indexV2(requestCode, requestTag, context, subUserId, null);
    }

    public static void indexV2(int requestCode, String requestTag, Context context, String subUserId, String pn) {
        FinanceIndexObject financeIndex = new FinanceIndexObject();
        financeIndex.setWid(subUserId);
        // Util.isEmpty decides the default. For pn "3" that value is sent; for null, or any value
        // Util.isEmpty treats as empty, pn is sent as "0".
        if (!Util.isEmpty(pn)) {
            financeIndex.setPn(pn);
        } else {
            financeIndex.setPn("0");
        }

        executeRequest(context, FINANCE_INDEX_RELATIVE_URL2, financeIndex,
                new GsonHttpResponseHandler(requestCode, requestTag, FinanceResp.class, false));
    }

    /**
     * The list and withdrawal calls taking raw handlers post to the same paths as the Gson-based
     * listings further down.
     */
    public static void listBills(Context context, ListBillObject listBillObject, JsonHttpResponseHandler responseHandler) {
        post(context, FINANCE_BILL_LIST_RELATIVE_URL, listBillObject, responseHandler);
    }

    public static void withdrawal(Context context, ListWithdrawalObject listWithdrawal, JsonHttpResponseHandler responseHandler) {
        post(context, FINANCE_WITHDRAWAL_LIST_RELATIVE_URL, listWithdrawal, responseHandler);
    }

    public static void financeBillListByStatus(int requestCode, String requestTag, Context context,
                                               String billStatus, int pageNum) {
        // -1 means no date filter, because the longer overload only sets date_type when dateType
        // is zero or more.
        financeBillListByStatus(requestCode, requestTag, context, billStatus, pageNum, -1);
    }

    public static void financeBillListByStatus(int requestCode, String requestTag, Context context,
                                               String billStatus, int pageNum, int dateType) {
        Bill financeBill = new Bill();
        financeBill.setStatus(billStatus);
        // The page number becomes a string by concatenation, so 2 is sent as "2".
        financeBill.setPage_num(pageNum + "");

        // Example: dateType 0 sends date_type "0", while dateType -1 omits the field entirely.
        if (dateType >= 0) {
            financeBill.setDate_type(String.valueOf(dateType));
        }

        // Status listing parses as FinanceBillListByStatusType. The by-type and all-bill listings
        // use the same path but each has its own reply type.
        executeRequest(context, FINANCE_BILL_LIST_RELATIVE_URL, financeBill,
                new GsonHttpResponseHandler(requestCode, requestTag, new FinanceBillListByStatusType().getType()).setShowLoading(false));
    }

    public static void financeBillListByType(int requestCode, String requestTag, Context context,
                                             String billType, int pageNum, int dateType) {
        // Filters by bill_type instead of status; paging and the date rule match the status
        // listing.
        Bill financeBill = new Bill();
        financeBill.setBill_type(billType);
        financeBill.setPage_num(pageNum + "");

        if (dateType >= 0) {
            financeBill.setDate_type(String.valueOf(dateType));
        }

        executeRequest(context, FINANCE_BILL_LIST_RELATIVE_URL, financeBill,
                new GsonHttpResponseHandler(requestCode, requestTag, new FinanceBillListByTypeType().getType()).setShowLoading(false));
    }

    public static void financeBillListByType(int requestCode, String requestTag, Context context,
                                             String billType, int pageNum) {
        financeBillListByType(requestCode, requestTag, context, billType, pageNum, -1);
    }

    public static void financeAllBill(int requestCode, String requestTag, Context context, int pageNum, int dateType) {
        // No status or type is set, so only the page number and the optional date filter are sent
        // to the bill list path.
        Bill financeBill = new Bill();
        financeBill.setPage_num(pageNum + "");
        if (dateType >= 0) {
            financeBill.setDate_type(String.valueOf(dateType));
        }
        executeRequest(context, FINANCE_BILL_LIST_RELATIVE_URL, financeBill,
                new GsonHttpResponseHandler(requestCode, requestTag, new FinanceAllBillType().getType()).setShowLoading(false));
    }

    public static void financeAllBill(int requestCode, String requestTag, Context context, int pageNum) {
        financeAllBill(requestCode, requestTag, context, pageNum, -1);
    }

    public static void deleteBill(int requestCode, String requestTag, Context context,
                                  String orderNo, String refundNo) {
        // Order number and refund number are both copied into a Bill as given, and the reply is
        // taken as a String.
        Bill financeBill = new Bill();
        financeBill.setOrder_no(orderNo);
        financeBill.setRefund_no(refundNo);
        executeRequest(context, FINANCE_BILL_DELETE_RELATIVE_URL, financeBill,
                new GsonHttpResponseHandler(requestCode, requestTag, String.class).setShowLoading(false));
    }

    public static void financeWithdrawalList(int requestCode, String requestTag, Context context, int pageNum) {
        // Same -1 default as the bill listings, so this overload sends no date_type.
        financeWithdrawalList(requestCode, requestTag, context, pageNum, -1);
    }

    public static void financeWithdrawalList(int requestCode, String requestTag, Context context, int pageNum, int dateType) {
        // Withdrawal listing uses FlowWithdrawal instead of Bill but follows the same paging and
        // date_type rules.
        FlowWithdrawal financeWithdrawal = new FlowWithdrawal();
        financeWithdrawal.setPage_num(pageNum + "");
        if (dateType >= 0) {
            financeWithdrawal.setDate_type(String.valueOf(dateType));
        }
        executeRequest(context, FINANCE_WITHDRAWAL_LIST_RELATIVE_URL, financeWithdrawal,
                new GsonHttpResponseHandler(requestCode, requestTag, new FinanceWithdrawalListType().getType()).setShowLoading(false));
    }

    /**
     * *********************** 提现相关接口 *******************************
     */
    // 账户提现
    public static void preWithdrawals(int requestCode, String requestTag, Context context, String bank_id, String amount) {
        PreWithdrawalsParam param = new PreWithdrawalsParam();
        // wid comes from the logged-in user, and bank_id is stored in the type field of the
        // parameter object.
        param.setWid(GlobalHolder.getHolder().getUser().wid);
        param.setType(bank_id);
        param.setAmount(amount);
        // The pre-check reply is parsed as PreWithdrawalsResponse, and
        // setIsCallSuperRefreshUI(false) is applied on top of the loading flag.
        executeRequest(context, V2_PRE_WITHDRAWALS_RELATIVE_URL, param,
                new GsonHttpResponseHandler(requestCode, requestTag, PreWithdrawalsResponse.class).setShowLoading(false).setIsCallSuperRefreshUI(false));
    }

    // 提现申请
    public static void withdrawalsApply(int requestCode, String requestTag, Context context,
                                        String bank_id, String amount, String payPass) {
        PreWithdrawalsParam param = new PreWithdrawalsParam();
        param.setWid(GlobalHolder.getHolder().getUser().wid);
        param.setType(bank_id);
        param.setAmount(amount);
        // This is the only request in this class that carries the payment password; it is added to
        // the same PreWithdrawalsParam shape used by the pre-check.
        param.setPayment_password(payPass);
        executeRequest(context, V2_WITHDRAWALS_APPLY_RELATIVE_URL, param,
                new GsonHttpResponseHandler(requestCode, requestTag, WithdrawResponse.class).setShowLoading(false));
    }

    //提现最小金额配置
    public static void financeMinMoney(int requestCode, String requestTag, Context context) {
        // An empty PreWithdrawalsParam is sent, so the minimum-amount lookup carries no wid or
        // amount set here, and the reply parses as WithdrawMinMoneyResponse.
        executeRequest(context, FINANCE_MINMONEY_RELATIVE_URL, new PreWithdrawalsParam(),
                new GsonHttpResponseHandler(requestCode, requestTag, WithdrawMinMoneyResponse.class).setShowLoading(false));
    }
}
