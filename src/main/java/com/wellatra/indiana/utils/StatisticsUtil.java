/*
 * Sends product shelving statistics and stamps the ad identifiers onto the product afterwards.
 */
package com.wellatra.indiana.utils;

import android.content.Context;

import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.istatistics.IStatistics;

public final class StatisticsUtil {
	public  static void wpGoodsShelves(Context context,MarketProduct mp,String vdAdType,String vdAdId){
		// Reports only for non-self goods with no ad id and no ad type. Stamping the values stops
		// a later call for the same product from reporting again.
		if(!mp.isSelfGoods() && Util.isEmpty(mp.getVd_ad_id()) && Util.isEmpty(mp.getVd_ad_type())){
				IStatistics.getInstance(context).goods_handle_putaway(vdAdType, vdAdId, mp.getWp_goods_id(), mp.getWk_itemid());
				mp.setVd_ad_type(vdAdType);
				mp.setVd_ad_id(vdAdId);
		}
	}
	public  static void wpGoodsShelves(Context context,MarketProduct mp){
	}
}
