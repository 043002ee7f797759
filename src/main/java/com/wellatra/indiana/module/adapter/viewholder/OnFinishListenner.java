/*
 * Callback pair: one signals an end, the other passes goods as a string-to-string map.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import java.util.HashMap;

public interface OnFinishListenner{
	void onEnd();
	void refreshTheseGoods(HashMap<String,String > goods);
}
