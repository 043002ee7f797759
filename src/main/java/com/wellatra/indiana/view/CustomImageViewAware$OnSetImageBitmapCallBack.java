/*
 * Hook run just before a loaded bitmap is set into its ImageView.
 */
package com.wellatra.indiana.view;

public interface CustomImageViewAware$OnSetImageBitmapCallBack {
	public void onSetImageBitmapCallBack();
}
