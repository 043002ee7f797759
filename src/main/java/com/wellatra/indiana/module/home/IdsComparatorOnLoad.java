/*
 * A subclass that adds nothing; it compares exactly as IdsComparator does.
 */
package com.wellatra.indiana.module.home;

class IdsComparatorOnLoad extends IdsComparator {

    IdsComparatorOnLoad(AllIndGoodsFragment fragment) {
        super(fragment);
    }
}
