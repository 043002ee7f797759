package com.wellatra.indiana.module.home;

import java.util.Comparator;

class ListComparator implements Comparator<String> {
    final AllIndGoodsFragment fragment;

    ListComparator(AllIndGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(String lhs, String rhs) {
        return lhs.compareTo(rhs);
    }
}
