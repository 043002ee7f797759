/*
 * Menu bar of equal-width radio-button items with a drawable slider that moves to the chosen item,
 * optional badge text over items, and fragment switching into a container view. Icons, names and
 * fragment class names come from XML attributes or from lists set in code, and loadMenu turns them
 * into one item layout per entry. onLayout places the slider under the default item on the first
 * layout after each loadMenu. Selecting an item calls selectTab, which records the target bounds
 * and sends message 1 to mHandler; move() then shifts the slider by at most SPEED pixels per call
 * until it reaches the target.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellatra.seltelor.R;

import java.util.ArrayList;
import java.util.List;

public class SlideGuideMenu extends FrameLayout {

    /**
     * Largest distance, in pixels, the slider moves on one move() call.
     */
    private static final int SPEED = 50;

    /**
     * Radio buttons in menu order; button i is item i, and its parent is that item's layout.
     */
    List<RadioButton> radioButtonList = new ArrayList<RadioButton>();
    Fragment[] fragments;
    SlideGuideClick slideGuideClick;
    Drawable sliderDrawable;
    /**
     * Item that loadMenu checks and onLayout places the slider under; setSelected updates it.
     */
    int defaultIndex = 0;
    boolean isAniming = false;

    /**
     * Icon and name sources for loadMenu; the longer list decides how many items are built.
     */
    private List<Drawable> menuImageList = new ArrayList<Drawable>();
    private List<String> menuNameList = new ArrayList<String>();
    /**
     * Badge views created on demand by showBubbleTip; position i belongs to menu item i.
     */
    private List<TextView> bubbleTipTxtViewList = new ArrayList<TextView>();
    private LinearLayout menuLayout;
    /**
     * Slider's current bounds and the bounds it is moving to, both in this view's coordinates.
     */
    private Rect mNowRect = new Rect();
    private Rect mEndRect = new Rect();
    private SlideGuideMenuHandler mHandler = new SlideGuideMenuHandler(this);
    private int menuItemHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private int textSize;
    private ColorStateList textColor;
    /**
     * -1 means not set, here and for the other resource ids read from attributes.
     */
    private int menuBgResId = -1;
    private int fragmentViewId = -1;
    private int bubbleTipOffset;
    private int bubbleTipTxtPaddingLeft;
    private int bubbleTipTxtPaddingRight;
    /**
     * True until onLayout has placed the slider after the latest loadMenu.
     */
    private boolean isInit = true;

    public SlideGuideMenu(Context context) {
        super(context);
        // Default text size is 14 sp converted to pixels (42 px at scale 3), because loadMenu
        // applies it in px.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public SlideGuideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        // Inside the layout editor, attributes and arrays are not read and loadMenu is not called.
        if (!isInEditMode()) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.slideguide);
            int menuIconsArrayId = typedArray.getResourceId(R.styleable.slideguide_menuIcons, -1);
            int menuNamesArrayId = typedArray.getResourceId(R.styleable.slideguide_menuNames, -1);
            int fragmentsArrayId = typedArray.getResourceId(R.styleable.slideguide_fragments, -1);
            menuItemHeight = typedArray.getDimensionPixelSize(R.styleable.slideguide_menuItemHeight, menuItemHeight);
            fragmentViewId = typedArray.getResourceId(R.styleable.slideguide_fragmentViewId, -1);
            sliderDrawable = typedArray.getDrawable(R.styleable.slideguide_sliderImg);
            textSize = typedArray.getDimensionPixelSize(R.styleable.slideguide_textSize, textSize);
            textColor = typedArray.getColorStateList(R.styleable.slideguide_textColor);
            menuBgResId = typedArray.getResourceId(R.styleable.slideguide_menuBackground, -1);
            typedArray.recycle();
            if (menuIconsArrayId != -1) {
                TypedArray icons = getResources().obtainTypedArray(menuIconsArrayId);
                for (int i = 0; i < icons.length(); i++) {
                    menuImageList.add(icons.getDrawable(i));
                }
                icons.recycle();
            }
            if (menuNamesArrayId != -1) {
                TypedArray names = getResources().obtainTypedArray(menuNamesArrayId);
                for (int i = 0; i < names.length(); i++) {
                    menuNameList.add(names.getString(i));
                }
                names.recycle();
            }
            // Each entry is a Fragment class name; one instance is created per entry, and
            // switchFragment(i) shows fragments[i].
            if (fragmentsArrayId != -1) {
                TypedArray names = getResources().obtainTypedArray(fragmentsArrayId);
                fragments = new Fragment[names.length()];
                for (int i = 0; i < names.length(); i++) {
                    fragments[i] = Fragment.instantiate(context, names.getString(i));
                }
                names.recycle();
            }
            loadMenu();
        }
    }

    public void loadMenu() {
        setWillNotDraw(false);
        // Removing all children also drops any badge views added to this layout, which is why the
        // badge list is cleared along with the buttons. isInit is reset so the next layout places
        // the slider again.
        removeAllViews();
        radioButtonList.clear();
        bubbleTipTxtViewList.clear();
        isInit = true;
        menuLayout = new LinearLayout(getContext());
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        menuLayout.setGravity(Gravity.CENTER_VERTICAL);
        if (menuBgResId != -1) {
            menuLayout.setBackgroundResource(menuBgResId);
        }
        addView(menuLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, menuItemHeight));
        // With 4 icons and 3 names, four items are built, and the fourth gets an icon but no text.
        int count = Math.max(menuImageList.size(), menuNameList.size());
        for (int i = 0; i < count; i++) {
            RadioButton btn = new RadioButton(getContext());
            // The transparent button drawable hides the radio circle, leaving the icon above the
            // text.
            btn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            btn.setGravity(Gravity.CENTER);
            btn.setTag(String.valueOf(i));
            if (i < menuImageList.size()) {
                btn.setCompoundDrawablesWithIntrinsicBounds(null, menuImageList.get(i), null, null);
            }
            if (i < menuNameList.size()) {
                btn.setText(menuNameList.get(i));
                // Applied as pixels because textSize already holds a pixel value.
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                if (textColor != null) {
                    btn.setTextColor(textColor);
                }
            }
            // Listeners are attached before the default item is checked below, so that check goes
            // through them.
            btn.setOnCheckedChangeListener(new RadioGroupCheckListener(this));
            btn.setOnClickListener(new SlideGuideMenuItemClickListener(this));
            LinearLayout itemLayout = new LinearLayout(getContext());
            itemLayout.setGravity(Gravity.CENTER);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.addView(btn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The empty ImageView after the button is the item's right view, returned by
            // getMenuRightView.
            itemLayout.addView(new ImageView(getContext()));
            menuLayout.addView(itemLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            radioButtonList.add(btn);
        }
        // If defaultIndex is past the last item, nothing is checked.
        if (defaultIndex < radioButtonList.size()) {
            radioButtonList.get(defaultIndex).setChecked(true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The item's bounds are only known after layout, so the slider's start position waits for
        // this first pass and is set once per loadMenu.
        if (isInit && defaultIndex < radioButtonList.size()) {
            isInit = false;
            getHitRectByView((View) radioButtonList.get(defaultIndex).getParent(), mNowRect);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // FrameLayout runs onDraw before drawing its children, so the slider appears behind the
        // menu items.
        if (sliderDrawable != null) {
            sliderDrawable.setBounds(mNowRect);
            sliderDrawable.draw(canvas);
        }
    }

    /**
     * getHitRect gives bounds relative to menuLayout; offsetting by menuLayout's position converts
     * them to this view's coordinates, where onDraw paints. A null view leaves rect unchanged.
     */
    private void getHitRectByView(View view, Rect rect) {
        if (view != null) {
            view.getHitRect(rect);
            rect.offset(menuLayout.getLeft(), menuLayout.getTop());
        }
    }

    /**
     * Starts the slide only when a horizontal edge differs, so reselecting the current item sends
     * no message.
     */
    final void selectTab(ViewGroup view) {
        getHitRectByView(view, mEndRect);
        if (mNowRect.left != mEndRect.left || mNowRect.right != mEndRect.right) {
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * One animation step, comparing left edges only. From left 0 to a target of 240, the slider
     * goes to 50, 100, 150 and 200. The fifth call sees a gap of 40, at most SPEED, so it snaps to
     * the target and returns true. While moving, the slider keeps its own width and takes the
     * target's top and bottom.
     */
    final boolean move() {
        if (Math.abs(mNowRect.left - mEndRect.left) <= SPEED) {
            mNowRect.set(mEndRect);
            invalidate();
            return true;
        }
        int way = mNowRect.left < mEndRect.left ? 1 : -1;
        mNowRect.offset(way * SPEED, 0);
        mNowRect.top = mEndRect.top;
        mNowRect.bottom = mEndRect.bottom;
        invalidate();
        return false;
    }

    /**
     * Does nothing unless the view sits in a FragmentActivity, a container id is set and index is
     * within the fragment array. In one transaction, every added fragment is hidden, then the
     * target is added on first use and shown on later calls.
     */
    final void switchFragment(int index) {
        if (getContext() instanceof FragmentActivity && fragmentViewId != -1 && index < fragments.length) {
            FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
            Fragment currFragment = fragments[index];
            if (!currFragment.isAdded()) {
                ft.add(fragmentViewId, currFragment);
            } else {
                ft.show(currFragment);
            }
            ft.commit();
        }
    }

    /**
     * Out-of-range indexes are ignored; a valid index also becomes defaultIndex, so a later
     * loadMenu checks it.
     */
    public void setSelected(int index) {
        if (index < 0 || index >= radioButtonList.size()) {
            return;
        }
        defaultIndex = index;
        RadioButton radioButton = radioButtonList.get(index);
        radioButton.setChecked(true);
        selectTab((ViewGroup) radioButton.getParent());
    }

    public int getMenuCount() {
        return radioButtonList.size();
    }

    public RadioButton getMenuView(int index) {
        if (index >= 0 && index < radioButtonList.size()) {
            return radioButtonList.get(index);
        }
        return null;
    }

    /**
     * Returns the item's last child when it is an ImageView, or null for an invalid index.
     */
    public ImageView getMenuRightView(int index) {
        RadioButton radioButton = getMenuView(index);
        if (radioButton != null) {
            ViewGroup viewParent = (ViewGroup) radioButton.getParent();
            View lastChildView = viewParent.getChildAt(viewParent.getChildCount() - 1);
            if (lastChildView instanceof ImageView) {
                return (ImageView) lastChildView;
            }
        }
        return null;
    }

    public void showRightView(int index, int drawableId) {
        ImageView rightView = getMenuRightView(index);
        if (rightView != null) {
            rightView.setImageResource(drawableId);
        }
    }

    public int getMenuLeft(int index) {
        RadioButton radioButton = getMenuView(index);
        return radioButton == null ? 0 : ((View) radioButton.getParent()).getLeft();
    }

    /**
     * TextView.setTextSize(float) reads the value as sp, unlike the pixel size loadMenu applies.
     */
    public void setAllTextSize(float textSize) {
        for (RadioButton btn : radioButtonList) {
            btn.setTextSize(textSize);
        }
    }

    public float getRadioTextSize() {
        return radioButtonList.get(0).getTextSize();
    }

    /**
     * Badges are created in order for every index up to the requested one. Asking for index 2
     * first also creates hidden badges for 0 and 1.
     */
    public void showBubbleTip(int index, String tipString) {
        RadioButton radioButton = getMenuView(index);
        if (radioButton == null) {
            return;
        }
        while (bubbleTipTxtViewList.size() <= index) {
            TextView bubbleTip = new TextView(getContext());
            // Padding and offset are read when a badge is created, so the setters below only
            // affect badges created afterwards.
            bubbleTip.setPadding(bubbleTipTxtPaddingLeft, 0, bubbleTipTxtPaddingRight, 0);
            bubbleTip.setBackgroundResource(R.drawable.badgeview_red_background);
            bubbleTip.setGravity(Gravity.CENTER);
            bubbleTip.setTextColor(Color.WHITE);
            bubbleTip.setVisibility(View.INVISIBLE);
            // The list size is a valid index here because the loop stops at index, which
            // getMenuView already accepted.
            View itemView = (View) getMenuView(bubbleTipTxtViewList.size()).getParent();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            // The badge starts at the item's centre plus bubbleTipOffset: item left 200, width 100
            // and offset 10 put it at 260.
            layoutParams.leftMargin = itemView.getLeft() + itemView.getWidth() / 2 + bubbleTipOffset;
            addView(bubbleTip, layoutParams);
            bubbleTipTxtViewList.add(bubbleTip);
        }
        TextView bubbleTip = bubbleTipTxtViewList.get(index);
        bubbleTip.setText(tipString);
        bubbleTip.setVisibility(View.VISIBLE);
    }

    public void hiddenBubbleTip(int index) {
        // An index with no badge yet is ignored.
        if (index < bubbleTipTxtViewList.size()) {
            bubbleTipTxtViewList.get(index).setVisibility(View.INVISIBLE);
        }
    }

    public void setBubbleTipOffset(int bubbleTipOffset) {
        this.bubbleTipOffset = bubbleTipOffset;
    }

    public void setBubbleTipTxtPaddingLeft(int bubbleTipTxtPaddingLeft) {
        this.bubbleTipTxtPaddingLeft = bubbleTipTxtPaddingLeft;
    }

    public void setBubbleTipTxtPaddingRight(int bubbleTipTxtPaddingRight) {
        this.bubbleTipTxtPaddingRight = bubbleTipTxtPaddingRight;
    }

    /**
     * Stores the given list itself; it is used at the next loadMenu call.
     */
    public void setMenuImageList(List<Drawable> menuImageList) {
        this.menuImageList = menuImageList;
    }

    public void setMenuNameList(List<String> menuNameList) {
        this.menuNameList = menuNameList;
    }

    public SlideGuideClick getOnSlideGuideClick() {
        return slideGuideClick;
    }

    public void setOnSlideGuideClick(SlideGuideClick slideGuideClick) {
        this.slideGuideClick = slideGuideClick;
    }

    public interface SlideGuideClick {
        void onSlideGuideClick(int index);
    }

    /**
     * Adds no methods, so any implementation can be passed to setOnSlideGuideClick.
     */
    public interface OnSlideGuideClick extends SlideGuideClick {
    }
}
