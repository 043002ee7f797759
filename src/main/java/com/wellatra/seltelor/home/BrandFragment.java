/*
 * Shows a brand recommendation list under a header that holds an auto-scrolling banner slider and
 * a notice view. onActivityCreated builds the header and list, then sends two marketing requests.
 * Their results return through refreshUI, matched by request code, which either fills the slider
 * or flattens category data into adapter rows. Resume and unhide send a notice request guarded by
 * isRequestingRefresh, which pause and hide clear. Banner auto-scroll starts on resume and after
 * slides load, and stops on pause.
 */
package com.wellatra.seltelor.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.FragmentBrandAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.GetAdInfo;
import com.wellatra.seltelor.entities.Model.marketing.CategoryBrand;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.httpclient.MarketingRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.InfiniteIndicatorLayout;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.slideview.BaseSliderView;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.slideview.DefaultSliderView;
import com.wellatra.seltelor.view.noticeView.NoticeView;

import java.util.ArrayList;

public class BrandFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener {
    /**
     * Request codes that refreshUI uses to tell responses apart, so the three values must stay
     * distinct.
     */
    final private int REQ_ID_GET_AD_BANNER = 1000;
    final private int REQ_ID_GET_AD_LIST = 1001;
    final private int REQ_ID_NOTICE_DETAIL = 1002;

    private View mRootView = null;
    private FragmentBrandAdapter adapter = null;
    private LinearLayout mBanner = null;
    private NoticeView noticeView = null;
    private InfiniteIndicatorLayout mBannerLayout;

    /**
     * Set when a notice request is sent and cleared only on pause or hide, so each visible period
     * sends at most one notice request.
     */
    private boolean isRequestingRefresh;
    /**
     * Kept from the banner response so refreshBanner can build one slide per entry.
     */
    private ArrayList<MarketingAdvertisement> bannerList = null;

    public BrandFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_brand, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must exist before the requests go out, because refreshUI writes to the adapter,
        // mBannerLayout and noticeView.
        initView();
        getAdInfo();
        MdSellerApplication.getInstance().setPageName("brand");
        IStatistics.getInstance(getActivity()).pageStatistic(MdSellerApplication.getInstance().getPageName(),"pv","view");
    }

    private void initView() {
        initHeaderView();
        initListView();
    }

    private void initHeaderView() {
        // The header is inflated with no parent, so ListView-compatible layout params are set by
        // hand on the next statement.
        mBanner = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_brand_listview_header_item, null);
        noticeView = (NoticeView) mBanner.findViewById(R.id.noticeView);
        mBanner.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        initBanner();
    }

    private void initBanner() {
        mBannerLayout = (InfiniteIndicatorLayout) mBanner.findViewById(R.id.bannerLayout);
        mBannerLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
    }

    private void initListView() {
        adapter = new FragmentBrandAdapter(getActivity());
        ListView listView = (ListView) mRootView.findViewById(R.id.list_view);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(mBanner);
        listView.setAdapter(adapter);

    }

    private void getAdInfo() {
        GetAdInfo model = new GetAdInfo();
        // One GetAdInfo object serves both requests; its code is changed after the banner call and
        // before the list call.
        model.setCode("pinpaituijian");
        MarketingRestUsage.getAdInfo(REQ_ID_GET_AD_BANNER, getIdentification(), getActivity(), model);
        model.setCode("tuijianliebiao");
        MarketingRestUsage.getBrandAdInfo(REQ_ID_GET_AD_LIST, getIdentification(), getActivity(), model);
    }

    private void requestNoticeViewData() {
        // Skips the request while one is already flagged for this visible period.
        if (!isRequestingRefresh) {
            isRequestingRefresh = true;
            MarketingRestUsage.requestNoticeData(REQ_ID_NOTICE_DETAIL, getIdentification(), getActivity(), "SellerHome");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not claim the page name; onHiddenChanged sets it when the
        // fragment is shown again.
        if (!isHidden()) {
            MdSellerApplication.getInstance().setPageName("brand");
        }
        // Relies on mBannerLayout having been set in onActivityCreated.
        mBannerLayout.startAutoScroll();
        requestNoticeViewData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MdSellerApplication.getInstance().setPageName("brand");
            IStatistics.getInstance(getActivity()).pageStatistic(MdSellerApplication.getInstance().getPageName(),"pv","view");
            requestNoticeViewData();
        } else {
            // Hiding resets the guard so the next unhide can request notice data again.
            isRequestingRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isRequestingRefresh = false;
        mBannerLayout.stopAutoScroll();
    }

    @Override
    public void refreshUI(int requestCode, MSG msg) {
        super.refreshUI(requestCode, msg);

        switch (requestCode) {
            case REQ_ID_GET_AD_BANNER:
                if(msg.getIsSuccess()){
                    // The banner is only rebuilt when the response holds at least one
                    // advertisement.
                    bannerList = (ArrayList<MarketingAdvertisement>) msg.getObj();
                    if (bannerList != null && bannerList.size() > 0)
                        refreshBanner();
                }
                break;
            case REQ_ID_GET_AD_LIST:
                if(msg.getIsSuccess()){
                    // A null list is passed on as-is, and refreshList turns it into an empty
                    // adapter list.
                    refreshList((ArrayList<CategoryBrand>) msg.getObj());
                }
                break;
            case REQ_ID_NOTICE_DETAIL:
                if (msg.getIsSuccess()) {
                    MultiActionItem noticeDetailModel = (MultiActionItem) msg.getObj();
                    noticeView.setAction(noticeDetailModel);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each advertisement becomes one DefaultSliderView added to the layout, and then infinite
     * scrolling and auto-scroll are switched on.
     */
    private void refreshBanner() {
        if (bannerList != null && bannerList.size() > 0) {
            for (int i = 0; i < bannerList.size(); i++) {
                BaseSliderView slide = new DefaultSliderView(getActivity());
                // The slide's bundle carries the advertisement and its index so onSliderClick can
                // read them back without another lookup.
                slide.image(bannerList.get(i).getImg()).setOnSliderClickListener(this).getBundle().putSerializable("banner",bannerList.get(i));
                slide.getBundle().putInt("position",i);
                mBannerLayout.addSlider(slide);
            }
            mBannerLayout.setInfinite(true);
            mBannerLayout.notifyDataChange();
            mBannerLayout.startAutoScroll();
        }
    }

    /**
     * Flattens categories into mixed adapter rows. Every category contributes its name as a String
     * row. Style 1 adds the category itself, and style 2 adds its brands as lists of at most two.
     * Any other style adds only the name. For example, A with style 1 followed by B with style 2
     * and three brands gives "A", A, "B", [b0, b1], [b2].
     */
    private void refreshList(ArrayList<CategoryBrand> list) {
        ArrayList<Object> listData = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CategoryBrand model = list.get(i);
                listData.add(model.getName());
                if (model.getStyle() == 1) {
                    listData.add(model);
                } else if (model.getStyle() == 2 && model.getBrand_info() != null && model.getBrand_info().size() > 0) {
                    // style 2 shows brands two per row
                    for (int j = 0; j < model.getBrand_info().size(); j += 2) {
                        ArrayList<CategoryBrand> brandList = new ArrayList<>();
                        CategoryBrand model1 = model.getBrand_info().get(j);
                        brandList.add(model1);
                        // The guard handles an odd brand count by leaving the last row with a
                        // single brand.
                        if (j + 1 < model.getBrand_info().size()) {
                            CategoryBrand model2 = model.getBrand_info().get(j + 1);
                            brandList.add(model2);
                        }
                        listData.add(brandList);
                    }
                }
            }
        }
        // Runs even for a null or empty input, so the adapter is cleared in that case.
        adapter.setListAndNotifyDataSetChanged(listData);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Reads back the advertisement and position stored in refreshBanner, then logs the tap
        // before handling the advertisement.
        MarketingAdvertisement advertisement = (MarketingAdvertisement)slider.getBundle().getSerializable("banner");
        IStatistics.getInstance(getActivity()).pageStatisticWithMarketing("brand","banner","tap",slider.getBundle().getInt("position"),advertisement);
        Util.procMarketingData(getActivity(),advertisement);
    }

}
