/*
 * Public fields returned after committing an order: payment number, order numbers, buyer id,
 * quantity, amount and an int bank support flag.
 */
package com.melnerix.library.net.bean.model.Vo.treasure;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

import java.util.List;

public class CommitOrderAdapterResponse extends BaseObject {
    public long paymentNo; // 支付编号
    public List<String> orderNos; // order编号数组
    public long buyerWId; //用户id
    public int quantity; //数量
    public double amount; //金额
    public int isSupportBank; //是否支持该银行
}
