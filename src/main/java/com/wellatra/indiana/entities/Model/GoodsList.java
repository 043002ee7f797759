/*
 * Fixes limit, page and is_fx in the only constructor; no no-argument constructor and no accessor
 * are declared.
 */
package com.wellatra.indiana.entities.Model;

import com.wellatra.indiana.entities.BaseEntities;

public class GoodsList extends BaseEntities {
    private int limit;
    private int page;
    private String is_fx;

    public GoodsList(int limit, int page, String is_fx) {
        this.limit = limit;
        this.page = page;
        this.is_fx = is_fx;
    }
}
