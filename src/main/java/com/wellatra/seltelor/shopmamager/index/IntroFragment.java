/*
 * Shows the information page of a shop inside ShopIndexActivity, which it casts its host to and
 * from which it reads the shop detail and aid. Once the host activity is created it binds views
 * and fills location, opening time and three rating texts from the Shop. It then requests the
 * shop's authentication detail under REQ_ID_AUTH; the reply arrives in refreshUI, is kept in
 * authDetailResp and drives both the auth icon and the authLayout click. A page-view statistic is
 * sent on creation and again each time the fragment is shown after being hidden.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatra.seltelor.CheckLoginTool;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.resp.AidShopAuthDetailResp;
import com.wellatra.seltelor.httpclient.MarketingRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ShopWithLabelView;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import java.util.ArrayList;

public class IntroFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Request id passed to getSupplierConfirm and matched in refreshUI to recognise the
	 * authentication reply.
	 */
	private final int REQ_ID_AUTH = 1001;

	/**
	 * Set only by a successful auth reply; while it is null the auth icon stays hidden and tapping
	 * authLayout does nothing.
	 */
	private AidShopAuthDetailResp authDetailResp = null;
	ArrayList<String>phoneList = null;
	
	/**
	 * Inflated in onCreateView; initView looks every view up from it, so it must exist before
	 * onActivityCreated runs.
	 */
	private View mRootView = null;
	
	//shop info
	private ScrollView scrollView;
	private TextView szdTxt; //所在地
	private TextView startTimeTxt;//开店时间
	private TextView fhsdTxt;//发货速度
	private TextView fwtdTxt;//服务态度
	private TextView msxfTxt;//描述相符
	private ShopWithLabelView shopWithLabelView;
	
	private ImageView iv_shop_auth = null; //店铺认证icon
	
	private LinearLayout authLayout = null;
	private LinearLayout layout_service_tele = null;
	private LinearLayout layout_service_online = null;
	private LinearLayout businessLicenseLinLay;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_shop_index_3, container, false);
		return mRootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Views are bound before initData writes shop fields into them, and both run before the
		// request whose reply touches iv_shop_auth and shopWithLabelView.
		initView();
		initData();
		
		// The host is cast to ShopIndexActivity here and throughout, so this fragment works only
		// inside that activity; its aid identifies the shop being asked about.
		MarketingRestUsage.getSupplierConfirm(REQ_ID_AUTH, getIdentification(), getActivity(), ((ShopIndexActivity)getActivity()).getAid());

		//==== start 统计店铺信息访问数 ====
		IStatistics.getInstance(getActivity()).pageStatisticWithSupplier("supply_about", "pv", "view", ((ShopIndexActivity)getActivity()).getAid(), null, -1);
		//==== end 统计店铺信息访问数 ====
	}

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible counts, so showing the fragment again is logged as another
        // view, while hiding it logs nothing.
        if (!hidden) {
			//==== start 统计店铺信息访问数 ====
			IStatistics.getInstance(getActivity()).pageStatisticWithSupplier("supply_about", "pv", "view", ((ShopIndexActivity)getActivity()).getAid(), null, -1);
			//==== end 统计店铺信息访问数 ====
        }
    }

    private void initView(){
    	scrollView = (ScrollView) mRootView.findViewById(R.id.scrollView);
		szdTxt = (TextView) mRootView.findViewById(R.id.szdTxt); 
		startTimeTxt = (TextView) mRootView.findViewById(R.id.startTimeTxt);
		fhsdTxt = (TextView) mRootView.findViewById(R.id.fhsdTxt);
		fwtdTxt = (TextView) mRootView.findViewById(R.id.fwtdTxt);
		msxfTxt = (TextView) mRootView.findViewById(R.id.msxfTxt);
		shopWithLabelView = (ShopWithLabelView) mRootView.findViewById(R.id.shopWithLabelView);
		iv_shop_auth = (ImageView) mRootView.findViewById(R.id.iv_shop_auth);
		authLayout = (LinearLayout) mRootView.findViewById(R.id.authLayout);
		layout_service_tele = (LinearLayout) mRootView.findViewById(R.id.layout_service_tele);
		layout_service_online = (LinearLayout) mRootView.findViewById(R.id.layout_service_online);
		businessLicenseLinLay= (LinearLayout) mRootView.findViewById(R.id.businessLicenseLinLay);
		
		authLayout.setOnClickListener(this);
		layout_service_tele.setOnClickListener(this);
		layout_service_online.setOnClickListener(this);
		businessLicenseLinLay.setOnClickListener(this);
		
		// The licence row appears only when a shop is loaded and its licence URL is non-empty; a
		// missing shop or an empty URL uses GONE so the row takes no space.
		Shop shopInfo=((ShopIndexActivity)getActivity()).getShopDetail();
		if(shopInfo!=null){
			if(!Util.isEmpty(shopInfo.getBusinessLicenseUrl())){
				businessLicenseLinLay.setVisibility(View.VISIBLE);
			}else{
				businessLicenseLinLay.setVisibility(View.GONE);
			}
		}else{
			businessLicenseLinLay.setVisibility(View.GONE);
		}
    }
    
    private void initData(){
		Shop s   =  ((ShopIndexActivity)getActivity()).getShopDetail();
		// With no shop detail the texts keep their layout defaults; the three ratings are
		// formatted through MathUtil.with1DEC before display.
		if(s!=null){
			szdTxt.setText(s.getAddress());
			startTimeTxt.setText(s.getCreatTime());
			fhsdTxt.setText(MathUtil.with1DEC(s.getAvgDeliverLevel()));
			fwtdTxt.setText(MathUtil.with1DEC(s.getAvgServiceLevel()));
			msxfTxt.setText(MathUtil.with1DEC(s.getAvgDescribeLevel()));
		}
    }

    @Override
    public void refreshUI(int requestId, MSG msg) {
        switch (requestId) {
            case REQ_ID_AUTH:
                // A failed reply keeps any earlier authDetailResp and clears the super refresh
                // flag before super.refreshUI is reached at the end of the method.
                if (msg.getIsSuccess()){
                    authDetailResp = (AidShopAuthDetailResp)msg.getObj();
                }else{
                    msg.setIsCallSuperRefreshUI(false);
                }
                // Runs after success and failure alike, so the icon reflects whatever
                // authDetailResp holds at that moment.
                refreshAuth();
                break;
        }
        super.refreshUI(requestId, msg);
    }

    private void refreshAuth(){
		Shop s   =  ((ShopIndexActivity)getActivity()).getShopDetail();
		if(s!=null){
            // The icon shows only when authShow equals 1; any other value, or no reply, hides it.
            // For example, authShow 0 gives GONE.
            if (authDetailResp != null && authDetailResp.getAuthShow() == 1){
                iv_shop_auth.setVisibility(View.VISIBLE); //店铺认证图标
            }else{
                iv_shop_auth.setVisibility(View.GONE); //店铺认证图标
            }
			// The shop type label is set here, not in initData, so it appears only once an auth
			// reply has come back.
			shopWithLabelView.setShopLabel(s.getShopType(), s.getShopTypeTxt());
		}
    }

    @Override
	public void onClick(View v) {
    	
		switch (v.getId()) {
		case R.id.authLayout:
			//认证
			Shop s   =  ((ShopIndexActivity)getActivity()).getShopDetail();
            // Same authShow == 1 test as the icon, so the detail screen opens only when the icon
            // is visible; the shop name and the whole reply are handed to it.
            if (authDetailResp != null && authDetailResp.getAuthShow() == 1){
                ShopAuthDetailActivity.startActivity(getActivity(), s.getName(), authDetailResp);
            }

			
			break;
			
		case R.id.layout_service_tele:
			
			// The phone dialog is wrapped in a runnable and handed to CheckLoginTool rather than
			// shown directly.
			CheckLoginTool.startActivity(getActivity(), new IntroPhoneDialogRunnable(this));
			
			break;
		case R.id.businessLicenseLinLay:
			//营业执照图片 
			Shop shopInfo=((ShopIndexActivity)getActivity()).getShopDetail();
			// Opens the licence URL in a web view titled with the shop name; without shop detail
			// the tap is ignored, matching the row being hidden in that case.
			if(shopInfo!=null){
				BaseWebViewActivity.startActivity(getActivity(), shopInfo.getBusinessLicenseUrl(),shopInfo.getName(), 0);
			}
			break;
		}
	}

    public boolean isOnTop(){
        // True only when the scroll view is bound and scrolled to its very top; before initView it
        // reports false.
        return scrollView != null && scrollView.getScrollY() == 0;
    }
	
	
	
}
