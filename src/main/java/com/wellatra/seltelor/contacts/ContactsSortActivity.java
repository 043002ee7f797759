/*
 * Shows contacts ranked by contribution. A two-tab slide menu chooses count or amount, and a
 * drop-down chooses how many top entries to load: 10, 20 or 50. Every change of tab or limit goes
 * through refreshPartnerList, which queues a LoadContactsSortTask with the current
 * isSortByConttivutionNumb and listMaxValue. refreshUI receives the result under
 * LOAD_CONTACTS_LIST_REFRESH_TASK_ID and replaces the adapter's list. isLoading and reloadPending
 * allow one load at a time and fold any changes made during a load into a single reload with the
 * latest settings. Tapping a row opens a consult screen chosen by the contact's role.
 */
package com.wellatra.seltelor.contacts;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ContactsSortAdapter;
import com.wellatra.seltelor.adapters.CustomerManagerSlideAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.contacts.task.LoadContactsSortTask;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.CustomerManagerSlideListObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.market.ConsultTransitActivity;
import com.wellatra.seltelor.utils.ListSort;
import com.wellatra.seltelor.view.SlideGuideMenu;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/*
* @Description 联系人排序
* @Packages com.wellatra.seltelor.contacts
*/
public class ContactsSortActivity extends BaseActivity {

    /**
     * Id given to the sort task and matched in refreshUI.
     */
    protected final int LOAD_CONTACTS_LIST_REFRESH_TASK_ID = 1001;
    private ImageView common_toplayout_back = null;
    TextView common_toplayout_right = null;

    RelativeLayout valueLayout;
    private SlideGuideMenu goods_slide_menu = null;
    private PullToRefreshListView listview = null;
    private ListView valueListview;
    ContactsSortAdapter adapter;

    ContactsOperation operation;
    /**
     * Set while a sort task is queued and its result not yet handled.
     */
    protected boolean isLoading;
    /**
     * Set when a tab or limit change arrives during a load; refreshUI then discards that load's
     * result and starts another.
     */
    private boolean reloadPending;

    CustomerManagerSlideAdapter valueAdapter;

    List<CustomerManagerSlideListObject> valueList = new ArrayList<CustomerManagerSlideListObject>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ContactsSortActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initUI() {
        common_toplayout_back = (ImageView) findViewById(R.id.common_toplayout_back);
        common_toplayout_right = (TextView) findViewById(R.id.common_toplayout_right);
        valueLayout = (RelativeLayout) findViewById(R.id.goods_datas_popwindow_parent_layout_id);
        goods_slide_menu = (SlideGuideMenu) findViewById(R.id.goods_slide_menu);
        listview = (PullToRefreshListView) findViewById(R.id.contacts_sort_listview);
        valueListview = (ListView) findViewById(R.id.goods_data_value_listview);

        operation = new ContactsOperation();

        // The initial label matches the default listMaxValue of 10 and the preselected TOP10
        // option.
        common_toplayout_right.setText("TOP10");

        common_toplayout_right.setCompoundDrawablePadding(1);
        common_toplayout_right.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.font_bottom), null);

        common_toplayout_back.setOnClickListener(this);
        valueLayout.setOnClickListener(this);
        common_toplayout_right.setOnClickListener(this);

        // The value list and main list are built before the slide menu, whose setup starts the
        // first load.
        initValueView();
        initListView();
        initSlideMenu();
    }

    /**
     * Number of top entries requested; only the drop-down changes it, to 10, 20 or 50.
     */
    int listMaxValue = 10;
    /**
     * True for the count tab, false for the amount tab; it is also sent to the task and sets the
     * adapter's highlight side.
     */
    boolean isSortByConttivutionNumb = true;

    @Override
    public void refreshUI(int what, MSG obj) {
        super.refreshUI(what, obj);
        switch (what) {
            case LOAD_CONTACTS_LIST_REFRESH_TASK_ID:
                // E.g. TOP10 by count is loading and the user picks TOP20: the TOP10 result is
                // dropped here and a TOP20 load starts. Several changes during one load lead to a
                // single reload with the last values.
                if (reloadPending) {
                    // The tab or TOP choice changed during this load; drop this result and load again.
                    isLoading = false;
                    // isLoading is cleared first; otherwise refreshPartnerList would only set
                    // reloadPending again and no load would start.
                    refreshPartnerList();
                    break;
                }
                // A failed load leaves the previous list on screen; a successful one clears it
                // first, so a null or empty result shows an empty list.
                if (obj.getIsSuccess()) {
                    List<ContactsObjectV3> lists = (List<ContactsObjectV3>) obj.getObj();
                    adapter.getDataList().clear();
                    if (lists != null && lists.size() > 0) {
                        // The highlight side follows the tab selected when the result arrives.
                        if (isSortByConttivutionNumb) {
                            adapter.setOrangeLeft(true);
                        } else {
                            adapter.setOrangeLeft(false);
                        }
                        adapter.getDataList().addAll(lists);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Cleared on success and failure alike, so later changes can load.
                isLoading = false;
                break;
        }
    }

    ListSort<ContactsObjectV3> listSort = new ListSort<ContactsObjectV3>();

    int selectedIndex = -1;

    private void initSlideMenu() {
        List<String> menuNames = new ArrayList<String>();
        menuNames.add("贡献数");
        menuNames.add("贡献金额");

        goods_slide_menu.setMenuNameList(menuNames);
        goods_slide_menu.loadMenu();

        goods_slide_menu.setOnSlideGuideClick(new SlideGuideMenu.OnSlideGuideClick() {
            @Override
            public void onSlideGuideClick(int position) {
                switchFragment(position);
            }
        });

        // Invoking the click callback for tab 0 directly selects the count sort and starts the
        // first load.
        goods_slide_menu.getOnSlideGuideClick().onSlideGuideClick(0);
    }

    final void switchFragment(int i) {
        // Index 0 sorts by count; any other index sorts by amount.
        isSortByConttivutionNumb = i == 0 ? true : false;
        refreshPartnerList();
    }

    protected void refreshPartnerList() {
        // If a load is in progress, tab or TOP changes are remembered and loaded once the
        // running load finishes.
        if (!isLoading) {
            isLoading = true;
            // Cleared as this load starts, since the load already uses the latest settings.
            reloadPending = false;
            execuTask(new LoadContactsSortTask(LOAD_CONTACTS_LIST_REFRESH_TASK_ID, isSortByConttivutionNumb, listMaxValue));
        } else {
            reloadPending = true;
        }
    }

    private void initListView() {
        adapter = new ContactsSortAdapter(this);
        listview.getRefreshableView().setAdapter(adapter);
        listview.getRefreshableView().setDivider(null);
        listview.getRefreshableView().setCacheColorHint(0);
        listview.setMode(PullToRefreshBase.Mode.DISABLED);
        listview.setVisibility(View.VISIBLE);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getAdapter().getItem(position);
                // Only ContactsObjectV3 items are handled; any other item type is ignored.
                if (item instanceof ContactsObjectV3) {
                    ContactsObjectV3 obj = (ContactsObjectV3) item;
                    // Role flags are tested in the order self, friend, master, partner; a contact
                    // with none set opens nothing.
                    if (obj.isMySelf()) {
                        ConsultTransitActivity.startActivityMySelf(ContactsSortActivity.this);
                    } else if (obj.isFriend()) {
                        ConsultTransitActivity.startActivityMDer(ContactsSortActivity.this, obj.getShopId());
                    } else if (obj.isMaster()) {
                        ConsultTransitActivity.startActivityMaster(ContactsSortActivity.this, obj.getShopId());
                    } else if (obj.isPartner()) {
                        ConsultTransitActivity.startActivityPartner(ContactsSortActivity.this, obj.getShopId());
                    }
                }
            }
        });
    }

    private AdapterView.OnItemClickListener channel_onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // A row without a tag is ignored and leaves the drop-down open.
            if (null != view.getTag()) {
                // Tapping the option that is already selected only closes the drop-down, with no
                // reload.
                if (!((CustomerManagerSlideListObject) view.getTag()).isSelected()) {
                    ((CustomerManagerSlideListObject) view.getTag()).setSelected(true);
                    for (CustomerManagerSlideListObject obj : valueList) {
                        // Options are compared by count string; every other option is deselected,
                        // so only the tapped one stays selected.
                        if (!obj.getCount().equals(((CustomerManagerSlideListObject) view.getTag()).getCount())) {
                            obj.setSelected(false);
                        }
                    }
                    // 按所选的 TOP 数量重新加载列表
                    listMaxValue = Integer.parseInt(((CustomerManagerSlideListObject) view.getTag()).getCount());
                    // E.g. choosing TOP20 parses 20 into listMaxValue and sets the title button
                    // text to TOP20 before the reload.
                    common_toplayout_right.setText(((CustomerManagerSlideListObject) view.getTag()).getTitle());
                    valueAdapter.notifyDataSetChanged();
                    refreshPartnerList();
                }
                dismissValueLayout();
            }
        }
    };

    private void initValueView() {
        valueAdapter = new CustomerManagerSlideAdapter(this);
        valueAdapter.setNoShowCount(false);
        valueListview.setAdapter(valueAdapter);
        valueListview.setOnItemClickListener(channel_onItemClickListener);
        // Options are built after the adapter is attached, because refreshValueListStrings hands
        // the list to it.
        refreshValueListStrings();
    }

    private void refreshValueListStrings() {
        // Clearing first keeps the list at three entries if this runs again.
        if (valueList.size() > 0)
            valueList.clear();
        CustomerManagerSlideListObject obj10 = new CustomerManagerSlideListObject(), obj20 = new CustomerManagerSlideListObject(), obj50 = new CustomerManagerSlideListObject();

        obj10.setTitle("TOP10");
        obj20.setTitle("TOP20");
        obj50.setTitle("TOP50");

        obj10.setCount("10");
        obj20.setCount("20");
        obj50.setCount("50");

        // TOP10 is preselected to match the default listMaxValue.
        obj10.setSelected(true);
        obj20.setSelected(false);
        obj50.setSelected(false);

        obj10.setChannel(true);
        obj20.setChannel(true);
        obj50.setChannel(true);

        valueList.add(obj10);
        valueList.add(obj20);
        valueList.add(obj50);

        valueAdapter.setListAndNotifyDataSetChanged(valueList);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_contacts_sort;
    }

    private void showValueListView() {
        common_toplayout_right.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.font_top), null);
        AnimatorSet set = new AnimatorSet();
        // Slides the list down from one measured height above its place over 300 ms; the layout
        // becomes visible when the animation starts, and the arrow icon switches to font_top.
        set.playTogether(ObjectAnimator.ofFloat(valueListview, "translationY", -valueListview.getMeasuredHeight(), 0));
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                valueLayout.setVisibility(View.VISIBLE);
            }
        });
        set.start();

    }

    final void dismissValueLayout() {
        common_toplayout_right.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.font_bottom), null);
        AnimatorSet set = new AnimatorSet();
        // The reverse slide; the layout is hidden only when the animation ends, and INVISIBLE is
        // the state onClick tests to decide whether to open the drop-down.
        set.playTogether(ObjectAnimator.ofFloat(valueListview, "translationY", 0, -valueListview.getMeasuredHeight()));
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                valueLayout.setVisibility(View.INVISIBLE);
            }
        });
        set.start();
    }

    private void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.common_toplayout_back) {
            back();
        } else if (v.getId() == R.id.goods_datas_popwindow_parent_layout_id) {
            // Tapping the area around the drop-down closes it.
            dismissValueLayout();
        } else if (v.getId() == R.id.common_toplayout_right) {
            // The title button opens the drop-down only from INVISIBLE; any other visibility
            // closes it.
            if (valueLayout.getVisibility() == View.INVISIBLE) {
                showValueListView();
            } else {
                dismissValueLayout();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key-down finishes the screen and is consumed; all other events go to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                back();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
