/*
 * Order commit request with public fields: a list of goods entries, plus buyer id and buyer ip as
 * longs.
 */
package com.melnerix.library.net.bean.model.Vo.treasure;

import com.melnerix.library.net.annotation.BeanName;
import com.melnerix.library.net.bean.model.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

@BeanName("commit")
public class CommitOrderAdapterRequest extends BaseObject {
    /**
     * Starts as an empty ArrayList, so callers can add goods directly without creating the list
     * first.
     */
    public List<CommitOrderAdapterRequestGoods> goodsList = new ArrayList<>();
    public long buyerWId; //用户id
    public long buyerIp; //用户ip
}
