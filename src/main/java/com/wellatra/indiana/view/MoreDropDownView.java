/*
 * Builds a RelativeLayout that holds a centred icon, a small red badge attached to that icon, and
 * a MoreMenuListPopWindow. Menu methods forward to the popup, and showMenu opens it anchored at
 * the icon. A ShowMenuClickListener built with this view is installed as the click listener. The
 * icon, badge and popup are created only outside edit mode, so each public method checks for null
 * and does nothing in the layout editor. After disabledBubbleTip drops the badge, showBubble and
 * hideBubble have no effect.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.MoreMenuListPopWindow;

/**
 * 描述：有更多下拉菜单的View
 */
public class MoreDropDownView extends RelativeLayout{
    private BadgeView newMsgBadgeView;//气泡
    private MoreMenuListPopWindow moreMenuListPopWindow;

    private ImageView iconImgView;//图标Img
    /**
     * This icon is used when there are no attrs (the one-argument constructor) or when no icon
     * resource is given.
     */
    private final int DEFAULT_ICON_RES_ID = R.drawable.icon_more_menu;//默认的图标资源
    private int iconResId = DEFAULT_ICON_RES_ID;

    public MoreDropDownView(Context context){
        super(context);
        init();
    }

    public MoreDropDownView(Context context, AttributeSet attrs){
        super(context, attrs);
        // Attributes are read before init because init builds the ImageView from iconResId.
        initAttrs(attrs);
        init();
    }

    /** 属性 */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.moreDropDownView);
        iconResId = typedArray.getResourceId(R.styleable.slideguide_menuIcons, DEFAULT_ICON_RES_ID);
        typedArray.recycle();
    }

    public MoreDropDownView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initAttrs(attrs);
        init();
    }

    private void init(){
        // In the layout preview no children or popup are created, which leaves every field null.
        if (!isInEditMode()) {
            moreMenuListPopWindow = new MoreMenuListPopWindow(getContext());

            iconImgView = new ImageView(getContext());
            iconImgView.setImageResource(iconResId);
            iconImgView.setScaleType(ImageView.ScaleType.CENTER);
            // The minimum size of 45 by 50 dp makes the tappable area larger than the icon, and
            // ScaleType.CENTER keeps the icon unscaled in the middle.
            iconImgView.setMinimumWidth(DensityUtil.dp2px(getContext(), 45.0F));
            iconImgView.setMinimumHeight(DensityUtil.dp2px(getContext(), 50.0F));
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.addView(iconImgView,layoutParams);

            // The badge is a 7dp square with 1px text, so it shows as a plain red dot rather than
            // a count.
            int badgeViewSize = DensityUtil.dp2px(getContext(), 7.0F);
            // 初始化气泡
            newMsgBadgeView = new BadgeView(getContext(), iconImgView, badgeViewSize,badgeViewSize);
            newMsgBadgeView.setBadgePosition(2);
            newMsgBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,1.0F);
            newMsgBadgeView.setBadgeMargin(DensityUtil.dp2px(getContext(), 6.0F), DensityUtil.dp2px(getContext(), 13.0F));
            newMsgBadgeView.setBackgroundResource(R.drawable.badgeview_red_background);
            newMsgBadgeView.setGravity(Gravity.CENTER);

            setOnClickListener(new ShowMenuClickListener(this));
        }
    }

    /**
     * This changes only the displayed image; iconResId keeps the value read from attributes.
     */
    public void setIcon(int iconResId){
        if(iconImgView != null ) {
            iconImgView.setImageResource(iconResId);
        }
    }

    /**
     * 移除气泡
     */
    public void disabledBubbleTip(){
        // Nulling the reference after hiding makes the badge permanent gone: showBubble and
        // hideBubble become no-ops.
        if(newMsgBadgeView != null ) {
            newMsgBadgeView.hide();
            newMsgBadgeView = null;
        }
    }

    public void showMenu(){
        if(moreMenuListPopWindow != null ) {
            // The icon rather than the whole layout is passed as the anchor.
            moreMenuListPopWindow.showDrawDownMenu(iconImgView);
        }
    }

    /**
     * 替代菜单
     */
    public void replaceMenu(int menuId, int iconResId, String name) {
        // This overload makes the replaced item visible by default.
        replaceMenu(menuId, iconResId, name,true);
    }
    public void replaceMenu(int menuId, int iconResId, String name, boolean isShow) {
        if(moreMenuListPopWindow != null) {
            moreMenuListPopWindow.replaceMenu(menuId, iconResId, name,isShow);
        }
    }

    /**
     * 添加菜单
     */
    public void addMenu(int menuId,String name){
        if(moreMenuListPopWindow != null ) {
            moreMenuListPopWindow.addMenu(menuId, name,true);
        }
    }
    public void addMenu(int menuId,String name,boolean isShow){
        if(moreMenuListPopWindow != null ) {
            moreMenuListPopWindow.addMenu(menuId, name,isShow);
        }
    }

    /**
     * 添加菜单
     */
    public void addMenu(int menuId,int iconResId,String menuName){
        if(moreMenuListPopWindow != null ) {
            moreMenuListPopWindow.addMenu(menuId,iconResId,menuName,true);
        }
    }
    public void addMenu(int menuId,int iconResId,String menuName,boolean isShow){
        if(moreMenuListPopWindow != null ) {
            moreMenuListPopWindow.addMenu(menuId,iconResId,menuName,isShow);
        }
    }

    /**
     * 清除菜单
     */
    public void clearMenu(){
        if(moreMenuListPopWindow != null ) {
            moreMenuListPopWindow.clearMenu();
        }
    }

    public void setMenuTxtColor(int color) {
        if(moreMenuListPopWindow != null ) {
            moreMenuListPopWindow.setMenuTxtColor( color);
        }
    }

    public void setOnItemClickListener(MoreMenuListPopWindow.OnItemClickListener onItemClickListener){
        if(moreMenuListPopWindow != null ) {
            moreMenuListPopWindow.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * This adds no methods; any implementation can be passed to setOnItemClickListener because it
     * extends the popup's listener type.
     */
    public interface OnItemClickListener extends MoreMenuListPopWindow.OnItemClickListener {
    }

    public void hideBubble() {
        if (newMsgBadgeView != null ) {
            newMsgBadgeView.hide();
        }
    }

    /**
     * This does nothing if disabledBubbleTip has already run or in edit mode.
     */
    public void showBubble() {
        if (newMsgBadgeView != null ) {
            newMsgBadgeView.show();
        }
    }
}
