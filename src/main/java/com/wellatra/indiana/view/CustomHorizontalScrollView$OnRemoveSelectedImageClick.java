/*
 * Callback the hosting context implements to drop a selected image, by tap or keyboard delete.
 */
package com.wellatra.indiana.view;

/**
 * 删除图片接口
 *
 */
public interface CustomHorizontalScrollView$OnRemoveSelectedImageClick{
	
	public void removeSelectedImageClickByImage(String key);
	
	public void removeSelectedImageClickByKeyBoard(String key);
}
