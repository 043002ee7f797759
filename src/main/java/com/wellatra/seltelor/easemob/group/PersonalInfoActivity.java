/*
 * Shows another user's profile page and lets the viewer chat with them, add them as a friend, set
 * a remark, open their shop or see their own QR code. One of four static launchers starts it with
 * a shop id, an imuc id or a serialized ChatGroupUser. onCreate picks the identity to use and
 * requests the contact detail over REST. Every async result comes back through refreshUI, keyed by
 * task id. A successful contact detail fills the views in initData and starts the shop-detail and
 * goods-list requests; the goods thumbnails are the ImageViews built in onGlobalLayout. Edits from
 * child screens return through onActivityResult, and the loaded contact goes back to the caller
 * through backJump.
 */
package com.wellatra.seltelor.easemob.group;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.EaseService;
import com.wellatra.seltelor.easemob.Easemob;
import com.wellatra.seltelor.easemob.group.task.UpdateChatUserTask;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.icenter.MyQRCodeActivity;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.ConsultTransitActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 个人展示页
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * This text also acts as a state flag: onClick compares the button's current text with this
     * constant to choose between opening a chat and sending a friend request, so switchBottomBtn
     * must set exactly this string.
     */
    private final String SEND_MESSAGE_TXT = "发消息";
    /**
     * Request code for PersonalSettingActivity; onActivityResult checks it to detect the isDelUser
     * reply.
     */
    private final int PERSONAL_SETTING_REQUEST_CODE = 101;

    /**
     * Task ids separate the async results in refreshUI; the shop-detail task uses the literal
     * 34952 in both requestShopInfoForFriend and refreshUI.
     */
    private final int GET_CONTACT_USER_DETAIL = 1001;

    private final int GOODS_LIST_TASK_ID = 1002;

    private final int GET_PERSONAL_QRCODE_URL_TASK_ID = 1003;

    /**
     * Key under which the loaded contact is handed back to the caller when the setting page
     * reports the user as deleted.
     */
    public static final String EXTRA_CONTACT_OBJ_KEY = "contactObj";

    /**
     * Same key value as GET_USER_INFO: it carries a ContactsObjectV3 out to the remark page and
     * back to the caller, while GET_USER_INFO carries an incoming ChatGroupUser.
     */
    public static final String USER_INFO = "userinfo";

    private static final String GET_USER_INFO = "userinfo";

    private static final String GET_SHOP_ID = "shopid";

    private static final String GET_GROUP_NAME = "groupname";

    private static final String EXTRA_IMUCID_KEY = "imucId";

    /**
     * Key read from the remark page's result in onActivityResult.
     */
    public static final String GET_UPDATED_REMARK = "updated_remark";

    /**
     * Stays null until the contact-detail request succeeds; back navigation checks it before
     * returning it as the result.
     */
    private ContactsObjectV3 userInfo = null;

    /**
     * Taken from the extras, or else from chatGroupUser in onCreate; may stay null when only an
     * imuc id was given.
     */
    private String targetShopId = null;

    private String targetImucId = null;

    /**
     * A non-empty group name changes the nickname label to "群昵称" and is forwarded to
     * FriendApplyActivity.
     */
    private String groupName = null;

    /** 头部返回 */
    private Button backBtn = null;
    /** 头部标题 */
    private TextView tv_title = null;
    /** 头部下拉 */
    private MoreDropDownView moreDropDownView = null;
    /** 空白布局 */
    private LinearLayout emptyLayout = null;
    /** 个人信息布局 */
    private RelativeLayout layout_person_info = null;
    /** 头像 */
    private CircleImageView img_person_head = null;
    /** 名称 */
    private TextView tv_person_name = null;
    /** 大V认证 */
    private ImageView iv_big_v_icon = null;
    /** 性别 */
    private ImageView iv_person_sex = null;
    /** 认证 */
    private ImageView iv_person_auth = null;
    /** 人与人关系 */
    private ImageView iv_person_relationship = null;
    /** 前往店铺 */
    private Button btn_person_goto_shop = null;
    /** 萌小店号 */
    private TextView tv_person_shop_num = null;
    /** 昵称 */
    private TextView tv_person_nickname = null;
    /** 设置备注布局 */
    private RelativeLayout layout_person_set_remark = null;
    /** 设置备注 */
    private TextView tv_person_set_remark = null;
    /** 店铺信息布局 */
    private RelativeLayout layout_person_shop_info = null;
    /** 所在地区 */
    private TextView tv_person_shop_area = null;
    /** 商品秀 */
    private RelativeLayout layout_person_goods = null;
    /** 商品秀布局 */
    private RelativeLayout layout_person_shop_goods = null;

    /** 底部发消息 */
    private TextView btn_person_send_message = null;

    /**
     * Number of product thumbnails laid out in one row by onGlobalLayout.
     */
    private final int goods_count = 4;

    /**
     * Row width math: a container 1000 px wide gives 960 px; minus 3 gaps of 16 px leaves 912 px;
     * divided by 4 gives 228 px square thumbnails.
     */
    private final double total_proportion = 0.96;
    private final int goods_seperate = 16;
    private final int goods_seperate_count = 3;

    /**
     * Empty until onGlobalLayout builds the thumbnails; an empty list both triggers that build and
     * makes refreshUI skip the goods images.
     */
    private ArrayList<ImageView> goods = new ArrayList<ImageView>();

    private RelativeLayout personalLayout;  //整体布局

    /**
     * Set by the 34952 shop-detail result; the shop button and goods row do nothing until it
     * arrives.
     */
    private Shop mShop;

    /**
     * Non-null only when started through the ChatGroupUser launcher.
     */
    private ChatGroupUser chatGroupUser = null;

    /**
     * Starts without expecting a result, identifying the user by shop id and passing the group
     * name.
     */
    public static void startActivity(Context context, String shopId, String groupName) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(GET_SHOP_ID, shopId);
        bundle.putString(GET_GROUP_NAME, groupName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts for a result with only a shop id, so no group name is set.
     */
    public static void startActivityForResult(Activity activcity, String shopId, int requestCoded) {
        Intent intent = new Intent(activcity, PersonalInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(GET_SHOP_ID, shopId);
        intent.putExtras(bundle);
        activcity.startActivityForResult(intent, requestCoded);
    }

    /**
     * Passes the ChatGroupUser itself; onCreate derives the shop id from it when no shop id extra
     * is present.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String groupName, ChatGroupUser chatGroupUser) {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(GET_USER_INFO, chatGroupUser);
        bundle.putString(GET_GROUP_NAME, groupName);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Identifies the user by imuc id; extras go straight on the intent under the same keys
     * onCreate reads.
     */
    public static void startActivityByImucId(Activity activity, int requestCode, String imucId, String groupName) {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        intent.putExtra(EXTRA_IMUCID_KEY, imucId);
        intent.putExtra(GET_GROUP_NAME, groupName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);

        // Absent keys read as null, so each launcher fills only the fields it passes.
        chatGroupUser = (ChatGroupUser) getIntent().getExtras().getSerializable(GET_USER_INFO);
        targetShopId = getIntent().getStringExtra(GET_SHOP_ID);
        targetImucId = getIntent().getStringExtra(EXTRA_IMUCID_KEY);
        groupName = getIntent().getStringExtra(GET_GROUP_NAME);

        // An explicit shop id extra takes precedence over the one in chatGroupUser.
        if (targetShopId == null && chatGroupUser != null) {
            targetShopId = chatGroupUser.getShopId();
        }

        // At least one identity is required; with none, the page shows a toast and finishes
        // without binding views or making requests.
        if (Util.isEmpty(targetShopId) && Util.isEmpty(targetImucId) && chatGroupUser == null) {
            showToastMsgAndFinish("参数异常");
        } else {
            initView();
            requestShopDetail();
            // Records a page-view statistic for the current page name.
            IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "pv", "view");
        }
    }

    /**
     * Binds the views and click listeners; the goods container also gets a global layout listener
     * so its thumbnails can be sized once its width is known.
     */
    public void initView() {
        backBtn = (Button) findViewById(R.id.btn_back_unicorn);
        personalLayout = (RelativeLayout) findViewById(R.id.layout_personal_information);
        backBtn.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);

        moreDropDownView = (MoreDropDownView) findViewById(R.id.layout_more);
        moreDropDownView.disabledBubbleTip();
        moreDropDownView.setOnClickListener(this);

        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);

        layout_person_info = (RelativeLayout) findViewById(R.id.layout_person_info);
        img_person_head = (CircleImageView) findViewById(R.id.img_personal);
        iv_big_v_icon = (ImageView) findViewById(R.id.img_personal_big_v);
        tv_person_name = (TextView) findViewById(R.id.tv_personal_name);
        iv_person_sex = (ImageView) findViewById(R.id.img_personal_sex);
        iv_person_auth = (ImageView) findViewById(R.id.img_personal_auth);
        iv_person_relationship = (ImageView) findViewById(R.id.img_personal_qrcode);

        btn_person_goto_shop = (Button) findViewById(R.id.btn_personal_shop);
        btn_person_goto_shop.setOnClickListener(this);
        tv_person_shop_num = (TextView) findViewById(R.id.tv_personal_shop_num);
        tv_person_nickname = (TextView) findViewById(R.id.tv_personal_nickname);

        tv_person_set_remark = (TextView) findViewById(R.id.tv_personal_set_remark);
        layout_person_set_remark = (RelativeLayout) findViewById(R.id.layout_personal_set_remark);
        layout_person_set_remark.setOnClickListener(this);

        layout_person_shop_info = (RelativeLayout) findViewById(R.id.layout_personal_shop_info);
        tv_person_shop_area = (TextView) findViewById(R.id.tv_personal_shop_address);
        layout_person_goods = (RelativeLayout) findViewById(R.id.layout_personal_goods);
        layout_person_shop_goods = (RelativeLayout) findViewById(R.id.layout_personal_shop_goods);
        layout_person_shop_goods.setOnClickListener(this);
        layout_person_shop_goods.getViewTreeObserver().addOnGlobalLayoutListener(this);

        btn_person_send_message = (TextView) findViewById(R.id.btn_personal_send_message);
        btn_person_send_message.setOnClickListener(this);
    }

    /**
     * Sends both the imuc id and the shop id, either of which may be null; refreshUI dismisses the
     * progress dialog when any task result arrives.
     */
    private void requestShopDetail() {
        showProgressDialog();
        EasemobRestUsage.getContactUserDetail(getApplicationContext(),
                GET_CONTACT_USER_DETAIL, getIdentification(), targetImucId, targetShopId);
    }

    /**
     * Fills the profile views from userInfo after a successful detail load, then requests the
     * contact's shelved products so refreshUI can show them in the thumbnails.
     */
    private void initData() {
        if (userInfo != null) {

            // Falls back to the default avatar drawable when no avatar URL is present.
            if (!Util.isEmpty(userInfo.getAvatar()) && !"".equals(userInfo.getAvatar())) {
                ImageLoaderUtil.displayImage(this, userInfo.getAvatar(), img_person_head);
            } else {
                img_person_head.setImageResource(R.drawable.defalut_avatar);
            }

            // The relationship icon is hidden for every contact.
            iv_person_relationship.setVisibility(View.GONE);

            // When the contact's shop equals the logged-in user's shop, this row becomes the "my
            // QR code" entry; onClick repeats the same comparison to choose its action.
            if (!Util.isEmpty(userInfo.getShopId()) && userInfo.getShopId().equals(GlobalHolder.getHolder().getUser().shop_id)) {
                tv_person_set_remark.setText("我的二维码");
            } else {
                tv_person_set_remark.setText("设置备注");
            }

            // With a remark name, the remark becomes the title and display name, and the real name
            // moves to the nickname line, prefixed by group or plain nickname depending on
            // groupName.
            if (!Util.isEmpty(userInfo.getRemarkName())) {
                // 标题
                tv_title.setText(userInfo.getRemarkName());
                // 名称
                tv_person_name.setText(userInfo.getRemarkName());
                // 是否是群组来源 是 显示群昵称; 否 显示昵称
                if (!Util.isEmpty(userInfo.getName())) {
                    if (!Util.isEmpty(groupName)) {
                        tv_person_nickname.setText("群昵称: " + userInfo.getName());
                    } else {
                        tv_person_nickname.setText("昵称: " + userInfo.getName());
                    }
                } else {
                    // Placeholder shown when the contact has a remark but no name.
                    tv_person_nickname.setText("昵称: 萌主");
                }
            } else {

                // Without a remark, the name is shown and the nickname line is hidden.
                if (!Util.isEmpty(userInfo.getName())) {
                    // 标题
                    tv_title.setText(userInfo.getName());
                    // 名称
                    tv_person_name.setText(userInfo.getName());
                }

                tv_person_nickname.setVisibility(View.GONE);

                //没有备注名时, 自己的群昵称作为标题
                if (userInfo.isMySelf() && chatGroupUser != null && !Util.isEmpty(chatGroupUser.getUserGroupNickRemark())) {
                    // When viewing oneself from a group, one's group nickname replaces the title.
                    tv_title.setText(chatGroupUser.getUserGroupNickRemark());
                }
            }

            if (!Util.isEmpty(userInfo.getShopKey())) {
                tv_person_shop_num.setText("萌小店号: " + userInfo.getShopKey());
            } else {
                tv_person_shop_num.setVisibility(View.GONE);
            }

            // Shop auth "1" shows the big-V and auth icons plus the sex icon; any other value
            // hides all three. Sex "0" selects the woman drawable and "1" the man drawable; any
            // other non-empty value leaves the icon unchanged.
            if ("1".equals(userInfo.getShopAuth())) {
                iv_big_v_icon.setVisibility(View.VISIBLE);
                iv_person_auth.setVisibility(View.VISIBLE);

                if (!Util.isEmpty(userInfo.getSex())) {

                    if ("0".equals(userInfo.getSex())) {
                        iv_person_sex.setBackgroundResource(R.drawable.personal_woman);
                    } else if ("1".equals(userInfo.getSex())) {
                        iv_person_sex.setBackgroundResource(R.drawable.personal_man);
                    }
                } else {
                    iv_person_sex.setVisibility(View.GONE);
                }
            } else {
                iv_big_v_icon.setVisibility(View.GONE);
                iv_person_sex.setVisibility(View.GONE);
                iv_person_auth.setVisibility(View.GONE);
            }

            // Runs after setShows(true), so the visibility it sets for the more menu wins over
            // setShows.
            switchBottomBtn();
            // The area is set only when both province and area are present; otherwise the layout's
            // default text stays.
            if (!Util.isEmpty(userInfo.getProvince()) && !Util.isEmpty(userInfo.getArea())) {
                tv_person_shop_area.setText(userInfo.getProvince() + " " + userInfo.getArea());
            }

            // Starts the goods request only when the contact has a shop id.
            if (!Util.isEmpty(userInfo.getShopId())) {
                GoodsRestUsage.queryWeiCustomerShelvesProductByShopId(
                        GOODS_LIST_TASK_ID,
                        getIdentification(),
                        getApplicationContext(),
                        userInfo.getShopId(), pageNum);
            }
        }
    }

    /**
     * Self, friend, partner or master gets the send-message button; anyone else gets the
     * add-friend text and a hidden more menu. The more menu is also hidden for oneself.
     */
    private void switchBottomBtn() {
        if (userInfo.isMySelf() ||
                userInfo.isFriend() ||
                userInfo.isPartner() ||
                userInfo.isMaster()) {
            if (userInfo.isMySelf()) {
                moreDropDownView.setVisibility(View.GONE);
            }
            btn_person_send_message.setText(SEND_MESSAGE_TXT);
            btn_person_send_message.setVisibility(View.VISIBLE);

        } else {
            moreDropDownView.setVisibility(View.GONE);
            btn_person_send_message.setText("加为好友");
            btn_person_send_message.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Returns the loaded contact as an OK result before closing; without a loaded contact
            // no result is set.
            case R.id.btn_back_unicorn:
                if (userInfo != null)
                    backJump();
                finish();
                break;

            case R.id.layout_more:
                PersonalSettingActivity.startActivityForResult(this, PERSONAL_SETTING_REQUEST_CODE, userInfo);
                break;

            // The contact's own shop requests the QR code URL, answered in refreshUI; any other
            // contact opens the remark page under request code 1537, handled in onActivityResult.
            case R.id.layout_personal_set_remark:
                if (!Util.isEmpty(userInfo.getShopId()) && userInfo.getShopId().equals(GlobalHolder.getHolder().getUser().shop_id)) {
                    showProgressDialog();
                    EasemobRestUsage.getPersonalQrcodeBaseUrl(
                            getApplicationContext(),
                            GET_PERSONAL_QRCODE_URL_TASK_ID,
                            getIdentification(),
                            "qrcode",
                            userInfo.getShopId(),
                            null);
                } else {
                    Intent intent = new Intent(this, PersonalRemarkActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(USER_INFO, userInfo);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1537);
                }
                break;

            // The goods row and the shop button both open the shop's location in a web view, using
            // the shop detail from task 34952.
            case R.id.layout_personal_shop_goods:
            case R.id.btn_personal_shop:
                if ( mShop != null ) {
                    BaseWebViewActivity.startActivity(this, mShop.getLocation(),mShop.getTitle(), 0);
                }
                break;
            case R.id.btn_personal_send_message:

                // The button's current text decides between chatting and the friend-apply page.
                if (SEND_MESSAGE_TXT.equals(btn_person_send_message.getText().toString())) {
                    // Runs before the chat opens, so the IM service sees any login conflict first.
                    callBackAndReConnect();

                    // The first matching flag wins, checked in order self, friend, master,
                    // partner.
                    if (userInfo.isMySelf()) {
                        // 与自己聊天
                        ConsultTransitActivity.startActivityMySelf(this);

                    } else if (userInfo.isFriend()) {
                        ConsultTransitActivity.startActivityMDer(this, userInfo.getShopId());

                    } else if (userInfo.isMaster()) {
                        // 萌主
                        ConsultTransitActivity.startActivityMaster(this, userInfo.getShopId());

                    } else if (userInfo.isPartner()) {
                        ConsultTransitActivity.startActivityPartner(this, userInfo.getShopId());
                    }

                } else {
                    FriendApplyActivity.startActivity(this, userInfo, groupName);
                }
                break;
        }
    }

    /**
     * Uses task id -1, which no branch in refreshUI matches, so its result changes nothing on this
     * page.
     */
    private void requestUpdateChatUser() {
        // 更新聊天用户信息
        execuTask(new UpdateChatUserTask(-1, userInfo));
    }

    /**
     * Receives async REST results by task id; every path ends by dismissing the progress dialog.
     */
    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);

        // Success shows the profile layout, and failure shows the empty layout.
        if (taskId == GET_CONTACT_USER_DETAIL) {
            if (msg.getIsSuccess()) {
                setShows(true);
                Object obj = msg.getObj();
                if (obj != null) {
                    userInfo = (ContactsObjectV3) obj;

                    if(userInfo != null){
                        // Caches the remark name by imuc uid in the application before refreshing
                        // the stored chat user.
                        MdSellerApplication.getInstance().setContactReMark(userInfo.getImucUid(), userInfo.getRemarkName());
                        requestUpdateChatUser();
                    }

                    // Both follow-up requests depend on userInfo, so they must come after it is
                    // assigned.
                    requestShopInfoForFriend();
                    initData();
                }
            } else {
                setShows(false);
            }

        } else if (taskId == GOODS_LIST_TASK_ID) {
            if (msg.getIsSuccess()) {
                ResponseObj resobj = (ResponseObj) msg.getObj();
                // Skipped while the thumbnails are not yet built (goods empty), so a response
                // arriving before layout is not displayed.
                if (resobj != null && resobj.getData_lists() != null && resobj.getData_lists().size() > 0 && goods.size() > 0) {
                    List<MarketProduct> products = resobj.getData_lists();

                    // Shows at most one image per view: 10 products and 4 views give 4, while 2
                    // products leave the last two views blank.
                    int count = products.size() > goods.size() ? goods.size() : products.size();

                    for (int i = 0; i < count; i++) {
                        ImageLoaderUtil.displayImage(this, products.get(i).getIndex_image(), goods.get(i), getDisplayImageOptions());
                    }
                }
            }
        } else if (taskId == GET_PERSONAL_QRCODE_URL_TASK_ID) {
            if (msg.getIsSuccess()) {
                String qrcodeUrl = (String) msg.getObj();
                dismissProgressDialog();
                // Opens the QR page with the application's shop rather than the contact's.
                MyQRCodeActivity.startActivity(this, qrcodeUrl, MdSellerApplication.getInstance().getShop());
            }
        } else if (34952 == taskId) {
            Object obj = msg.getObj();
            if (obj != null && obj instanceof Shop) {
                this.mShop = (Shop) obj;
            }
        }
        dismissProgressDialog();
    }

    /**
     * 前往店铺获取店铺信息
     */
    private void requestShopInfoForFriend() {
        // The request carries the logged-in user's shop id, wid and token, with the viewed
        // contact's shop as the alias shop id.
        Shop shop = new Shop();
        shop.setShop_id(globalHolder.getUser().shop_id);
        shop.set_wid_(globalHolder.getUser().wid);
        shop.set_token_(globalHolder.getUser().token);
        shop.setAlias_shop_id(userInfo.getShopId());
        ShopRestUsage.detailForFriend(34952,
                getIdentification(), this, shop);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // When the setting page reports a deletion, passes the flag and the contact back to the
        // caller and closes.
        if (requestCode == PERSONAL_SETTING_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.getBooleanExtra("isDelUser", false)) {
                        setResult(Activity.RESULT_OK, new Intent().putExtra("isDelUser", true).putExtra(EXTRA_CONTACT_OBJ_KEY, userInfo));
                        finish();
                    }
                }
            }
        } else if (requestCode == 1537) {
            // A null remark means no change. An empty remark clears it, so the name returns to
            // title and display. A non-empty remark mirrors initData's layout, but always uses the
            // plain "昵称" prefix.
            if (resultCode == Activity.RESULT_OK) {

                String updatedRemark = data.getExtras().getString(GET_UPDATED_REMARK);

                if (updatedRemark != null) {
                    userInfo.setRemarkName(updatedRemark);
                    userInfo.setRemarkName(updatedRemark);

                    if (updatedRemark.length() > 0) {
                        tv_title.setText(updatedRemark);
                        tv_person_name.setText(updatedRemark);
                        tv_person_nickname.setVisibility(View.VISIBLE);
                        tv_person_nickname.setText("昵称: " + userInfo.getName());
                    } else {
                        tv_title.setText(userInfo.getName());
                        tv_person_name.setText(userInfo.getName());
                        tv_person_nickname.setVisibility(View.GONE);
                    }
                    // Applies a grey colour to the nickname line in both branches.
                    tv_person_nickname.setTextColor(Color.parseColor("#979797"));
                }
            }
        }
    }

    /**
     * The back key on ACTION_DOWN behaves like the back button: it sets the result when loaded,
     * finishes, and consumes nothing further.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (userInfo != null)
                    backJump();
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The returned contact includes any remark changed in this session, since onActivityResult
     * updates userInfo in place.
     */
    private void backJump() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(USER_INFO, userInfo);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
    }

    /** 请求成功时显示个人信息, 失败时显示空白布局 */
    private void setShows(boolean isShow) {
        emptyLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);

        // Made visible on success; switchBottomBtn may hide it again, so setShows must run before
        // initData.
        moreDropDownView.setVisibility(isShow ? View.VISIBLE : View.GONE);

        layout_person_info.setVisibility(isShow ? View.VISIBLE : View.GONE);

        layout_person_set_remark.setVisibility(isShow ? View.VISIBLE : View.GONE);

        layout_person_shop_info.setVisibility(isShow ? View.VISIBLE : View.GONE);

        layout_person_goods.setVisibility(isShow ? View.VISIBLE : View.GONE);

        btn_person_send_message.setVisibility(isShow ? View.VISIBLE : View.GONE);

    }

    /**
     * Builds the thumbnails once, on the first layout pass where goods is empty. The listener is
     * removed after that pass whether or not views were built, since a zero width skips the
     * building.
     */
    @Override
    public void onGlobalLayout() {
        if (goods != null && goods.size() <= 0) {
            int width = (int) (total_proportion * layout_person_shop_goods.getWidth());

            if (width > 0 && layout_person_shop_goods != null) {
                int seperate_width = (width - goods_seperate_count * goods_seperate) / goods_count;
                ImageView imageView = null;
                for (int i = 0; i < goods_count; i++) {
                    imageView = new ImageView(this);
                    // Ids 1000 to 1003 let each view be positioned right of the previous one.
                    imageView.setId(i + 1000);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            seperate_width, seperate_width);
                    // The first image sits at the left edge; each later one gets a 16 px left
                    // margin and lies to the right of its predecessor.
                    if (i > 0) {
                        layoutParams.setMargins(goods_seperate, 0, 0, 0);
                        layoutParams.addRule(RelativeLayout.RIGHT_OF, goods.get(i - 1).getId());
                    }
                    imageView.setLayoutParams(layoutParams);
                    goods.add(imageView);
                    layout_person_shop_goods.addView(imageView);
                }
            }
            layout_person_shop_goods.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    /**
     * Binding on resume and unbinding on pause keep easeService set only while the page is in the
     * foreground and connected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bindIMService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unbinds only when the connection has delivered a service, then clears the reference.
        if ( easeService != null ) {
            unbindService(easeServiceConnection);
            easeService = null;
        }
    }

    EaseService easeService;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the connection object when the activity is destroyed.
        easeServiceConnection = null;
    }

    /**
     * Keeps the service only when the binder is EaseService's SenderBinder; other binders leave
     * easeService null.
     */
    private ServiceConnection easeServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof EaseService.SenderBinder) {
                easeService = ((EaseService.SenderBinder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void bindIMService() {
        bindService(new Intent(this, EaseService.class), easeServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Sends the service's error callback only when the service is connected and Easemob reports a
     * conflict; otherwise does nothing.
     */
    public void callBackAndReConnect() {
        if ( easeService != null && Easemob.getInstance().isConflict() ) {
            easeService.sendErrorNullCallBack();
        }
    }
}
