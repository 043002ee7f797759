package com.wellatra.seltelor.user;

import java.util.Comparator;

/**
 * Orders countries by first letter, with "@" entries before everything else and "#" entries after
 * everything else.
 */
public class PinyinComparator implements Comparator<CountryBean> {


        @Override
        public int compare(CountryBean o1, CountryBean o2) {
            // The first branch is tested before the second, so when both beans are "@" or both are
            // "#" the result is -1 either way rather than 0.
            if (o1.getCountry_first_word().equals("@")
                    || o2.getCountry_first_word().equals("#")) {
                return -1;
            } else if (o1.getCountry_first_word().equals("#")
                    || o2.getCountry_first_word().equals("@")) {
                return 1;
            } else {
                // Plain String comparison of the first-letter values, which is case-sensitive and
                // goes by char code.
                return o1.getCountry_first_word().compareTo(o2.getCountry_first_word());
            }
        }

}
