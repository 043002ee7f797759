package com.wellatra.indiana.module.home;

import java.util.Comparator;

class IdsComparatorOnLoad implements Comparator<String> {
    final AllIndGoodsFragment fragment;

    IdsComparatorOnLoad(AllIndGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(String lhs, String rhs) {
        return lhs.compareTo(rhs);
    }
}
