/*
 * Screen for adding friends. It wires a search banner, a QR-code label and four entry rows to one
 * onClick dispatcher, which opens the matching screen for each. The QR entry fetches a base URL
 * through EasemobRestUsage under task 1001 while a progress dialog shows. The reply arrives in
 * refreshUI, which caches the URL in qrcodeUrl and opens MyQRCodeActivity, so later taps reuse the
 * cache. The scan entry goes through the base class's camera grant first, then opens
 * CaptureActivity with this activity as callback, and decoded text is handed to ResultUtils.
 */
package com.wellatra.seltelor.easemob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.easemob.group.FriendSearchActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.icenter.MyQRCodeActivity;
import com.wellatra.seltelor.share_sdk.qrcode.CaptureActivity;
import com.wellatra.seltelor.share_sdk.qrcode.Utils.ResultUtils;
import com.wellatra.seltelor.utils.TextUtils;

/**
 * 添加好友 - 页面
 */
public class AddFriendActivity extends PermissionBaseActivity implements CaptureActivity.ResultCallBack {

    private LinearLayout layout_contact;
    private LinearLayout layout_face2face;
    private LinearLayout layout_friend;
    private LinearLayout layout_scan;
    private RelativeLayout searchRelay;

    private TextView myQrcodeTxtView;
    /**
     * Cached QR base URL. It is null until a request succeeds, then reused for as long as this
     * activity lives.
     */
    private String qrcodeUrl;

    /**
     * 获取二维码baseUrl - TaskId
     */
    private final static int GET_PERSONAL_QRCODE_URL_TASK_ID = 1001;

    /**
     * The layout must be set before initTitlebar and initView, since both look up views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_add_friend);
        initTitlebar();
        initView();
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddFriendActivity.class));
    }

    private void initTitlebar() {
        ((TextView)findViewById(R.id.title_h_text)).setText("添加好友");
    }

    private void initView() {
        initSearchLayout();
        initMyQrcodeTextView();
        initLayoutContent();
    }

    private void initSearchLayout() {
        searchRelay = (RelativeLayout) findViewById(R.id.banner_layout);
        // The activity itself is the listener, so every tap lands in onClick and is routed by view
        // id.
        searchRelay.setOnClickListener(this);
    }

    private void initLayoutContent() {
        layout_contact = (LinearLayout) findViewById(R.id.layout_contact);
        layout_friend = (LinearLayout) findViewById(R.id.layout_friend);
        layout_scan = (LinearLayout) findViewById(R.id.layout_scan);
        layout_face2face = (LinearLayout) findViewById(R.id.layout_face2face);
        layout_contact.setOnClickListener(this);
        layout_friend.setOnClickListener(this);
        layout_scan.setOnClickListener(this);
        layout_face2face.setOnClickListener(this);
    }

    private void initMyQrcodeTextView() {
        myQrcodeTxtView = (TextView) this.findViewById(R.id.my_qrcode);

        // The label shows the shop key only when a shop exists and its key is non-empty. A missing
        // shop and an empty key both fall back to the generic "my QR code" text.
        Shop sp = MdSellerApplication.getInstance().getShop();
        if (sp != null) {
            String shopkey = sp.getShop_key();
            if (!TextUtils.isEmpty(shopkey)) {
                myQrcodeTxtView.setText("小店号：" + shopkey);
            } else {
                myQrcodeTxtView.setText("我的二维码");
            }
        } else {
            myQrcodeTxtView.setText("我的二维码");
        }

        myQrcodeTxtView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.banner_layout:
                FriendSearchActivity.startActivity(this);
                break;
            case R.id.my_qrcode:
                requestPersonalQrcodeUrl();
                break;
            case R.id.layout_contact:
                IMContactActivity.startActivity(this, 1);
                break;
            case R.id.layout_friend:
                SocialFriendsActivity.startActivity(this);
                break;
            case R.id.layout_scan:
                // The camera is not opened here. The scanner starts from afterGantCamera once the
                // permission base grants access.
                this.grantCamera();
                break;
            case R.id.layout_face2face:
                FaceToFaceActivity.startActivity(this);
                break;
        }
    }

    /**
     * Passing this activity as the callback makes the scanned text come back through result().
     */
    @Override
    protected void afterGantCamera() {
        super.afterGantCamera();
        CaptureActivity.startActivityForResult(this, this);
    }



    @Override
    public boolean result(String qrcodeText) {
        return ResultUtils.processResult(this, qrcodeText);
    }

    @Override
    public void refreshUI(int taskId, MSG message) {
        super.refreshUI(taskId, message);
        // The dialog is dismissed before branching on the task id. A failed QR request therefore
        // also clears the spinner shown in requestPersonalQrcodeUrl.
        dismissProgressDialog();

        switch (taskId) {
            case GET_PERSONAL_QRCODE_URL_TASK_ID:
                // On failure qrcodeUrl is left as it was. On an empty URL nothing opens. Either
                // way the next tap sends the request again.
                if (message.getIsSuccess()) {
                    qrcodeUrl = (String) message.getObj();
                    if (!TextUtils.isEmpty(qrcodeUrl)) {
                        MyQRCodeActivity.startActivity(this,
                                qrcodeUrl, MdSellerApplication.getInstance().getShop());
                    }
                }
                break;
        }
    }

    private void requestPersonalQrcodeUrl() {
        // Only the first tap, or one after a failed or empty reply, goes to the network. Otherwise
        // the cached URL opens the QR screen directly.
        if (TextUtils.isEmpty(qrcodeUrl)) {
            showProgressDialog();
            // Task id 1001 ties the reply to the refreshUI branch. The shop id is read from the
            // global holder's user at call time.
            EasemobRestUsage.getPersonalQrcodeBaseUrl(
                    this,
                    GET_PERSONAL_QRCODE_URL_TASK_ID,
                    getIdentification(),
                    "qrcode",
                    GlobalHolder.getHolder().getUser().shop_id,
                    null
            );
        } else {
            MyQRCodeActivity.startActivity(this, qrcodeUrl, MdSellerApplication.getInstance().getShop());
        }
    }

}
