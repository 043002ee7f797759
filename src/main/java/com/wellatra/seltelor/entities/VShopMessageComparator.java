/*
 * Orders VShopMessageObject instances by their notice timestamp, using the timestamp type's own
 * compareTo, through a raw Comparator.
 */
package com.wellatra.seltelor.entities;

import java.util.Comparator;

/*
 * 重写比较器
 */
public class VShopMessageComparator implements Comparator{

	@Override
	public int compare(Object object1, Object object2) {
		// Any other element type makes these casts throw ClassCastException.
		VShopMessageObject o1 = (VShopMessageObject)object1;
		VShopMessageObject o2 = (VShopMessageObject)object2;
		// The first timestamp must be non-null, because compareTo is called on it.
		return o1.getNotice_timestamp().compareTo(o2.getNotice_timestamp());
	}

}
