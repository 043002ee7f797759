package com.wellatra.indiana.webview;

import com.wellatra.indiana.webview.Model.BaseModel.LocalWebViewData;
import com.wellatra.indiana.webview.Model.BaseModel.LocalWebViewData.LocalWebViewType;

public class LocalHtmlActivity extends BaseWebViewActivity {

	/**
	 * 页面类型
	 */
	private int type = LocalWebViewType.TYPE_NONE.value;

	@Override
	public void willLoading(String url) {
		type = getIntent().getIntExtra("type", 0);
		Object[] localHtmlData = LocalWebViewData.getLocalHtmlData(type);
		// A type with no table entry closes the activity without loading anything.
		if (localHtmlData == null) {
			finish();
			return;
		}
		setTitle((int)localHtmlData[0]);
		url = "file:///android_asset/"+localHtmlData[1];
		super.willLoading(url);
	}
}
