package com.wellatra.indiana.view.wheelview.adapter;

/**
 * Contract for a wheel's data source; items are read by index, as strings, within the bounds
 * reported by getItemsCount().
 */
public interface WheelAdapter {
    /**
     * 获取项目总数
     *
     * @return
     */
    public int getItemsCount();

    /**
     * 获取这个项目使用这个索引
     *
     * @param index 索引项
     * @return
     */
    public String getItem(int index);

    /**
     * 获取最大项目长度。它用于测量轮子宽度。
     * 如果没有更大项目长度您可以返回-1。
     * 在这种情况下，测量视图对他们所有的项目以便设置适当的宽度
     */
    public int getMaximumLength();
}
