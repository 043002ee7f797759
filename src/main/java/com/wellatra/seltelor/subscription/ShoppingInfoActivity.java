/*
 * Shows the profile of one shop account, identified by the aid in the incoming segue. The title
 * comes from the locally stored subscriber record, and the header and business details come from a
 * supplier-info request whose reply arrives in refreshUI. Clicks from the info rows go through
 * onClick and can dial the service number, open the message history, open the shop page or ask to
 * unfollow. Unfollowing shows a confirmation dialog whose listener calls back into
 * cancelAttention.
 */
package com.wellatra.seltelor.subscription;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.SubscriberOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.CollectShopCancel;
import com.wellatra.seltelor.entities.Model.CollectShopParam;
import com.wellatra.seltelor.entities.Model.marketing.SubscriberInfo;
import com.wellatra.seltelor.entities.resp.SupplierInfoResp;
import com.wellatra.seltelor.httpclient.CollectRestUsage;
import com.wellatra.seltelor.httpclient.MarketingRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.shopmamager.index.ShopIndexActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.IosAlertDialog;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ShopWithLabelView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/*
*  购物号信息界面
* */
public class ShoppingInfoActivity extends BaseActivity{
	/**
	 * Request ids tag each network call so refreshUI can tell the replies apart; only
	 * REQ_ID_SUPPLIER_INFO has a case there, so the unfollow reply is handled by the base class
	 * alone.
	 */
	private final int REQ_ID_SUPPLIER_INFO = 1001;				//获得供应商信息
	private final int REQ_ID_SHOP_ATTENTION_CANCEL = 1003;		//取消关注

	/**
	 * Stays null until a successful supplier-info reply with a non-null body, which is why the
	 * phone and history clicks check it first.
	 */
	private SupplierInfoResp resp = null;
	private CircleImageView iv_icon = null;
	private TextView tv_name = null;
	private TextView tv_maintain = null;
	private ShopWithLabelView shopWithLabelView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_info);

		// Without an aid there is nothing to fetch, so the page closes at once and none of the
		// views are wired.
		if (segue == null || Util.isEmpty(segue.getAid())) {
			finish();
		}else {
			initView();
			supplierInfo();
			// Counted only once the page is actually shown, not when it closes early.
			IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "pv", "view");
		}
	}

	/**
	 * The title is cleared first so the layout's default text never shows; if the local database
	 * has several records for the aid, the first one's name is used.
	 */
	private void initTitlebar() {
		TextView tvTitle = (TextView) findViewById(R.id.titleTxtView);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("");

		List<SubscriberInfo> list = new SubscriberOperation().getSubscriberListByAid(segue.getAid());
		if (list != null && list.size() > 0) {
			SubscriberInfo info = list.get(0);
			tvTitle.setText(info.getName());
		}

		//返回按钮
		TextView tvBack = (TextView) findViewById(R.id.backBtn);
		tvBack.setOnClickListener(new ShoppingInfoBackListener(this));
		//右边文字
		View layoutRight = findViewById(R.id.layout_title_right);
		layoutRight.setVisibility(View.GONE);
	}

	private void initView() {
		initTitlebar();
		initHeader();
		initInfoLayout();
	}

	private void initHeader() {
		iv_icon = (CircleImageView) findViewById(R.id.iv_icon);
		tv_name = (TextView) findViewById(R.id.tv_name);
	}
	
	/**
	 * tv_service_online gets this activity as its listener, but onClick has no case for its id, so
	 * a tap on it only reaches super.onClick.
	 */
	private void initInfoLayout() {
		findViewById(R.id.tv_service_online).setOnClickListener(this);
		findViewById(R.id.tv_service_tele).setOnClickListener(this);
		findViewById(R.id.tv_cancel_attention).setOnClickListener(this);
		findViewById(R.id.tv_view_history).setOnClickListener(this);
		findViewById(R.id.tv_enter_shop).setOnClickListener(this);
		
		tv_maintain = (TextView) findViewById(R.id.tv_maintain);
		shopWithLabelView = (ShopWithLabelView) findViewById(R.id.shopWithLabelView);
	}
	
	//供应商信息
	private void supplierInfo() {
		// Asynchronous; the reply comes back through refreshUI under REQ_ID_SUPPLIER_INFO.
		MarketingRestUsage.supplierInfo(REQ_ID_SUPPLIER_INFO, ShoppingInfoActivity.this.getIdentification(), this, segue.getAid());
	}
	
	//取消关注
	final void cancelAttention() {
		CollectShopCancel del = new CollectShopCancel();
		ArrayList<CollectShopParam> list = new ArrayList<CollectShopParam>();
		CollectShopParam item = new CollectShopParam();
		item.setSupplier_id(segue.getAid());
		list.add(item);
		del.setDel_data(list);
		
		CollectRestUsage.cancelShopAttention(REQ_ID_SHOP_ATTENTION_CANCEL, getIdentification(), this, del);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_service_tele:    //客服
			// Needs both a loaded reply and a non-empty number; otherwise the tap does nothing and
			// is not counted.
			if(resp != null && !Util.isEmpty(resp.getShop_service_phone())) {
				IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "servicenumber", "tap");
				PhoneUtil.callPhoneDial(this, resp.getShop_service_phone());
			}
			break;
		case R.id.tv_cancel_attention:    //取消关注
			IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "unfollow", "tap");
			// Two button texts are given with sizes 12 and 16 and colours grey and orange; the
			// first is disabled, and the listener reacts only to index 1.
			new IosAlertDialog(this)
					.setBtnGruops(new String[]{"取消关注后将不再收到其下发的消息", "不再关注"}, new int[]{12, 16},
							new int[]{R.color.grey, R.color.common_orange})
					.setListener(new ShoppingInfoCancelListener(this))
					.forbiddenFirstButton(true)
					.show();
			break;
		case R.id.tv_view_history:    //查看历史消息
			// The history page is opened from the segue in the server reply, not from this page's
			// own segue, so nothing happens before that reply arrives.
			if (resp != null && resp.getSegue() != null){
				IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "messagehistory", "tap");
				WebViewNativeMethodController controller = new WebViewNativeMethodController(ShoppingInfoActivity.this, null);
				controller.segueAppSpecifiedPages(resp.getSegue());
			}
			break;
		case R.id.tv_enter_shop:    //进入店铺
			IStatistics.getInstance(this).pageStatisticWithSegue(MdSellerApplication.getInstance().getPageName(), "entershop", "tap", segue);
			// The same segue, and so the same aid, is passed on to the shop page.
			BaseActivity.startActivity(this, ShopIndexActivity.class, segue);
			break;
		default:
			break;
		}
		
		// Called after the local switch for every click, including ids with no case here.
		super.onClick(v);
	}
	
	//刷新界面
	private void refresh() {
		tv_name.setText(resp.getName());
		ImageLoaderUtil.displayImage(ShoppingInfoActivity.this, resp.getHead_img(), iv_icon);
		tv_maintain.setText(resp.getBusiness_scope());
		shopWithLabelView.setShopLabel(String.valueOf(resp.getShop_type()), resp.getShop_type_text());
	}
	
	@Override
	public void refreshUI(int requestId, MSG m) {
		switch (requestId) {
		case REQ_ID_SUPPLIER_INFO:
			// If the call fails or returns no body, resp stays null and the header keeps its
			// layout defaults.
			if(m.getIsSuccess()) {
				resp = (SupplierInfoResp)m.getObj();
				if (resp != null)
					refresh();
			}
			break;
		default:
			break;
		}
		
		super.refreshUI(requestId, m);
	}
}
