/*
 * Holds two MarketingAdvertisement values, logo and main, each null until set, with plain getters
 * and setters. Either may be absent independently of the other.
 */
package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.Model.marketing.MarketingAdvertisement;

public class GetHomePopResp  extends  BaseEntities {


	private MarketingAdvertisement logo = null;
	private MarketingAdvertisement main = null;

	public MarketingAdvertisement getLogo() {
		return logo;
	}

	public void setLogo(MarketingAdvertisement logo) {
		this.logo = logo;
	}

	public MarketingAdvertisement getMain() {
		return main;
	}

	public void setMain(MarketingAdvertisement main) {
		this.main = main;
	}
}
