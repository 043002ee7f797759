/*
 * One goods line for an order commit. periodsId is a boxed Long that is null until set, and
 * shopType starts as 1.
 */
package com.melnerix.library.net.bean.model.Vo.treasure;

public class CommitOrderAdapterRequestGoods {
    public Long periodsId;
    public String goodsId; //产品
    public int quantity; //数量
    public String shopType = "1";
}
