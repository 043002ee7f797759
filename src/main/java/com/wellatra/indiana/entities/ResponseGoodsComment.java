/*
 * Paged goods comment response carrying a list of GoodsDetialComment, exposed through a getter
 * only.
 */
package com.wellatra.indiana.entities;

import java.util.List;

/**
 * Description : 商品评论分页
 */
public class ResponseGoodsComment extends BaseEntities {
    private List<GoodsDetialComment> data_lists;

    public List<GoodsDetialComment> getData_lists() {
        return data_lists;
    }

}
