/*
 * Subclass of IdsComparator tied to an AllIndGoodsFragment that adds no behaviour of its own.
 */
package com.wellatra.indiana.module.home;

class ListComparator extends IdsComparator {

    ListComparator(AllIndGoodsFragment fragment) {
        super(fragment);
    }
}
