/*
 * Orders contacts by their sort-letter string, putting each "#" entry after all other entries and
 * comparing the remaining pairs, including two "#" entries, with String.compareTo.
 */
package com.wellatra.indiana.utils;

import com.wellatra.indiana.entities.ContactsModel;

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
