/*
 * Web view screen for a message detail. It shows a share icon on the right, hides the dropdown
 * menu, and fills a CollegeCardObject from the page's title and url plus the "desc" and "imageUrl"
 * intent extras. Page loading goes through a CollegeMessageDetailWebViewClient that holds this
 * activity.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.CollegeCardObject;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

public class CollegeMessageDetailActivity extends BaseWebViewActivity {
	private String message = null;
	private String imageUrl = null;
	private CollegeCardObject collegeCardObject = null;

	@Override
	public void afterInitSetting() {
		super.afterInitSetting();
		hideRightBtn(false);
		setRightBtnOnlyImage(R.drawable.icon_black_share, 0, 0, 0);
		hideMoreDropDownView(true);
		message  = getIntent().getStringExtra("desc");
		imageUrl = getIntent().getStringExtra("imageUrl");
		// The card is built only after super.afterInitSetting(), using the title and url fields
		// read here.
		collegeCardObject = new CollegeCardObject();
		collegeCardObject.setTitle(title);
		collegeCardObject.setDetail_url(url);
		collegeCardObject.setImageUrl(imageUrl);
		collegeCardObject.setContent(message);
	}

	@Override
	public void setWebViewClient() {
		getWebview().setWebViewClient(new CollegeMessageDetailWebViewClient(this));
	}


}
