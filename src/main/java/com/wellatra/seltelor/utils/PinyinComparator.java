/*
 * Orders contacts by their sort letters with plain string comparison, except that "#" always sorts
 * after every other value; e.g. "B" precedes "#", "A" precedes "B".
 */
package com.wellatra.seltelor.utils;

import com.wellatra.seltelor.entities.ContactsModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<ContactsModel> {

	@Override
	public int compare(ContactsModel o1, ContactsModel o2) {
		if (!o1.getSortLetters().equals("#") && o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#") && !o2.getSortLetters().equals("#")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
