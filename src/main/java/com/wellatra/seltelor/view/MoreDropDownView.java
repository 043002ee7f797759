/*
 * A toolbar "more" button: a centred icon with a small red badge, backed by a
 * MoreMenuListPopWindow. The public methods change the popup's items or the badge. Popup item
 * clicks return through MoreDropDownItemClickListener into onMenuItemClick, which passes them to
 * whichever listener style the caller set. While attached to a window, the view holds a registered
 * UnReadMsgCountReceiver; on detach it unregisters it. In edit mode init builds nothing, which is
 * why every method null-checks its fields.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.common.Constants;
import com.wellatra.seltelor.entities.MoreItemDataObject;
import com.wellatra.seltelor.home.receiver.UnReadMsgCountReceiver;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.MoreMenuListPopWindow;

import java.util.HashMap;

public class MoreDropDownView extends RelativeLayout {
    MoreMenuListPopWindow moreMenuListPopWindow;
    String pageName;
    HashMap<String, String> map;
    private BadgeView newMsgBadgeView;
    private ImageView iconImgView;
    private UnReadMsgCountReceiver unReadMsgCountReceiver;
    private OnItemClickListener onItemClickListener;
    private AdapterView.OnItemClickListener adapterItemClickListener;

    public MoreDropDownView(Context context) {
        super(context);
        init();
    }

    public MoreDropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The layout editor preview gets an empty view; the popup, icon and badge stay null.
        if (isInEditMode()) {
            return;
        }
        moreMenuListPopWindow = new MoreMenuListPopWindow(getContext());
        iconImgView = new ImageView(getContext());
        iconImgView.setImageResource(R.drawable.common_navigation_more);
        iconImgView.setScaleType(ImageView.ScaleType.CENTER);
        // The minimum size of 45 by 50 dp keeps the tap area large whatever icon is set.
        iconImgView.setMinimumWidth(DensityUtil.dp2px(getContext(), 45.0F));
        iconImgView.setMinimumHeight(DensityUtil.dp2px(getContext(), 50.0F));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(iconImgView, layoutParams);

        // The badge is a 7dp square with 1px text.
        int badgeViewSize = DensityUtil.dp2px(getContext(), 7.0F);
        newMsgBadgeView = new BadgeView(getContext(), iconImgView);
        newMsgBadgeView.setWidth(badgeViewSize);
        newMsgBadgeView.setHeight(badgeViewSize);
        newMsgBadgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        newMsgBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0F);
        newMsgBadgeView.setBadgeMargin(DensityUtil.dp2px(getContext(), 6.0F), DensityUtil.dp2px(getContext(), 13.0F));
        newMsgBadgeView.setBackgroundResource(R.drawable.badgeview_red_background);
        newMsgBadgeView.setGravity(Gravity.CENTER);

        // Routes the popup's clicks and dismissal back into onMenuItemClick and onMenuDismiss.
        MoreDropDownItemClickListener itemClickListener = new MoreDropDownItemClickListener(this);
        moreMenuListPopWindow.setOnItemClickListener(itemClickListener);
        moreMenuListPopWindow.setOnDismissListener(itemClickListener);
        setOnClickListener(new MoreDropDownClickListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check stops a repeated attach from registering a second receiver.
        if (!isInEditMode() && unReadMsgCountReceiver == null) {
            unReadMsgCountReceiver = UnReadMsgCountReceiver.registerUnReadMsgCountReceiver(getContext(),
                    Constants.ACTION.ACTION_TABHOST_MESSAGE_UPDATE, null, false);
            unReadMsgCountReceiver.setOnUnReadMsgCountListener(new MoreDropDownUnReadListener(this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The field is cleared after unregistering so a later reattach registers afresh.
        if (unReadMsgCountReceiver != null) {
            UnReadMsgCountReceiver.unRegisterNewMsgReceiver(getContext(), unReadMsgCountReceiver);
            unReadMsgCountReceiver = null;
        }
        super.onDetachedFromWindow();
    }

    public void setIcon(int iconResId) {
        if (iconImgView != null) {
            iconImgView.setImageResource(iconResId);
        }
    }

    /**
     * Drops the badge for good: after this, showBubble and hideBubble find null and do nothing.
     */
    public void disabledBubbleTip() {
        if (newMsgBadgeView != null) {
            newMsgBadgeView.hide();
            newMsgBadgeView = null;
        }
    }

    public void showBubble() {
        if (newMsgBadgeView != null) {
            newMsgBadgeView.show();
        }
    }

    public void hideBubble() {
        if (newMsgBadgeView != null) {
            newMsgBadgeView.hide();
        }
    }

    public void showMenu() {
        if (moreMenuListPopWindow != null) {
            moreMenuListPopWindow.showDrawDownMenu(iconImgView);
        }
    }

    public void replaceMenu(int index, int iconResId, String name) {
        if (moreMenuListPopWindow != null) {
            moreMenuListPopWindow.replaceMenu(index, iconResId, name, true);
        }
    }

    public void addMenu(int iconResId, String name) {
        if (moreMenuListPopWindow != null) {
            moreMenuListPopWindow.addMenu(iconResId, name, true);
        }
    }

    public void clearMenu() {
        if (moreMenuListPopWindow != null) {
            moreMenuListPopWindow.clearMenu();
        }
    }

    public void setMenuTxtColor(int color) {
        if (moreMenuListPopWindow != null) {
            moreMenuListPopWindow.setMenuTxtColor(color);
        }
    }

    /**
     * Hands the listener straight to the popup, which init had given the internal listener that
     * feeds onMenuItemClick.
     */
    public void setOnItemClickListener(MoreMenuListPopWindow.OnItemClickListener listener) {
        if (moreMenuListPopWindow != null) {
            moreMenuListPopWindow.setOnItemClickListener(listener);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.adapterItemClickListener = listener;
    }

    void onMenuItemClick(int iconResId, String name, int position) {
        if (onItemClickListener != null) {
            // The data object carries only the item name. All five callbacks fire on every click,
            // so a subclass overrides just the ones it needs.
            MoreItemDataObject object = new MoreItemDataObject();
            object.setItemText(name);
            onItemClickListener.OnItemClick(iconImgView, position, name);
            onItemClickListener.onItemClick(iconImgView, position);
            onItemClickListener.onItemClick(this, iconResId, position);
            onItemClickListener.onItemClick(object);
            onItemClickListener.onItemClickListener(name, position);
        }
        if (adapterItemClickListener != null) {
            // The adapter-style listener gets a null parent, and iconResId is passed in the id
            // argument.
            adapterItemClickListener.onItemClick(null, iconImgView, position, iconResId);
        }
    }

    void onMenuDismiss() {
        if (onItemClickListener != null) {
            onItemClickListener.OnDismiss();
        }
    }

    /**
     * Every callback has an empty default, so subclasses override only what they use; OnDismiss
     * runs when the popup closes.
     */
    public abstract static class OnItemClickListener {

        public void OnItemClick(View v, int position, Object tag) {
        }

        public void onItemClick(View v, int position) {
        }

        public void onItemClick(MoreDropDownView view, int itemid, int position) {
        }

        public void onItemClick(MoreItemDataObject object) {
        }

        public void onItemClickListener(Object obj, int index) {
        }

        public void OnDismiss() {
        }
    }
}
