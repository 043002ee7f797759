package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.Model.ChooseCountryObject;
import com.wellatra.seltelor.entities.RegionListInfo;

/**
 * Region lookups go through the V3 base rather than the V2 base used by the other account classes.
 */
public class PromotionRestUsage extends BaseV3RestUsage {

	private static final String COUNTRY = "/region/getRegionList";

	public static void chooseCountryList(Context context, int cancelCode,
			String requestType) {
		// The request body is a fresh ChooseCountryObject with no fields set by this method.
		executeRequest(context, COUNTRY, new ChooseCountryObject(),
				new GsonHttpResponseHandler<RegionListInfo>(cancelCode,
						requestType, RegionListInfo.class, false));
	}

}
