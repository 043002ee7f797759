/*
 * Orders CountryBean items by their first-word strings, placing "@" before every other value and
 * "#" after every other value. All remaining pairs fall back to String.compareTo.
 */
package com.wellatra.seltelor.user;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CountryBean> {


        @Override
        public int compare(CountryBean o1, CountryBean o2) {
            // Also covers "@" against "#": the next branch returns -1 for it.
            if (o1.getCountry_first_word().equals(o2.getCountry_first_word())) {
                return 0;
            }
            // Equal first words are handled above, so two "@" beans or two "#" beans compare as 0.
            if (o1.getCountry_first_word().equals("@")
                    || o2.getCountry_first_word().equals("#")) {
                return -1;
            } else if (o1.getCountry_first_word().equals("#")
                    || o2.getCountry_first_word().equals("@")) {
                return 1;
            } else {
                // Plain lexicographic order, for example "B" against "C" gives a negative result.
                return o1.getCountry_first_word().compareTo(o2.getCountry_first_word());
            }
        }

}
