/*
 * Handles a tap on a subscription-page menu item. The view's tag picks an entry from the
 * activity's menuList. Only a leaf entry (one with no child navigation list) that carries a segue
 * is recorded to statistics and then opened through a new WebViewNativeMethodController.
 */
package com.wellatra.seltelor.subscription;

import android.view.View;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.Model.marketing.ChildrenAdvertisement;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class MenuItemClickListener implements View.OnClickListener{
	final SubscriptionActivity activity;

	MenuItemClickListener(SubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer index into activity.menuList; a null tag fails on unboxing
		// and a non-Integer tag fails on the cast.
		int tag = (Integer)v.getTag();
		if(activity.menuList !=null && activity.menuList.size() >0)
		{
			// Out-of-range tags are ignored, e.g. tag 3 on a list of 3 entries does nothing.
			if(tag < activity.menuList.size()){
				ChildrenAdvertisement childrenAdvertisement = activity.menuList.get(tag);
				// Entries that have children are skipped, so tapping a parent menu item opens
				// nothing from here.
				if(childrenAdvertisement != null && (childrenAdvertisement.getChild_nav_list() == null || childrenAdvertisement.getChild_nav_list().size() <=0)  && childrenAdvertisement.getValue() != null && childrenAdvertisement.getValue().getSegue()!=null ){
					//统计菜单点击，列表下标从0开始,统计要先于动作触发
					IStatistics.getInstance(activity).pageStatisticWithMarketing(MdSellerApplication.getInstance().getPageName(), "menu", "tap",tag,childrenAdvertisement);
					WebViewNativeMethodController controller = new WebViewNativeMethodController(activity,null);
					controller.segueAppSpecifiedPages(childrenAdvertisement.getValue().getSegue());
				}
			}
		}
	}
}
