/*
 * Lets the user pick chat targets and hands the choice back to the calling activity. One selected
 * contact is returned at once with SINGLE_CONTACT_RESULT_CODE. Two or more are sent to a
 * group-creation screen. A group produced by that screen or picked from the group list is relayed
 * with CHAT_GROUP_CONTACT_RESULT_CODE. BaseContactsActivity drives loading and rendering through
 * the overridden hooks, which here mostly hide extra header parts and fill in empty-view and title
 * texts.
 */
package com.wellatra.seltelor.contacts;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter;
import com.wellatra.seltelor.adapters.ContactsSearchLocalAdapter;
import com.wellatra.seltelor.adapters.ContactsSelectAdapter;
import com.wellatra.seltelor.easemob.AddFriendActivity;
import com.wellatra.seltelor.easemob.ConsultGroupTransitActivity;
import com.wellatra.seltelor.easemob.GroupListActivity;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ContactsObjectV3;

import java.util.ArrayList;
import java.util.List;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter$Model;

public class ContactsForwardActivity extends BaseContactsActivity<ContactsObjectV3> {

    //单聊的结果码
    public static final int SINGLE_CONTACT_RESULT_CODE = 101;
    //多人聊天的结果码
    public static final int CHAT_GROUP_CONTACT_RESULT_CODE = 102;

    //携带单聊返回的联系人对象
    public static final String EXTRA_CONTACTS_OBJ_KEY = "contactsObj";
    //携带群聊返回的聊天对象
    public static final String EXTRA_CHAT_GROUP_KEY = "chatGroup";

    //调用创建群聊界面的请求码
    public static final int CREATE_GROUP_REQUEST_CODE = 200;
    //调用GroupListActivity界面的请求码
    public static final int GROUP_LIST_REQUEST_CODE = 201;
    /**
     * UI
     **/
    private View search_layout_now;

    /**
     * Adapters
     **/
    private ContactsSelectAdapter adapter;

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ContactsForwardActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The group-creation screen and the group list both return a ChatGroup under the same key.
        // Without RESULT_OK, data or a group, the picker stays open.
        if ((requestCode == CREATE_GROUP_REQUEST_CODE || requestCode == GROUP_LIST_REQUEST_CODE)
                && resultCode == RESULT_OK
                && data != null) {
            ChatGroup chatGroup = (ChatGroup) data.getSerializableExtra(EXTRA_CHAT_GROUP_KEY);
            if (chatGroup != null) {
                setResult(CHAT_GROUP_CONTACT_RESULT_CODE, new Intent().putExtra(EXTRA_CHAT_GROUP_KEY, chatGroup));
                finish();
            }
        }
    }

    @Override
    public void initUI() {
        super.initUI();
        updateTopView();
    }

    @Override
    protected void updateMasterView(ContactsObjectV3 contactsObjV3) {
        // The master object itself is not used here; the hook only triggers a reload of the
        // partner list.
        refreshPartnerList();
    }

    @Override
    protected void updateHeaderView(String startWord, boolean isTopHeader) {
    }

    @Override
    protected void updateHeaderViewFromSearch(ContactsObjectV3 contactsObjV3,boolean isTopHeader) {
    }

    @Override
    protected void updateRefreshView(List<ContactsObjectV3> list) {
        // The no-data view is hidden whatever the size of the list.
        updateNoDataView(false);
    }

    private synchronized void updateTopView() {
        // 第一步,获取群聊总数
        getGroupTitleCountTask();
        // 第二步,更新通讯录
        getMasterObjectTask();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == search_layout_now.getId()) {
            // The third argument is passed straight to GroupListActivity. A group picked there
            // returns through onActivityResult under GROUP_LIST_REQUEST_CODE.
            GroupListActivity.startActivityForResult(this, GROUP_LIST_REQUEST_CODE, 3);
        } else if (v.getId() == common_toplayout_right.getId()) {
            //点击确定直接返回单人对象或者创建群聊界面
            if (adapter.getSelectedMap().size() == 0) {
                return;
            }
            if (adapter.getSelectedMap().size() == 1) {
                ContactsObjectV3 contactsObjectV3 = adapter.getSelectedMap().values().iterator().next();//只有一个
                setResult(SINGLE_CONTACT_RESULT_CODE, new Intent().putExtra(EXTRA_CONTACTS_OBJ_KEY, contactsObjectV3));
                finish();
            } else {
                // The selected contacts are copied into a new list. The group this creates comes
                // back under CREATE_GROUP_REQUEST_CODE.
                ConsultGroupTransitActivity.startActivityForResultCreateGroup(
                        this,
                        CREATE_GROUP_REQUEST_CODE,
                        new ArrayList<>(adapter.getSelectedMap().values()));
            }
        }
    }

    @Override
    protected ContactsBaseAdapter getAdapter() {
        // The adapter is created once, so the base class and onClick read the same selection map.
        if (adapter == null) {
            adapter = new ContactsSelectAdapter(this,
                    ContactsBaseAdapter$Model.MODEL_FIREND,
                    300);
        }
        return adapter;
    }

    @Override
    protected ContactsBaseAdapter getSearchAdapter() {
        // A new search adapter is built on every call.
        return new ContactsSearchLocalAdapter(this, ContactsBaseAdapter$Model.MODEL_FIREND);
    }

    @Override
    protected View initHeaderView() {
        //更新top view
        View mHeaderView = getLayoutInflater().inflate(R.layout.contact_item_top_layout, null);
        search_layout_now = mHeaderView.findViewById(R.id.search_layout_now);
        // Only the search row of the shared header layout stays visible.
        mHeaderView.findViewById(R.id.item_top_layout).setVisibility(View.GONE);
        mHeaderView.findViewById(R.id.favorites_layout).setVisibility(View.GONE);
        mHeaderView.findViewById(R.id.favorites_split).setVisibility(View.GONE);
        search_layout_now.setOnClickListener(this);
        return mHeaderView;
    }

    @Override
    protected void emptyBtnClick() {
        AddFriendActivity.startActivity(this);
    }


    @Override
    protected int getEmptyViewIconResId() {
        return R.drawable.contacts_empty_view_icon;
    }

    @Override
    protected String getEmptyViewTipTxt() {
        return "还没有联系人哦~";
    }

    @Override
    protected Spanned getEmptyViewBtnTxt() {
        return Html.fromHtml("<font color='#000000'>添加好友</font>");
    }

    @Override
    protected int getEmptyViewBtnBackGround() {
        return -1;
    }

    @Override
    protected String getTitleViewTxt() {
        return "选择联系人";
    }

    @Override
    protected String getTitleViewRightTxt() {
        return "确定";
    }
}
