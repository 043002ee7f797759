/*
 * Holds the finance-related server responses as JSON objects in one shared instance and turns them
 * into display values and list entities. Callers first store each raw response with its setter,
 * then read from it. The summary getters pull numeric strings from the "data" object of the main
 * response and pass them through TextUtils.decimalFormat. isBindBankcard reads the bank-card
 * response. parse() and parseWithdrawal both read the bill response into lists, and
 * parseWithdrawal also fills the total_amount and balance fields. The two overloads that take a
 * JSONObject argument use no stored state.
 */
package com.wellatra.seltelor.holders;

import com.google.gson.Gson;
import com.seltelor.library.net.bean.model.Action;
import com.wellatra.seltelor.entities.BillAllListObject;
import com.wellatra.seltelor.entities.FlowWithdrawalObject;
import com.wellatra.seltelor.entities.YdyObject;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述： 存放财务相关信息类<br>
 */
public class FinanceHolder {
    /**
     * Lazily created single instance returned by getHolder; the responses stored on it are shared
     * by every caller.
     */
    private static FinanceHolder holder;
    /**
     * Main finance summary response; every get_* amount getter and getShare_Help_Url read its
     * "data" object.
     */
    private JSONObject response;
    /**
     * Bank-card response, read only by isBindBankcard.
     */
    private JSONObject list_bankcard_response;
    /**
     * Only stored and returned through its accessors; no parsing method here reads it.
     */
    private JSONObject flow_withdrawal_response;
    /**
     * Bill response read by both parse() and parseWithdrawal, so it must be set before either is
     * called.
     */
    private JSONObject bill_all_response;
    /**
     * Formatted totals written by parseWithdrawal from the bill response's "data", not from the
     * main summary response.
     */
    private String total_amount;
    private String balance;

    /**
     * 今日收入
     */
    public String get_today_income()
    {
        // Starts empty so that a missing response, a missing "data" or a missing key all give ""
        // rather than null; the other amount getters follow the same pattern with their own key.
        String income = "";
        if(response!=null)
        {
            try {
                if(response.has("data"))
                {
                    JSONObject data = response.getJSONObject("data");
                    if(data.has("today_income"))
                    {
                        income = data.getString("today_income");
                    }
                }
            } catch (JSONException e) {
                // A JSONException, for example when "data" is not an object, is only printed, and
                // the method goes on with whatever value it had read so far.
                e.printStackTrace();
            }
        }
        // Only non-empty values are formatted, so a missing amount stays "" instead of reaching
        // parseDouble. For example, with {"data":{"today_income":"12.5"}}, 12.5 is passed to
        // decimalFormat.
        if(!Util.isEmpty(income))
        {
            // A value that is not numeric throws NumberFormatException out of the getter, because
            // only JSONException is caught above.
            income = TextUtils.decimalFormat(Double.parseDouble(income));
        }
        return income;

    }

    /**
     * 已至货未收款
     */
    public String get_having_not_received()
    {
        String having_not_received = "";
        if(response!=null)
        {
            try {
                if(response.has("data"))
                {
                    JSONObject data = response.getJSONObject("data");
                    if(data.has("having_not_received"))
                    {
                        having_not_received = data.getString("having_not_received");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!Util.isEmpty(having_not_received))
        {
            having_not_received = TextUtils.decimalFormat(Double.parseDouble(having_not_received));
        }
        return having_not_received;
    }

    /**
     * 账户余额
     */
    public String get_balance()
    {
        // This local variable hides the balance field; the getter reads "balance" from the main
        // response, while getBalance() returns the value parseWithdrawal stored.
        String balance = "";
        if(response!=null)
        {
            try {
                if(response.has("data"))
                {
                    JSONObject data = response.getJSONObject("data");
                    if(data.has("balance"))
                    {
                        balance = data.getString("balance");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!Util.isEmpty(balance))
        {
            balance = TextUtils.decimalFormat(Double.parseDouble(balance));
        }
        return balance;
    }

    /**
     * 累计收入
     */
    public String get_total_income()
    {
        String total_income = "";
        if(response!=null)
        {
            try {
                if(response.has("data"))
                {
                    JSONObject data = response.getJSONObject("data");
                    if(data.has("total_income"))
                    {
                        total_income = data.getString("total_income");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!Util.isEmpty(total_income))
        {
            total_income = TextUtils.decimalFormat(Double.parseDouble(total_income));
        }
        // Logs the already formatted value, or "" when the key was absent.
        L.d("累计收入解析："+total_income);
        return total_income;
    }

    /**
     * 本月总收入
     */
    public String get_month_income()
    {
        String month_income = "";
        if(response!=null)
        {
            try {
                if(response.has("data"))
                {
                    JSONObject data = response.getJSONObject("data");
                    if(data.has("month_income"))
                    {
                        month_income = data.getString("month_income");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!Util.isEmpty(month_income))
        {
            month_income = TextUtils.decimalFormat(Double.parseDouble(month_income));
        }
        L.d("累计收入解析："+month_income);
        return month_income;
    }

    /**
     * 平台营业额，直邮
     */
    public String get_turnover_direct()
    {
        // Same lookup as the other getters, here for the "turnover_direct" key of the main
        // response's data.
        String turnover_direct = "";
        if(response!=null)
        {
            try {
                if(response.has("data"))
                {
                    JSONObject data = response.getJSONObject("data");
                    if(data.has("turnover_direct"))
                    {
                        turnover_direct = data.getString("turnover_direct");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!Util.isEmpty(turnover_direct))
        {
            turnover_direct = TextUtils.decimalFormat(Double.parseDouble(turnover_direct));
        }
        return turnover_direct;
    }

    /**
     * 平台营业额，自营
     */
    public String get_turnover_self()
    {
        String turnover_self = "";
        if(response!=null)
        {
            try {
                if(response.has("data"))
                {
                    JSONObject data = response.getJSONObject("data");
                    if(data.has("turnover_self"))
                    {
                        turnover_self = data.getString("turnover_self");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!Util.isEmpty(turnover_self))
        {
            turnover_self = TextUtils.decimalFormat(Double.parseDouble(turnover_self));
        }
        return turnover_self;
    }

    /**
     * 待确认金额
     */
    public String get_to_confirm_balance()
    {
        String to_confirm_balance = "";
        if(response!=null)
        {
            try {
                if(response.has("data"))
                {
                    JSONObject data = response.getJSONObject("data");
                    if(data.has("to_confirm_balance"))
                    {
                        to_confirm_balance = data.getString("to_confirm_balance");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!Util.isEmpty(to_confirm_balance))
        {
            to_confirm_balance = TextUtils.decimalFormat(Double.parseDouble(to_confirm_balance));
        }
        // The logged value is the result after formatting.
        L.d("待确认金额：转化后："+to_confirm_balance);
        return to_confirm_balance;
    }

    /**
     * 分销金额
     */
    public String get_share_income()
    {
        String share_income = "";
        if(response!=null)
        {
            try {
                if(response.has("data"))
                {
                    JSONObject data = response.getJSONObject("data");
                    if(data.has("share_income"))
                    {
                        share_income = data.getString("share_income");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!Util.isEmpty(share_income))
        {
            share_income = TextUtils.decimalFormat(Double.parseDouble(share_income));
        }
        return share_income;
    }


    /**
     * 可提现余额
     */
    public String get_withdrawals_balance()
    {
        String withdrawals_balance = "";
        if(response!=null)
        {
            try {
                if(response.has("data"))
                {
                    JSONObject data = response.getJSONObject("data");
                    if(data.has("withdrawals_balance"))
                    {
                        withdrawals_balance = data.getString("withdrawals_balance");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!Util.isEmpty(withdrawals_balance))
        {
            withdrawals_balance = TextUtils.decimalFormat(Double.parseDouble(withdrawals_balance));
        }
        return withdrawals_balance;
    }

    /**
     * 分销订单额
     */
    public String get_turnover_fenxiao()
    {
        String turnover_fenxiao = "";
        if(response!=null)
        {
            try {
                if(response.has("data"))
                {
                    JSONObject data = response.getJSONObject("data");
                    if(data.has("turnover_fenxiao"))
                    {
                        turnover_fenxiao = data.getString("turnover_fenxiao");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!Util.isEmpty(turnover_fenxiao))
        {
            turnover_fenxiao = TextUtils.decimalFormat(Double.parseDouble(turnover_fenxiao));
        }
        return turnover_fenxiao;
    }

    /**
     *  代销金额
     */
    public String get_partner_income()
    {
        String partner_income = "";
        if(response!=null)
        {
            try {
                if(response.has("data"))
                {
                    JSONObject data = response.getJSONObject("data");
                    if(data.has("partner_income"))
                    {
                        partner_income = data.getString("partner_income");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!Util.isEmpty(partner_income))
        {
            partner_income = TextUtils.decimalFormat(Double.parseDouble(partner_income));
        }
        return partner_income;
    }

    /**
     * 分销金额帮助
     */
    public Action getShare_Help_Url()
    {
        // Stays null unless "share_help_url" exists and maps to a JSON object, so callers must
        // handle a null Action.
        Action action = null;
        Gson gson = new Gson();
        if(response!=null)
        {
            try {
                if(response.has("data"))
                {
                    JSONObject data = response.getJSONObject("data");
                    if(data.has("share_help_url"))
                    {
                        // getJSONObject throws JSONException when the value is not an object; that
                        // is caught below and null is returned.
                        JSONObject url = data.getJSONObject("share_help_url");
                        if(!Util.isEmpty(url))
                        {
                            // Gson maps the object's fields onto Action by field name through its
                            // JSON string form.
                            action = gson.fromJson(url.toString(), Action.class);
                            return action;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return action;
    }




    /**
     * 判断是否绑定了银行卡
     */
    public boolean isBindBankcard()
    {
        // Defaults to false when the bank-card response or its keys are missing, or when reading
        // them throws.
        boolean b = false;
        if(list_bankcard_response!=null)
        {
            try {
                if(list_bankcard_response.has("data"))
                {
                    JSONObject data =list_bankcard_response.getJSONObject("data");
                    if(data.has("is_bind"))
                    {
                        // Only the exact string "1" counts as bound; "0", "2" or an empty string
                        // give false.
                        b = data.getString("is_bind").equals("1")?true:false;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    public JSONObject getResponse() {
        return response;
    }

    public void setResponse(JSONObject response) {
        this.response = response;
    }

    public JSONObject getList_bankcard_response() {
        return list_bankcard_response;
    }

    public void setList_bankcard_response(JSONObject list_bankcard_response) {
        this.list_bankcard_response = list_bankcard_response;
    }

    /**
     * Private so that instances come only from getHolder.
     */
    private FinanceHolder() {
    }

    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static FinanceHolder getHolder() {
        if (holder == null) {
            holder = new FinanceHolder();
        }

        return holder;
    }

    public JSONObject getFlow_withdrawal_response() {
        return flow_withdrawal_response;
    }

    public void setFlow_withdrawal_response(JSONObject flow_withdrawal_response) {
        this.flow_withdrawal_response = flow_withdrawal_response;
    }

    public JSONObject getBill_all_response() {
        return bill_all_response;
    }

    public void setBill_all_response(JSONObject bill_all_response) {
        this.bill_all_response = bill_all_response;
    }

    /**
     * 解析 返回List<BillAllListObject> 集合
     */
    public List<BillAllListObject> parse() {
        // Only logs; the null case is not returned early here.
        if (bill_all_response != null) {
            L.d("开始解析刷新数据：" + bill_all_response.toString());
        } else {
            L.d("开始解析刷新数据 but BULL");
        }
        List<BillAllListObject> list = new ArrayList<BillAllListObject>();

        try {
            // Needs bill_all_response to be set. If it is null, the call throws
            // NullPointerException, which the JSONException handler does not catch.
            JSONObject data = bill_all_response.getJSONObject("data");
            // A missing "total_results" throws JSONException and gives an empty list, even if
            // "datalist" has entries.
            int total_results = data.getInt("total_results");

            JSONArray jsonArray = data.getJSONArray("datalist");

            L.d("开始解析刷新数据 list:" + jsonArray.length());
            // An empty "datalist" returns an empty list without touching any entity.
            if (jsonArray.length() > 0) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    L.d("开始解析刷新数据 i=" + i);
                    JSONObject object = jsonArray.getJSONObject(i);
                    BillAllListObject billAllListObject = new BillAllListObject();

                    // Each field is copied only when present, so absent keys leave the entity's
                    // defaults.
                    if (object.has("status")) {
                        billAllListObject.setStatus(object.getString("status"));
                    }
                    if (object.has("img")) {
                        billAllListObject.setImg(object.getString("img"));
                    }
                    if (object.has("id")) {
                        billAllListObject.setId(object.getString("id"));
                    }
                    if (object.has("message")) {
                        billAllListObject.setMessage(object.getString("message"));
                    }
                    if (object.has("order_balance")) {
                        billAllListObject.setOrder_balance(object.getString("order_balance"));
                    }
                    if (object.has("user_nick")) {
                        billAllListObject.setUser_nick(object.getString("user_nick"));
                    }
                    if (object.has("create_time")) {
                        billAllListObject.setCreate_time(object.getString("create_time"));
                    }
                    if (object.has("desc")) {
                        billAllListObject.setDesc(object.getString("desc"));
                    }
                    if (object.has("bill_type")) {
                        billAllListObject.setBill_type(object.getString("bill_type"));
                    }
                    if (object.has("flag")) {
                        billAllListObject.setFlag(object.getString("flag"));
                    }
                    if (object.has("order_no")) {
                        billAllListObject.setOrder_no(object.getString("order_no"));
                    }
                    if (object.has("shop_id")) {
                        billAllListObject.setShop_id(object.getString("shop_id"));
                    }

                    // The list-wide total is copied into every item, so a caller can read it from
                    // any element. For example, with 3 items and total_results 40, each of the 3
                    // holds 40.
                    billAllListObject.setTotal_results(total_results);

                    list.add(billAllListObject);

                }
            }
        } catch (JSONException e) {
            // If an element fails to read midway, the items built before it are still returned.
            // For example, a bad third element leaves a list of two.
            e.printStackTrace();
        }

        L.d("结束解析刷新数据 条数：" + list.size());

        return list;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * 解析提现流水
     */
    public List<FlowWithdrawalObject> parseWithdrawal() {
        // Reads the same bill_all_response field as parse(), but under the key "datalists" and
        // with withdrawal field names, so the withdrawal JSON must be stored with
        // setBill_all_response first.
        List<FlowWithdrawalObject> list = new ArrayList<FlowWithdrawalObject>();

        try {
            // As in parse(), a null bill response throws NullPointerException here, which is not
            // caught.
            JSONObject data = bill_all_response.getJSONObject("data");
            int total_results = data.getInt("total_results");

            JSONArray jsonArray = data.getJSONArray("datalists");


            if (jsonArray.length() > 0) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    FlowWithdrawalObject flowWithdrawalObject = new FlowWithdrawalObject();


                    if (object.has("ww_id")) {
                        flowWithdrawalObject.setWw_id(object.getString("ww_id"));
                    }
                    if (object.has("ww_sn")) {
                        flowWithdrawalObject.setWw_sn(object.getString("ww_sn"));
                    }
                    if (object.has("wom_id")) {
                        flowWithdrawalObject.setWom_id(object.getString("wom_id"));
                    }
                    if (object.has("ww_amount")) {
                        // The amount is formatted on read; a non-numeric value throws
                        // NumberFormatException out of the method.
                        flowWithdrawalObject.setWw_amount(TextUtils.decimalFormat(Double.parseDouble(object.getString("ww_amount"))));
                    }
                    if (object.has("ww_apply_time")) {
                        flowWithdrawalObject.setWw_apply_time(object.getString("ww_apply_time"));
                    }
                    if (object.has("ww_pay_status")) {
                        flowWithdrawalObject.setWw_pay_status(object.getString("ww_pay_status"));
                    }
                    if (object.has("ww_pay_time")) {
                        flowWithdrawalObject.setWw_pay_time(object.getString("ww_pay_time"));
                    }

                    // As in parse(), every item carries the same list-wide total.
                    flowWithdrawalObject.setTotal_results(total_results);

                    list.add(flowWithdrawalObject);

                }
            }
            // Reached only when the loop finishes without a JSONException, so a failed element
            // also leaves total_amount and balance holding their previous values.
            if (data.has("total_amount")) {
                setTotal_amount(TextUtils.decimalFormat(Double.parseDouble(data.getString("total_amount"))));
                L.d("解析出了total_amount："+data.getString("total_amount"));
            }
            if (data.has("balance")) {
                // Writes the field returned by getBalance(); get_balance() is not affected.
                setBalance(TextUtils.decimalFormat(Double.parseDouble(data.getString("balance"))));
                L.d("解析出了balance："+data.getString("balance"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 解析文章列表
     */
    public List<YdyObject> parse(JSONObject jsonObject){
        // Overload that parses the JSONObject passed in rather than a stored response, so it
        // depends on no holder state.
        List<YdyObject> list = new ArrayList<YdyObject>();

        try
        {
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("datalist");
            for(int i=0;i<jsonArray.length();i++)
            {
                YdyObject ydyObject = new YdyObject();
                JSONObject object = jsonArray.getJSONObject(i);
                if(object.has("detail_url"))
                {
                    ydyObject.setDetail_url(object.getString("detail_url"));
                }
                if(object.has("id"))
                {
                    ydyObject.setId(object.getString("id"));
                }
                if(object.has("article_content"))
                {
                    ydyObject.setArticle_content(object.getString("article_content"));
                }
                if(object.has("article_author"))
                {
                    ydyObject.setArticle_author(object.getString("article_author"));
                }
                if(object.has("article_tilte"))
                {
                    // The key is "article_tilte", which must match the server field exactly;
                    // "article_title" would not be read.
                    ydyObject.setArticle_tilte(object.getString("article_tilte"));
                }
                if(object.has("article_sort"))
                {
                    ydyObject.setArticle_sort(object.getString("article_sort"));
                }
                if(object.has("article_logo"))
                {
                    ydyObject.setArticle_logo(object.getString("article_logo"));
                }

                // Every element is added even if none of the keys matched, giving a YdyObject with
                // unset fields.
                list.add(ydyObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 解析术语
     */
    public List<YdyObject> parseNoun(JSONObject jsonObject){
        // Unlike parse(JSONObject), this reads its three keys without has() checks, so every
        // element must contain all of them.
        List<YdyObject> list = new ArrayList<YdyObject>();

        try
        {
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("datalist");
            for(int i=0;i<jsonArray.length();i++)
            {
                YdyObject ydyObject = new YdyObject();
                JSONObject object = jsonArray.getJSONObject(i);

                // A missing key throws JSONException, which ends the loop. For example, if the
                // third element lacks "id", the returned list holds only the first two.
                ydyObject.setId(object.getString("id"));
                // The server's "article_discription" text is stored in the article_content field
                // so it can share the YdyObject type with articles.
                ydyObject.setArticle_content(object.getString("article_discription"));
                ydyObject.setArticle_tilte(object.getString("article_tilte"));

                list.add(ydyObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }
}
