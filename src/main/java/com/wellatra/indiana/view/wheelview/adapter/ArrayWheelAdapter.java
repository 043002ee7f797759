/*
 * Wheel adapter backed by a String array held as given; getMaximumLength reports the longest item
 * in characters, which IndianaWheelView uses for its width.
 */
package com.wellatra.indiana.view.wheelview.adapter;

/**
 * Wheel adapter over an array of texts.
 */
public class ArrayWheelAdapter implements WheelAdapter {

    private String[] items;

    public ArrayWheelAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        return items[index];
    }

    @Override
    public int getMaximumLength() {
        // An empty array gives 0.
        int max = 0;
        for (String item : items) {
            max = Math.max(max, item.length());
        }
        return max;
    }
}
