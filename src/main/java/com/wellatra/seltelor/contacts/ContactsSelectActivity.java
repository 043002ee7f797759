/*
 * Lets the user pick contacts and then opens either a one-to-one consult screen or group creation.
 * Contact loading, the list, search and selection bookkeeping come from BaseContactsActivity. This
 * subclass supplies the adapters, a header with shortcut rows and a master row, and the
 * empty-state and title texts. When opened from a single chat, the chat partner is pinned in the
 * adapter's fixed-selection map and the group-list and face-to-face shortcuts are hidden. On
 * confirm, fixed and picked contacts are merged: exactly one leads to a consult screen chosen by
 * role, two or more to group creation.
 */
package com.wellatra.seltelor.contacts;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter;
import com.wellatra.seltelor.adapters.ContactsSearchLocalAdapter;
import com.wellatra.seltelor.adapters.ContactsSelectAdapter;
import com.wellatra.seltelor.easemob.AddFriendActivity;
import com.wellatra.seltelor.easemob.ConsultGroupTransitActivity;
import com.wellatra.seltelor.easemob.FaceToFaceActivity;
import com.wellatra.seltelor.easemob.GroupListActivity;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.market.ConsultTransitActivity;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter$Model;

public class ContactsSelectActivity extends BaseContactsActivity<ContactsObjectV3> {

    /**
     * Extra keys written by startActivityFromSingleChat and read back in initUI.
     */
    private static final String EXTRA_SELECT_CONTACTS_OBJECTV3_KEY = "selectContactsObjectV3";
    private static final String EXTRA_IS_FROM_SINGLE_CHAT_KEY = "isFromSingleChat";
    private ContactsSelectAdapter adapter;
    private ContactsObjectV3 contactsObjectV3;
    /**
     * Request code tested in onActivityResult; results under any other code leave the selection
     * unchanged.
     */
    private final int PARTNER_SELECT_REQUEST_CODE = 101;
    /**
     * True only when opened through startActivityFromSingleChat; it hides two header shortcuts and
     * adds fixed contacts on confirm.
     */
    private boolean isFromSingleChat = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ContactsSelectActivity.class);
        context.startActivity(intent);
    }

    public static void startActivityFromSingleChat(Context context,
                                                   ContactsObjectV3 object) {
        Intent intent = new Intent(context, ContactsSelectActivity.class);
        intent.putExtra(EXTRA_SELECT_CONTACTS_OBJECTV3_KEY, object);
        intent.putExtra(EXTRA_IS_FROM_SINGLE_CHAT_KEY, true);
        context.startActivity(intent);
    }

    private View search_layout_now = null;
    private View search_layout_face = null;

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
    public void initUI() {
        // Extras are read before super.initUI() so these fields already hold their values if the
        // base setup calls overrides such as initHeaderView.
        contactsObjectV3 = (ContactsObjectV3) getIntent().getSerializableExtra(EXTRA_SELECT_CONTACTS_OBJECTV3_KEY);
        isFromSingleChat = getIntent().getBooleanExtra(EXTRA_IS_FROM_SINGLE_CHAT_KEY, false);
        super.initUI();
        initToptitle();

        // Only a contact with a non-empty IM uid is pinned, keyed by that uid, so it counts as
        // selected on confirm.
        if (contactsObjectV3 != null && !Util.isEmpty(contactsObjectV3
                .getImucUid())) {
            adapter.setFixedSelectMap(contactsObjectV3.getImucUid(), contactsObjectV3);
        }

        updateTopView();
    }

    @Override
    protected void updateMasterView(ContactsObjectV3 object) {
        // The master row is hidden whether or not a master was loaded; the partner list is then
        // reloaded.
        if (null != master) {
            search_layout_master.setVisibility(View.GONE);
        } else {
            search_layout_master.setVisibility(View.GONE);
        }

        refreshPartnerList();
    }

    @Override
    protected void updateRefreshView(List<ContactsObjectV3> lists) {
        // The loaded list is not inspected; the no-data view is turned off on every refresh.
        updateNoDataView(false);
    }

    private synchronized void updateTopView() {
        getGroupTitleCountTask();
        getMasterObjectTask();
    }

    private void initToptitle() {
        common_toplayout_left.setText("取消");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Click ids are compared with the header views, so the header must exist before any click
        // arrives.
        if (v.getId() == search_layout_now.getId()) {
            GroupListActivity.startActivity(this, 1);
        } else if (v.getId() == search_layout_face.getId()) {
            FaceToFaceActivity.startActivity(this);
        } else if (v.getId() == common_toplayout_right.getId()) {
            // Nothing happens unless the user has picked at least one contact; a pinned contact
            // alone does not pass this check.
            if (adapter.getSelectedMap().size() != 0) {
                ArrayList<ContactsObjectV3> list = new ArrayList<ContactsObjectV3>();

                if (isFromSingleChat) {
                    // Fixed contacts come first, skipping those with an empty IM uid or the
                    // current user's own uid. E.g. from a chat with A, picking B gives [A, B], two
                    // entries, so a group is created.
                    Collection<ContactsObjectV3> objs = adapter.getFixedSelectedMap().values();
                    for (ContactsObjectV3 obj : objs) {
                        if (!Util.isEmpty(obj.getImucUid())
                                && !obj.getImucUid().equals(EasemobHolder.getInstance().getImucUid())) {
                            list.add(obj);
                        }
                    }
                }

                list.addAll(adapter.getSelectedMap().values());

                // A single contact opens the consult screen for the first role flag that is set,
                // tested in the order self, friend, master, partner.
                if (list.size() == 1) {
                    ContactsObjectV3 obj = list.get(0);
                    if (obj.isMySelf()) {
                        ConsultTransitActivity.startActivityMySelf(this);
                    } else if (obj.isFriend()) {
                        ConsultTransitActivity.startActivityMDer(this, obj.getShopId());
                    } else if (obj.isMaster()) {
                        ConsultTransitActivity.startActivityMaster(this, obj.getShopId());
                    } else if (obj.isPartner()) {
                        ConsultTransitActivity.startActivityPartner(this, obj.getShopId());
                    }
                    // The screen closes 700 ms later, even when no role flag matched and no
                    // consult screen was started.
                    common_toplayout_right.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ContactsSelectActivity.this.finish();
                        }
                    }, 700);
                } else {
                    // The merged list goes to group creation, and this screen stays open on this
                    // path.
                    ConsultGroupTransitActivity.startActivityCreateGroup(this, list);
                }
            }
        } else if (v.getId() == search_layout_master.getId()) {

            if (null != master) {

                // The toggle is skipped when the master is the pinned chat partner, matched by IM
                // uid.
                if (contactsObjectV3 != null && !Util.isEmpty(contactsObjectV3
                        .getImucUid()) && contactsObjectV3.getImucUid().equals(master.getImucUid())) {
                    //“管理员”已是固定选中的联系人,不能选择
                } else {
                    // Picks are keyed by shop id here, while the fixed map is keyed by IM uid;
                    // each toggle changes the map entry and mirrors it through removeItem or
                    // addItem.
                    if (adapter.getSelectedMap().containsKey(master.getShopId())) {
                        adapter.getSelectedMap().remove(master.getShopId());
                        removeItem(master.getShopId(), true);
                    } else {
                        adapter.getSelectedMap().put(master.getShopId(), master);
                        addItem(master.getShopId(), master.getAvatar(), true);
                    }
                    // The icon is read back from the map after the toggle: checked when the master
                    // is present, unchecked otherwise.
                    search_layout_master_item_selecte.setImageResource(adapter.getSelectedMap().containsKey(master.getShopId()) ? R.mipmap.btn_retransmit_check : R.mipmap.group_create_nomal);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PARTNER_SELECT_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                // The returned map is passed to the adapter; a cancelled result or missing data
                // leaves the selection as it was.
                Map<String, ContactsObjectV3> map = (Map<String, ContactsObjectV3>) data.getSerializableExtra("map");
                adapter.refreshSelectdMap(map);
            }
        }
    }

    @Override
    protected void updateHeaderView(String shopId, boolean isNeedAdd) {
        // Only the master row has its icon updated; isNeedAdd true means the contact is now
        // unselected, so the unchecked icon is shown.
        if (null != master && master.getShopId().equals(shopId)) {
            search_layout_master_item_selecte.setImageResource(isNeedAdd ? R.mipmap.group_create_nomal
                    : R.mipmap.btn_retransmit_check);
        }
    }

    @Override
    protected void updateHeaderViewFromSearch(ContactsObjectV3 object, boolean isNeedAdd) {
        // Same rule as updateHeaderView, for a change made from the search view, matched by the
        // object's shop id.
        if (null != master && master.getShopId().equals(object.getShopId())) {
            search_layout_master_item_selecte.setImageResource(isNeedAdd ? R.mipmap.group_create_nomal
                    : R.mipmap.btn_retransmit_check);
        }
    }

    @Override
    protected ContactsBaseAdapter getAdapter() {
        // Created once and reused, so its selection maps persist across calls; initUI and onClick
        // read the field directly and rely on it being set.
        if (adapter == null) {
            adapter = new ContactsSelectAdapter(this, ContactsBaseAdapter$Model.MODEL_FIREND, 300);
        }
        return adapter;
    }

    @Override
    protected ContactsBaseAdapter getSearchAdapter() {
        // A new search adapter is built on every call.
        return new ContactsSearchLocalAdapter(this, ContactsBaseAdapter$Model.MODEL_FIREND);
    }

    private View search_layout_master;
    private ImageView search_layout_master_item_selecte = null;
    private TextView search_layout_master_item_name;
    private TextView search_contacts_adapter_item_title = null;
    private CircleImageView search_layout_master_item_img = null;

    @Override
    protected View initHeaderView() {
        // Inflated without a parent, and each header view is looked up and wired to this
        // activity's onClick.
        View header = getLayoutInflater().inflate(R.layout.layout_contacts_header, null);
        search_layout_now = header.findViewById(R.id.search_layout_now);
        search_layout_master = header.findViewById(R.id.search_layout_master);
        search_layout_face = header.findViewById(R.id.search_layout_face);
        search_layout_master_item_name = (TextView) header.findViewById(R.id.search_layout_master_item_name);
        search_contacts_adapter_item_title = (TextView) header.findViewById(R.id.search_contacts_adapter_item_title);
        search_layout_master_item_img = (CircleImageView) header.findViewById(R.id.search_layout_master_item_img);
        search_layout_master_item_selecte = (ImageView) header.findViewById(R.id.search_layout_master_item_selecte);

        search_layout_master.setOnClickListener(this);
        search_layout_now.setOnClickListener(this);
        search_layout_face.setOnClickListener(this);

        // From a single chat only the master row stays, because the group-list and face-to-face
        // entries are hidden.
        if (isFromSingleChat) {
            search_layout_now.setVisibility(View.GONE);
            search_layout_face.setVisibility(View.GONE);
        }

        return header;
    }

    @Override
    protected void emptyBtnClick() {
        // The empty-state button leads to adding a friend.
        AddFriendActivity.startActivity(this);
    }

    @Override
    protected int getEmptyViewIconResId() {
        return R.mipmap.contact_select_empty_icon;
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
