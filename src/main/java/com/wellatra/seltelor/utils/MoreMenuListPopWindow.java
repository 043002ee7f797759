package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MoreMenuListAdapter;
import com.wellatra.seltelor.common.Constants;
import com.wellatra.seltelor.entities.MenuInfo;
import com.wellatra.seltelor.view.CustomPopupWindow;

/**
 * The "more" drop-down menu of the title bars (view.MoreDropDownView): a list of icon + text
 * entries shown under the anchor, growing out of its top right corner and shrinking back before
 * the window goes away. The entries are kept in a MoreMenuListAdapter; the "消息" entry carries
 * the unread message count as its badge.
 */
public class MoreMenuListPopWindow {

    /** Label of the message entry, the one whose badge shows the unread count. */
    private static final String MESSAGE_MENU_NAME = "消息";
    /**
     * One value times the grow, the shrink and the dismiss delay, so the window stays up for the
     * whole shrink; change them together.
     */
    private static final long ANIM_DURATION = 200;
    /**
     * The window width, the right-alignment offset and the pivot of both animations all derive
     * from this; they must agree or the list grows from the wrong corner.
     */
    private static final float MENU_WIDTH_DP = 150.0F;

    final Context context;
    final MoreMenuListAdapter moreMenuListAdapter;
    OnItemClickListener onItemClickListener;
    private PopupWindow.OnDismissListener onDismissListener;
    /** True while the show or hide animation runs. */
    boolean isAniming;

    private CustomPopupWindow popupWindow;
    private ListView menuListView;
    private String newMsgTip;

    /**
     * The context must be an Activity; the cast throws ClassCastException otherwise.
     */
    public MoreMenuListPopWindow(Context context) {
        this.context = context;
        this.moreMenuListAdapter = new MoreMenuListAdapter((Activity) context);
    }

    /**
     * Builds the window once, on the first show. onDismissListener is read only here, so
     * setOnDismissListener has to come before the first show to reach the window.
     */
    private void initPopWindow() {
        if (popupWindow != null) {
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_menu, null);
        menuListView = (ListView) contentView.findViewById(R.id.menuListView);
        View bgView = contentView.findViewById(R.id.bgView);
        bgView.setVisibility(View.GONE);
        menuListView.setBackgroundColor(Color.WHITE);
        menuListView.setAdapter(moreMenuListAdapter);
        menuListView.setOnItemClickListener(new MoreMenuItemClickListener(this));
        popupWindow = new CustomPopupWindow(contentView,
                DensityUtil.dp2px(context, MENU_WIDTH_DP), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // No window animation: the list's own scale and alpha animation is the only one.
        popupWindow.setAnimationStyle(0);
        // A background drawable is needed for outside touches to dismiss the window on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The hide animation runs first; the window itself goes once it has finished.
        popupWindow.setDelayDismiss(ANIM_DURATION);
        popupWindow.setOnDismissBeforeListener(new MoreMenuDismissBeforeListener(this));
        popupWindow.setOnDismissListener(onDismissListener);
    }

    /** Shows the menu under the anchor, right-aligned with it. */
    public void showDrawDownMenu(View anchor) {
        // Without an anchor or any entry nothing pops up, so an empty menu never shows as a bare
        // window.
        if (anchor == null || moreMenuListAdapter.getCount() == 0) {
            return;
        }
        initPopWindow();
        // A second call while showing does nothing and leaves the running grow animation alone.
        if (popupWindow.isShowing()) {
            return;
        }
        // A negative offset that lines up the right edges. With density 2 the menu is 300 px; a 96
        // px anchor gives xoff = 96 - 300 = -204.
        int xoff = anchor.getWidth() - DensityUtil.dp2px(context, MENU_WIDTH_DP);
        popupWindow.showAsDropDown(anchor, xoff, 0);
        showAnim();
    }

    private void showAnim() {
        if (menuListView == null) {
            return;
        }
        ViewUtils.measureView(menuListView);
        // Pivot at the top right corner (x = menu width, y = 0), so the list grows out of the
        // anchor's corner.
        ViewHelper.setPivotX(menuListView, DensityUtil.dp2px(context, MENU_WIDTH_DP));
        ViewHelper.setPivotY(menuListView, 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(ObjectAnimator.ofFloat(menuListView, "scaleX", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(menuListView, "scaleY", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(menuListView, "alpha", 0.0F, 1.0F));
        animSet.setDuration(ANIM_DURATION);
        animSet.addListener(new MoreMenuIdleAnimListener(this));
        animSet.start();
    }

    /** Shrinks the list back into the corner; called just before the window is dismissed. */
    void hiddenAnim() {
        // menuListView is null only before the first initPopWindow, when no window has shown.
        if (menuListView == null) {
            return;
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(ObjectAnimator.ofFloat(menuListView, "scaleX", 1.0F, 0.0F),
                ObjectAnimator.ofFloat(menuListView, "scaleY", 1.0F, 0.0F),
                ObjectAnimator.ofFloat(menuListView, "alpha", 1.0F, 0.0F));
        animSet.setDuration(ANIM_DURATION);
        animSet.addListener(new MoreMenuNoopAnimListener(this));
        animSet.start();
    }

    public void dismissPopWin() {
        // Does nothing when the menu has never been built or is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /** Replaces the entry at index; an index outside the list appends the entry instead. */
    public void replaceMenu(int index, int iconResId, String name, boolean isNeedLoginClick) {
        MenuInfo info = new MenuInfo(iconResId, name, isNeedLoginClick);
        // The badge is set before the entry is stored, so a message entry added after the count
        // arrived shows it at once.
        applyTip(info);
        // A negative index also appends.
        if (index >= 0 && index < moreMenuListAdapter.getDataList().size()) {
            moreMenuListAdapter.getDataList().set(index, info);
        } else {
            moreMenuListAdapter.getDataList().add(info);
        }
        moreMenuListAdapter.notifyDataSetChanged();
    }

    public void addMenu(int iconResId, String name, boolean isNeedLoginClick) {
        MenuInfo info = new MenuInfo(iconResId, name, isNeedLoginClick);
        // Every entry named MESSAGE_MENU_NAME gets the badge, duplicates included.
        applyTip(info);
        moreMenuListAdapter.getDataList().add(info);
        moreMenuListAdapter.notifyDataSetChanged();
    }

    public void clearMenu() {
        moreMenuListAdapter.getDataList().clear();
        moreMenuListAdapter.notifyDataSetChanged();
    }

    /** Text colour resource id of the entries; 0 restores the default grey. */
    public void setMenuTxtColor(int colorResId) {
        moreMenuListAdapter.setTxtColorResId(colorResId);
        moreMenuListAdapter.notifyDataSetChanged();
    }

    /**
     * Called when an unread count broadcast arrives (kind is its action): the message entry's
     * badge shows the last unread count sent through MessageReceiverUtil, none when it is 0.
     */
    public void showNewMsgTip(String kind) {
        // An empty kind counts as the message update; any other action leaves the badge as it is.
        String action = Util.isEmpty(kind) ? Constants.ACTION.ACTION_TABHOST_MESSAGE_UPDATE : kind;
        if (!Constants.ACTION.ACTION_TABHOST_MESSAGE_UPDATE.equals(action)) {
            return;
        }
        int count = MessageReceiverUtil.getLastCount(action);
        // 0 or less gives no badge, 1 to 99 shows the number, more shows "99+" (150 gives "99+").
        newMsgTip = count <= 0 ? null : (count > 99 ? "99+" : String.valueOf(count));
        // Applied to every entry, because the message entry may have been added before this count
        // arrived.
        for (MenuInfo info : moreMenuListAdapter.getDataList()) {
            applyTip(info);
        }
        moreMenuListAdapter.notifyDataSetChanged();
    }

    private void applyTip(MenuInfo info) {
        if (info != null && MESSAGE_MENU_NAME.equals(info.getMenuName())) {
            info.setCount(newMsgTip);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int iconResId, String name, int position);
    }
}
