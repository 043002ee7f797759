/*
 * Describes one labelled text row on the order detail screen: a label, a prefix and a value key.
 * Colour, single-line and copy options are set through chained setters.
 */
package com.wellatra.indiana.ordermanager;

class OrderInfoTxtItem {
    final IndianaBuyerOrderInfoDetailActivity activity;
    String label;
    String prefix;
    String valueKey;
    int colorResId;
    /**
     * Rows are single-line unless the five-argument constructor passes false.
     */
    boolean singleLine = true;
    boolean copyable;

    OrderInfoTxtItem(IndianaBuyerOrderInfoDetailActivity activity, String label, String prefix, String valueKey) {
        this.activity = activity;
        this.label = label;
        this.prefix = prefix;
        this.valueKey = valueKey;
    }

    OrderInfoTxtItem(IndianaBuyerOrderInfoDetailActivity activity, String label, String prefix, String valueKey, boolean singleLine) {
        this(activity, label, prefix, valueKey);
        this.singleLine = singleLine;
    }

    /**
     * Both setters return this so options can be chained. colorResId stays 0 and copyable stays
     * false unless set.
     */
    OrderInfoTxtItem setColor(int colorResId) {
        this.colorResId = colorResId;
        return this;
    }

    OrderInfoTxtItem setCopyable(boolean copyable) {
        this.copyable = copyable;
        return this;
    }
}
