/*
 * Orders strings by natural String.compareTo order, by UTF-16 code unit, so "10" sorts before "9".
 */
package com.wellatra.indiana.module.home;

import java.util.Comparator;

class IdsComparator implements Comparator<String> {
    final AllIndGoodsFragment fragment;

    IdsComparator(AllIndGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(String lhs, String rhs) {
        return lhs.compareTo(rhs);
    }
}
