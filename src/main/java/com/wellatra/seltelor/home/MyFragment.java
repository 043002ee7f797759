/*
 * Shows the account page: a header with the shop nickname and avatar, and a list of entries
 * fetched under REQUEST_MYITEM_CODE. The order is onActivityCreated, then initView, which calls
 * onRefresh (request, header fill and delayed stop runnable), then initListView. When offline, a
 * built-up result is fed through refreshUI so the cached list shows. A successful response writes
 * its list to GlobalSimpleDB as JSON. A response flagged as a network error reads that JSON back
 * instead.
 */
package com.wellatra.seltelor.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MyItemListAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.marketing.MarketingPageInfo;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.SuggestRestUsage;
import com.wellatra.seltelor.icenter.CenterSettingActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private final int REQUEST_MYITEM_CODE = 1001;
    private View mRootView = null;

    private RelativeLayout rl_my_head = null;
    private CircleImageView iv_my_icon = null;
    private TextView tv_user_nickname = null;
    private ListView listView;
    MyItemListAdapter listAdapter;
    SwipeRefreshLayout sf_layout;
    private List<PictureInfo> infoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_my, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        MdSellerApplication.getInstance().setPageName("menghead");
        if (!NetworkUtil.isNetWorking(getActivity())) {
            // This runs after initView, so listAdapter already exists when refreshUI uses it.
            fillViewByXMLCache();
        }


    }

    private void fillViewByXMLCache() {
        // Hands a built-up result straight to refreshUI. The cached list is read only if this MSG
        // reports both success and a network error.
        MSG msg = new MSG(Boolean.valueOf(true), Boolean.valueOf(true), Boolean.valueOf(false), null);
        refreshUI(REQUEST_MYITEM_CODE, msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setInfo();
        } else {
            // Hiding the fragment stops the refresh spinner at once.
            sf_layout.setRefreshing(false);
        }
    }

    private void initView() {
        rl_my_head = (RelativeLayout) mRootView.findViewById(R.id.my_head_layout);
        iv_my_icon = (CircleImageView) mRootView.findViewById(R.id.iv_my_icon);
        tv_user_nickname = (TextView) mRootView.findViewById(R.id.tv_user_nickname);
        listView = (ListView) mRootView.findViewById(R.id.listView);
        sf_layout = (SwipeRefreshLayout) mRootView.findViewById(R.id.sf_layout);
        sf_layout.setColorSchemeResources(R.color.gb_goods_list_adapter_btn_grab_imd, android.R.color.holo_blue_light,
                android.R.color.holo_green_light);

        rl_my_head.setOnClickListener(this);
        iv_my_icon.setOnClickListener(this);
        sf_layout.setOnRefreshListener(this);
        onRefresh();
        initListView();
    }

    private void setInfo() {
        Shop shop = MdSellerApplication.getInstance().getShop();
        // Nothing in the header changes when the fragment is detached or no shop is loaded.
        if (isDetached() || shop == null) {
            return;
        }
        tv_user_nickname.setText(shop.getNickname());

        // An empty or null avatar address falls back to the default_avatar image.
        if (!Util.isEmpty(shop.getAvatar())) {
            ImageLoaderUtil.display(getActivity(), shop.getAvatar(), iv_my_icon);
        } else {
            iv_my_icon.setImageResource(R.drawable.default_avatar);
        }
    }

    /**
     * 初始化listview
     */
    private void initListView() {
        listAdapter = new MyItemListAdapter(getActivity());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new MyItemClickListener(this));
    }

    private void requestMyItem() {
        MarketingPageInfo info = new MarketingPageInfo();
        info.setChannel("My");
        // Requires a signed-in user, since the wid is read straight from GlobalHolder's user.
        info.setWid(GlobalHolder.getHolder().getUser().wid);
        SuggestRestUsage.getMyPageInfo(REQUEST_MYITEM_CODE, getIdentification(), getActivity(), info);
    }

    @Override
    public void refreshUI(int taskID, MSG msg) {
        super.refreshUI(taskID, msg);
        switch (taskID) {
            case REQUEST_MYITEM_CODE:
                // The spinner stops for every result under this ID, success or failure.
                sf_layout.setRefreshing(false);
                if (msg.getIsSuccess()) {
                    if (msg.getIsNetworkError() != null && msg.getIsNetworkError()) {
                        // The cache key is the ID joined to the simple class name: 1001 + "List"
                        // gives "1001List". It is the same key used for storing below.
                        String mySimpleDB = GlobalSimpleDB.getString(getActivity(), String.valueOf(REQUEST_MYITEM_CODE + List.class.getSimpleName()));
                        if (!Util.isEmpty(mySimpleDB)) {
                            // The type token gives Gson the generic list type to rebuild
                            // PictureInfo elements.
                            infoList = new Gson().fromJson(mySimpleDB, new MyPictureListTypeToken(this).getType());
                        }
                    } else {
                        infoList = (List<PictureInfo>) msg.getObj();
                        // Each successful response overwrites the cached JSON, so the offline list
                        // matches the last good reply.
                        GlobalSimpleDB.store(getActivity(), String.valueOf(REQUEST_MYITEM_CODE + List.class.getSimpleName()), new Gson().toJson(infoList));
                    }
                    // A null or empty list leaves the adapter showing what it had before.
                    if (infoList != null && infoList.size() > 0) {
                        listAdapter.setList(infoList);
                        listAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping either the header layout or the avatar opens the settings screen.
            case R.id.my_head_layout:
            case R.id.iv_my_icon:
                CenterSettingActivity.startActivity(getActivity());
                break;
        }
    }

    @Override
    public void onRefresh() {
        this.requestMyItem();
        setInfo();
        // A MyRefreshStopRunnable is posted on the header view to run 3500 ms later, whether or
        // not the request has answered.
        rl_my_head.postDelayed(new MyRefreshStopRunnable(this), 3500);
    }


}
