package com.wellatra.seltelor.view.wheelview.adapter;

/**
 * WheelView adapter interface.
 * Provides information about item values and amount
 */
public interface WheelAdapter {
  /**
   * Returns amount of wheel items
   * @return the count of wheel items
   */
  public int getItemsCount();

  /**
   * Returns a wheel item by its index
   * @param index the item index
   * @return the wheel item text or null
   */
  public String getItem(int index);

  /**
   * Returns maximum item length.
   * @return the maximum item length
   */
  public int getMaximumLength();
}
