/*
 * Fragment form of the network error screen: it builds a DataEmptyView in code with a refresh
 * button, and on a tap checks the network before calling the callback with -1.
 */
package com.wellatra.seltelor.module.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.view.DataEmptyView;

/**
 * 网络异常提示: tells the callback -1 once the network is back and the user taps retry.
 */
public class NetErrorFragment extends BaseFragment implements View.OnClickListener {

    private NetWorkStatusCallBack netWorkStatusCallBack;

    public void setNetWorkStatusCallBack(NetWorkStatusCallBack netWorkStatusCallBack) {
        this.netWorkStatusCallBack = netWorkStatusCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built directly in code, so the container and the inflater are not used.
        DataEmptyView emptyView = new DataEmptyView(getActivity());
        emptyView.setIconAndTxt(R.drawable.icon_neterror, getString(R.string.network_anomalies));
        emptyView.setEmptyBtnTxt("刷新");
        emptyView.setEmptyBtnVisible(View.VISIBLE);
        emptyView.setEmptyBtnClick(this);
        return emptyView;
    }

    @Override
    public void onClick(View v) {
        // Offline taps only show a toast, and the callback is not reached until the network is
        // back.
        if (!NetworkUtil.isNetWorking(getActivity())) {
            ToastUtil.show(getActivity(), getString(R.string.network_anomalies));
        } else if (netWorkStatusCallBack != null) {
            netWorkStatusCallBack.sendCatchCode(-1);
        }
    }

    public interface NetWorkStatusCallBack {
        void sendCatchCode(int statusCode);
    }
}
