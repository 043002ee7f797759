/*
 * Fragment that shows a shop's offline receipt QR code with no preset amount. getUrl asks
 * OfflineReceiptRestUsage for a receipt URL, and refreshUI receives the answer keyed by
 * TASK_GET_URL. It then fills the logo, payment slots and material row and starts
 * EncodeShopQRCodeTask, whose bitmap comes back through refreshUI under ENCODE_QRCODE_TASK_ID.
 * Notice data is requested under REQ_NOTICE_ID and handed to the NoticeView. Saving an image needs
 * the storage permission first: afterGantStorage snapshots the QR container and composes the image
 * with GenOfflineImg.
 */
package com.wellatra.seltelor.module.v2.receipt;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.PermissionBaseFragment;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.OfflinePayItem;
import com.wellatra.seltelor.entities.resp.OfflineReceiptResp;
import com.wellatra.seltelor.httpclient.MarketingRestUsage;
import com.wellatra.seltelor.httpclient.OfflineReceiptRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v4.MDSUntilsActivity;
import com.wellatra.seltelor.shopmamager.task.EncodeShopQRCodeTask;
import com.wellatra.seltelor.utils.BitmapUtil;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.GenOfflineImg;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.noticeView.NoticeView;

public class OfflineFragment extends PermissionBaseFragment implements View.OnClickListener {
    private View mRootView;
    private ImageView mImgLogo;
    private RelativeLayout mRlQr;
    private ImageView mImgQr;
    private ImageView mImgPayWechat;
    private ImageView mImgPayZfb;
    private TextView mTxtPayWechat;
    private TextView mTxtPayZfb;
    /**
     * Task IDs that refreshUI uses to tell the URL fetch, the QR encoding and the notice request
     * apart.
     */
    private static final int TASK_GET_URL = 6001;
    private static final int ENCODE_QRCODE_TASK_ID = 6002;
    private static final int REQ_NOTICE_ID = 6003;

    private boolean isInit;
    /**
     * Becomes true only once a response with a non-empty URL arrives, which stops onResume from
     * fetching again.
     */
    boolean isGetUrl = false;
    //公告提示
    private NoticeView noticeView = null;
    //资料表单信息
    private TextView materialTexView = null;
    private RelativeLayout materialRel = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates once and returns the same root on later calls, so the views bound in initUI
        // stay attached to the returned hierarchy.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.frg_offline, container, false);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IStatistics.getInstance(getContext()).pageStatisticWithShopId("offlinecollection", "pv", "view");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, both the URL and the notice are requested again,
        // whatever isGetUrl says.
        if(!hidden){
            getUrl();
            requestNoticeViewData();
        }
    }

    @Override
    public void initUI() {
        super.initUI();
        isInit = true;

        mRootView.findViewById(R.id.llt_title_back).setOnClickListener(this);
        mRootView.findViewById(R.id.txt_offline_set_money).setOnClickListener(this);
        mRootView.findViewById(R.id.txt_save_img).setOnClickListener(this);
        mImgLogo = (ImageView) mRootView.findViewById(R.id.img_offline_logo);
        mRlQr = (RelativeLayout) mRootView.findViewById(R.id.rl_offline_qr);
        mImgQr = (ImageView) mRootView.findViewById(R.id.img_offline_qr);
        mImgPayWechat = (ImageView) mRootView.findViewById(R.id.img_offline_pay_wechat);
        mImgPayZfb = (ImageView) mRootView.findViewById(R.id.img_offline_pay_zfb);
        mTxtPayWechat = (TextView) mRootView.findViewById(R.id.txt_offline_pay_wechat);
        mTxtPayZfb = (TextView) mRootView.findViewById(R.id.txt_offline_pay_zfb);
        noticeView = (NoticeView) mRootView.findViewById(R.id.notice);
        materialTexView = (TextView) mRootView.findViewById(R.id.txt_material);
        materialRel = (RelativeLayout) mRootView.findViewById(R.id.rl_material);
        requestNoticeViewData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.llt_title_back == id) {
            MDSUntilsActivity.startActivity(getContext());
        } else if (R.id.txt_offline_set_money == id) {
            OfflineSetMoneyActivity.startActivity(getContext());
            IStatistics.getInstance(getContext()).pageStatistic("offlinecollection", "setamount", "tap");
        } else if (R.id.txt_save_img == id) {
            IStatistics.getInstance(getContext()).pageStatistic("offlinecollection", "savepic", "tap");
            // The save itself runs in afterGantStorage, once the base class reports the permission
            // is granted.
            grantStorage();
        }
    }

    @Override
    protected void afterGantStorage() {
        super.afterGantStorage();
        saveImg();
    }

    @Override
    public void refreshUI(int taskID, MSG msg) {
        super.refreshUI(taskID, msg);
        // A failed result only hides the dialog here and then still falls through to the task
        // branches below.
        if (!msg.getIsSuccess()) {
            dismissProgressDialog();
        }
        // showMateria runs before the URL check, so the material row updates even when the URL is
        // empty.
        if (TASK_GET_URL == taskID && msg.getObj() != null) {
            OfflineReceiptResp resp = (OfflineReceiptResp) msg.getObj();
            showMateria(resp);
            if (Util.isEmpty(resp.getUrl())) {
                D.showError(getContext(), getString(R.string.offline_get_qr_fail));
                dismissProgressDialog();
            } else{
                isGetUrl = true;
                initPayItem(resp);
                ImageLoaderUtil.display(getContext(), resp.getLogo(), mImgLogo);
                // The QR bitmap is encoded at the ImageView's current width and height.
                execuTask(new EncodeShopQRCodeTask(ENCODE_QRCODE_TASK_ID, resp.getUrl(), mImgQr.getWidth(), mImgQr.getHeight(), false));
            }
        } else if (ENCODE_QRCODE_TASK_ID == taskID) {
            dismissProgressDialog();
            // The image is replaced only on success with a non-null bitmap; otherwise the previous
            // QR stays on screen.
            if (msg.getIsSuccess()) {
                Bitmap bitmap = (Bitmap) msg.getObj();
                if (bitmap != null) {
                    mImgQr.setImageBitmap(bitmap);
                }
            }
        } else if (REQ_NOTICE_ID == taskID) {
            if (msg.getIsSuccess()) {
                MultiActionItem actionItem = (MultiActionItem) msg.getObj();
                noticeView.setAction(actionItem);
            }
        }
    }

    private void getUrl() {
        showProgressDialog();
        // Sends the amount as the string "0", where OfflineWithMoneyActivity sends its formatted
        // amount.
        OfflineReceiptRestUsage.getUrlWithMoney(TASK_GET_URL, getIdentification(), getContext(), "0");
    }

    private void showMateria(final OfflineReceiptResp resp) {
        // Hides the row when the response, its material or the material title is empty.
        if (Util.isEmpty(resp) || Util.isEmpty(resp.getMaterial()) || Util.isEmpty(resp.getMaterial().getTitle())) {
            materialRel.setVisibility(View.GONE);
            return;
        }
        materialRel.setVisibility(View.VISIBLE);
        materialTexView.setText(resp.getMaterial().getTitle());
        materialRel.setOnClickListener(new MaterialClickListener(this,resp));
    }



    private void initPayItem(OfflineReceiptResp resp) {
        if (resp != null && resp.getPayment_list() != null && !resp.getPayment_list().isEmpty()) {
            // Entry 0 fills the mImgPayWechat/mTxtPayWechat slot and entry 1 fills the
            // mImgPayZfb/mTxtPayZfb slot. Further entries are ignored, and with a single entry the
            // second slot keeps whatever it showed before.
            OfflinePayItem item = resp.getPayment_list().get(0);
            ImageLoaderUtil.display(getContext(), item.getLogo(), mImgPayWechat);
            mTxtPayWechat.setText(item.getTitle());
            if (resp.getPayment_list().size() >= 2) {
                OfflinePayItem item2 = resp.getPayment_list().get(1);
                ImageLoaderUtil.display(getContext(), item2.getLogo(), mImgPayZfb);
                mTxtPayZfb.setText(item2.getTitle());
            }
        }
    }

    private void saveImg() {
        // Renders the QR container as shown, logo and payment slots included, and passes 0 to
        // GenOfflineImg as the amount.
        Bitmap bitmap = BitmapUtil.loadBitmapFromView(mRlQr, true);
        GenOfflineImg genOfflineImg = new GenOfflineImg(getContext(), bitmap, 0);
        genOfflineImg.setDrawListener(new DrawImgListener(OfflineFragment.this));
        genOfflineImg.start();
    }


    /**
     * 请求公告数据
     * noticeView.getTag() 为null时才请求
     */
    private void requestNoticeViewData() {
        // Skips the request while the NoticeView carries a tag.
        if (noticeView.getTag() == null) {
            MarketingRestUsage.requestNoticeData(REQ_NOTICE_ID, getIdentification(), getActivity(), "Cashier");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries on every resume until a URL has been received.
        if(!isGetUrl) {
            getUrl();
        }
    }
}
