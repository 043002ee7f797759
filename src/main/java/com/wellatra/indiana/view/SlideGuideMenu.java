/*
 * A horizontal tab menu built on FrameLayout. The constructor reads styled attributes, loads icon
 * and name arrays, and creates fragments from class names; loadMenu then builds a RadioGroup of
 * wrapper LinearLayouts, each holding a RadioButton and a right-side ImageView, with dividers
 * between items. Checking a button does four things: it unchecks the others, records defaultIndex,
 * starts the slider through selectTab, and then notifies SlideGuideClick and shows the matching
 * fragment. The slider drawable is painted at mNowRect in onDraw, and a Handler steps mNowRect
 * toward mEndRect. onLayout snaps the slider to defaultIndex, creates the bubble tips once, and
 * fires OnInitListener on the first layout.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

import java.util.ArrayList;
import java.util.List;

/** 可滑动菜单 */
public class SlideGuideMenu extends FrameLayout{
	
	private List<Drawable> menuImageList=new ArrayList<Drawable>();//菜单的图标
	private List<String> menuNameList=new ArrayList<String>();//菜单的名字
	/**
	 * The default -1 equals LayoutParams.MATCH_PARENT when loadMenu passes it as the RadioGroup
	 * height.
	 */
	private int menuItemHeight=-1;//菜单的高度
	/**
	 * The default -2 equals WRAP_CONTENT when loadMenu passes it to each divider's
	 * RadioGroup.LayoutParams, and the same holds for dividerHeight below.
	 */
	private int dividerWidth=-2; //分隔线的宽度
	private int dividerHeight=-2; //分隔线的高度
	/**
	 * Added to the slider rect's bottom in getHitRectByView.
	 */
	private int sliderImgBottomOffset=0;//滑块的下边的偏移（可以为负数）
	private int sliderImgPaddingLeft=0;//滑块的左边填充
	private int sliderImgPaddingRight=0;//滑块的右边填充
	private int compoundDrawablePadding=0;//菜单图标的偏移
	private int textSize=26;
	/**
	 * When true, each wrapper gets width 0 and weight 1, so the items share the RadioGroup width
	 * equally; otherwise each wraps its content and gets 10px side margins.
	 */
	private boolean isInitWeight=true;//程序初始化的时候，是否平分每个按钮的宽度。
	/**
	 * Cleared on the first onLayout that finds a built menu, so OnInitListener fires at most once
	 * per view.
	 */
	private boolean isInit=true;//是否是首次布局.
	/**
	 * Set and cleared inside a single switchFragment call, so it only blocks a switch started from
	 * within that call.
	 */
	private boolean isSwitchFragmenting=false;//是否已经在执行切换fragment了.
	/**
	 * Added to every bubble's left margin, but only read when the bubbles are created.
	 */
	private int bubbleTipOffset;//气泡提示的X轴方向的偏移.
	private int bubbleTipTxtPaddingLeft;//气泡提示的字体左边填充
	private int bubbleTipTxtPaddingRight;//气泡提示的字体右边的填充
	private int bubbleTipTxtPaddingBottom;//气泡提示的字体底部边的填充
	private int bubbleTipTxtPaddingTop;//气泡提示的字体顶部边的填充
	
	/**菜单的一些动画 */
	private AlphaAnimation fadeInAnim;
	/**
	 * Both animations are created in addBubbleTipTxtView; hiddenBubbleTip copies only the
	 * interpolator and duration from fadeOutAnim.
	 */
	private AlphaAnimation fadeOutAnim;
	/**
	 * Reads no attributes and does not call loadMenu, so the caller must supply content through
	 * the setters and then call loadMenu; fragmentViewId stays 0 here.
	 */
	public SlideGuideMenu(Context context) {
		super(context);
	}
	public SlideGuideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attribute reading, fragment creation and menu building all run only outside the layout
		// editor.
		if(!isInEditMode()){
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.slideguide);
			int menuIconsArrayId=typedArray.getResourceId(R.styleable.slideguide_menuIcons, -1);
			int menuNamesArrayId=typedArray.getResourceId(R.styleable.slideguide_menuNames, -1);
			int fragmentsArrayId=typedArray.getResourceId(R.styleable.slideguide_fragments, -1);
			// Each dimension falls back to the field's current default when the attribute is
			// absent.
			menuItemHeight=typedArray.getDimensionPixelSize(R.styleable.slideguide_menuItemHeight, menuItemHeight);
			dividerWidth=typedArray.getDimensionPixelSize(R.styleable.slideguide_dividerWidth, dividerWidth);
			dividerHeight=typedArray.getDimensionPixelSize(R.styleable.slideguide_dividerHeight, dividerHeight);
			sliderImgBottomOffset=typedArray.getDimensionPixelSize(R.styleable.slideguide_sliderImgBottomOffset, sliderImgBottomOffset);
			sliderImgPaddingLeft=typedArray.getDimensionPixelSize(R.styleable.slideguide_sliderImgPaddingLeft, sliderImgPaddingLeft);
			sliderImgPaddingRight=typedArray.getDimensionPixelSize(R.styleable.slideguide_sliderImgPaddingRight, sliderImgPaddingRight);
			compoundDrawablePadding=typedArray.getDimensionPixelSize(R.styleable.slideguide_compoundDrawablePadding, compoundDrawablePadding);
			// -1 when absent, which makes switchFragment do nothing.
			fragmentViewId=typedArray.getResourceId(R.styleable.slideguide_fragmentViewId, -1);
			sliderDrawable= typedArray.getDrawable(R.styleable.slideguide_sliderImg);
			textSize=typedArray.getDimensionPixelSize(R.styleable.slideguide_textSize, textSize);
			textColor=typedArray.getColorStateList(R.styleable.slideguide_textColor);
			
			// Falls back to the library's colour state list when no textColor attribute is given.
			if(textColor==null){
				textColor=getResources().getColorStateList(R.drawable.menu_black_red_txt);
			}
			isInitWeight=typedArray.getBoolean(R.styleable.slideguide_isInitWeight, isInitWeight);
			menuBgResId=typedArray.getResourceId(R.styleable.slideguide_menuBackground, -1);
			dividerResId=typedArray.getResourceId(R.styleable.slideguide_dividerRes, -1);
			// The lists and fragments must be loaded before loadMenu, because loadMenu clicks the
			// default item, and that runs switchFragment, which reads the fragments array.
			loadResList(menuIconsArrayId,menuNamesArrayId);
			initFragment(fragmentsArrayId);
			loadMenu();
			typedArray.recycle();
		}
	}
	/** 动态设置菜单名字 * @param names */
	public void loadMenuNames(String[] names) {
		// With null names the old names stay, but the menu is still rebuilt.
		if (names != null)
		{
			menuNameList.clear();
			for (int i = 0; i < names.length; i++)
			{
				menuNameList.add(names[i]);
			}
		}
		loadMenu();
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The slider rect is reset to the defaultIndex wrapper on every layout, so after any
		// relayout the slider snaps under the current item.
		if (isInEditMode()) {
			return;
		}
		//判断菜单是否加载完毕.
		if(radioGroup!=null&&radioButtonList.size()!=0){
			View view=(ViewGroup) radioButtonList.get(defaultIndex).getParent();
			getHitRectByView(view, mNowRect);
			// Builds the bubble tips only when none exist, and by this point the wrappers have
			// measured widths to place them by.
			addBubbleTipTxtView();
			if (isInit) {
				isInit=false;
				if (initListener!=null) {
					initListener.onMenuLoadEnd();
				}
			}
		}

		//让子控件重回，包括Fragment等；
		invalidate();
		super.onLayout(changed, left, top, right, bottom);
	}
	
	/** 从数组之中读取资源列表 */
	private void loadResList(int menuIconsArrayId,int menuNamesArrayId) {
		// -1 means the attribute was absent; list position becomes the menu index.
		if (menuIconsArrayId != -1) {
			TypedArray ta = getContext().getResources().obtainTypedArray(menuIconsArrayId);
			if (ta != null) {
				for (int i = 0; i < ta.length(); i++) {
					Drawable drawable = ta.getDrawable(i);
					menuImageList.add(drawable);
				}
				ta.recycle();
			}
		}
		if (menuNamesArrayId != -1)
		{
			TypedArray ta = getContext().getResources().obtainTypedArray(menuNamesArrayId);
			if (ta != null)
			{
				for (int i = 0; i < ta.length(); i++)
				{
					menuNameList.add(ta.getString(i));
				}
				ta.recycle();
			}
		}
	}
	private void initFragment(int fragmentsArrayId) {
		// One fragment per array entry, created by class name, so fragment i belongs to menu item
		// i.
		if (fragmentsArrayId != -1) {
			TypedArray ta = getContext().getResources().obtainTypedArray(fragmentsArrayId);
			if(ta!=null){
				fragments=new Fragment[ta.length()];
				for (int i = 0; i < ta.length(); i++) {
					String str = ta.getString(i);
					fragments[i]=Fragment.instantiate(getContext(), str);
				}
				ta.recycle();
			}
			
		}
	}
	/**
	 * Replaced by every loadMenu call.
	 */
	private RadioGroup radioGroup;
	/**加载菜单 */
	public void loadMenu() {
		// FrameLayout skips onDraw by default; the slider is painted there, so drawing has to be
		// enabled.
		setWillNotDraw(false);
		// Removing all views also drops the bubble tips, so their list is cleared too, and the
		// next layout recreates them.
		removeAllViews();
		radioButtonList.clear();
		bubbleTipTxtViewList.clear();
		radioGroup = new RadioGroup(getContext());
		if (menuBgResId!=-1) {
			radioGroup.setBackgroundResource(menuBgResId);
		}
		radioGroup.setGravity(Gravity.CENTER_VERTICAL);
		radioGroup.setOrientation(RadioGroup.HORIZONTAL);
		FrameLayout.LayoutParams radioGroupParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, menuItemHeight);
		SlideGuideMenu.this.addView(radioGroup, radioGroupParams);
		// The item count is the longer of the two lists, e.g. 4 icons and 3 names give 4 items,
		// the last with an icon and no text.
		if (menuImageList.size()!=0||menuNameList.size()!=0) {
			int count=Math.max(menuImageList.size(), menuNameList.size());
			for (int i = 0; i < count; i++) {
				RadioButton btn=null;
				// With no names the items are icon-only RadioButtonCenter views; otherwise the
				// icon sits above the text.
				if(menuNameList.size()==0){
					btn=new RadioButtonCenter(getContext());
					((RadioButtonCenter)btn).setBtnDrawable(menuImageList.get(i));
					// px2dp divides by density and rounds, e.g. at density 2 the values 5 and 40
					// become paddings of 3 and 20 pixels.
					btn.setPadding(px2dp(getContext(), 5), px2dp(getContext(), 40), px2dp(getContext(), 5), px2dp(getContext(), 40));
				}else{
					btn=new RadioButton(getContext());
					btn.setPadding(px2dp(getContext(), 5), px2dp(getContext(), 5), px2dp(getContext(), 5), px2dp(getContext(), 5));
					if(i<menuImageList.size()){
						btn.setCompoundDrawablesWithIntrinsicBounds(null,menuImageList.get(i), null, null);
					}
				}
				
				btn.setCompoundDrawablePadding(compoundDrawablePadding);
				// A BitmapDrawable with a null bitmap replaces the radio circle, so only the text
				// and icon show.
				btn.setButtonDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
				// The index is stored as a string tag and parsed back in the listener and
				// switchFragment.
				btn.setTag(i+"");
				
				if(i<menuNameList.size()){
					btn.setGravity(Gravity.CENTER);
					btn.setText(menuNameList.get(i));
					btn.setTextColor(textColor);
					btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				}
				
				btn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						{
							// The buttons sit inside wrappers rather than directly in the group,
							// so this loop is what keeps only one checked.
							if (isChecked) {
								for (RadioButton other : radioButtonList) {
									if (other != buttonView) {
										other.setChecked(false);
									}
								}
								// While the slider moves, a check only changes checked states:
								// defaultIndex, the callback and the fragment stay unchanged.
								if (!isAniming) {
									defaultIndex=Integer.parseInt((String)buttonView.getTag());
									ViewGroup viewParent=(ViewGroup) buttonView.getParent();
									selectTab(viewParent);
									if (slideGuideClick!=null) {
										String tag=(String)buttonView.getTag();
										int index=Integer.parseInt(tag);
										slideGuideClick.onSlideGuideClick(index);
									}
									// Runs after the callback, so getCurrFragment still returns
									// the previous fragment inside onSlideGuideClick.
									switchFragment(Integer.parseInt((String)buttonView.getTag()));
								}
							}
						}
					}
				});
				btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				LinearLayout linearLayout=new LinearLayout(getContext());
				linearLayout.setGravity(Gravity.CENTER);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.addView(btn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
				ImageView imageView=new ImageView(getContext());
				// The wrapper's last child; getMenuRightView finds the hint image by that
				// position.
				linearLayout.addView(imageView);//右边的提示图标
				
				RadioGroup.LayoutParams radioGroupContentParams=null;
				if(isInitWeight){
					// A width of 0 with weight 1 splits the free width evenly, e.g. 3 items in
					// 720px get 240px each, less any divider widths.
					radioGroupContentParams=new RadioGroup.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT, 1);
				}else{
					radioGroupContentParams=new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
					radioGroupContentParams.leftMargin=10;
					radioGroupContentParams.rightMargin=10;
				}
				
				// These margins for icon-only items are added back in getHitRectByView, so the
				// slider also covers them.
				if(menuNameList.size()==0){
					radioGroupContentParams.topMargin=10;
					radioGroupContentParams.bottomMargin=5;
				}
				
				radioGroup.addView(linearLayout,radioGroupContentParams);
				radioButtonList.add(btn);
				//加载菜单中间的分割线
				if((i!=count-1)){
					ImageView divider= new ImageView(getContext());
					if (dividerResId!=-1) {
						divider.setImageResource(dividerResId);
					}
					divider.setLayoutParams(new RadioGroup.LayoutParams(dividerWidth, dividerHeight));
					radioGroup.addView(divider);
				}
				
				// The default item is clicked while the menu is being built, which runs the same
				// checked-change path, including the callback and the fragment switch.
				if (i==defaultClickIndex) {
					btn.performClick();
				}
			}
		}
	}
	
	final void selectTab(View view) {
		// Stores the target in mEndRect; the animation is started only when the right edges
		// differ.
		this.getHitRectByView(view, mEndRect);
		if (mNowRect.right != mEndRect.right) {
			mHandler.sendEmptyMessage(MOVE);
		}
	}
	/** 将滑块向目标菜单移动一步
	 * @return 是否已到达目标位置 */
	final boolean move() {
		int way = 0;//向右动还是向左动
		if (Math.abs(mNowRect.left - mEndRect.left) <= SPEED) {
			mNowRect.left = mEndRect.left;
			mNowRect.right=mEndRect.right;
			invalidate();
			way = 1;
		} else {
			way = mNowRect.left < mEndRect.left ? 1 : -1;
			mNowRect.left += way * SPEED;
			mNowRect.right += way * SPEED;
			invalidate();
			way = 0;
		}
		return way != 0;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// onDraw runs before children are drawn, so the slider is painted beneath the RadioGroup
		// and its buttons.
		if(sliderDrawable!=null){
			sliderDrawable.setBounds(mNowRect);
			sliderDrawable.draw(canvas);
		}
	}
	/**
	 * Starts from the wrapper's hit rect in RadioGroup coordinates, narrows it by the slider
	 * paddings, and widens it again by the wrapper's margins. For example, a left of 100 with
	 * paddingLeft 10 and leftMargin 10 stays 100.
	 */
	private void getHitRectByView(View view,Rect rect){
		if(view!=null){
			view.getHitRect(rect);
			rect.left+=sliderImgPaddingLeft;
			rect.right-=sliderImgPaddingRight;
			rect.bottom+=sliderImgBottomOffset;
			//兼容子View是RadioButtonCenter的情况。
			if (view instanceof RadioButtonCenter) {
				RadioButtonCenter radioButtonCenter=(RadioButtonCenter)view;
				if (radioButtonCenter.getMinHeightc()!=0) {
					rect.bottom=rect.top+radioButtonCenter.getMinHeightc();
				}
			}
			//因为父窗口是Linearlayout控制外边距的margin，所以这里要处理一下下。
			ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
			if(layoutParams!=null){
				// The cast needs the view to be a RadioGroup child, which holds for the wrappers
				// passed by selectTab and onLayout.
				rect.top-=((RadioGroup.LayoutParams)layoutParams).topMargin;
				rect.left-=((RadioGroup.LayoutParams)layoutParams).leftMargin;
				rect.right+=((RadioGroup.LayoutParams)layoutParams).rightMargin;
				rect.bottom+=((RadioGroup.LayoutParams)layoutParams).bottomMargin;
			}
		}

	}
	/** 切换Fragment */
	final void switchFragment(int index) {
		// Switching needs a FragmentActivity context and a container id other than -1.
		if (getContext() instanceof FragmentActivity) {
			if (fragmentViewId!=-1&&!isSwitchFragmenting) {
				isSwitchFragmenting=true;
				FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				//先隐藏其他Fragment.
				for (Fragment fragment : fragments) {
					if (fragment != null && fragment.isAdded())
						ft.hide(fragment);
				}
				Fragment currFragment = fragments[index];
				if (!currFragment.isAdded()) {
					ft.add(fragmentViewId, currFragment);
				} else {
					ft.show(currFragment);
				}
				ft.commit();
				// Recorded right after commit, which only queues the transaction, so the fragment
				// may not be attached yet.
				this.currFragment=currFragment;	
				isSwitchFragmenting=false;
			}
		}
	}
	public void setSelected(int index) {
		// Indices outside the built items are ignored.
		if (index<0||(index>=radioButtonList.size())) {
			return;
		}
		defaultIndex=index;
		RadioButton radioButton=radioButtonList.get(index);
		// setChecked runs the check listener when the state changes, and the listener fires the
		// callback and the fragment switch as for a tap.
		radioButton.setChecked(true);
		ViewGroup viewParent=(ViewGroup) radioButton.getParent();
		selectTab(viewParent);
	}
	
	/** 取消当前选中的菜单 */
	public void restoreMenu() {
		// Only direct RadioButton children affect the group's checked id, and these buttons sit
		// inside wrappers, so each button in the list is unchecked as well.
		int checkedid = radioGroup.getCheckedRadioButtonId();
		if (checkedid != -1) {
			RadioButton oldbutton = (RadioButton) radioGroup
					.findViewById(checkedid);
			oldbutton.setChecked(false);
		}
		// Only unchecks: the slider, defaultIndex and the shown fragment stay as they were, and
		// the listener does nothing on uncheck.
		for (RadioButton btn : radioButtonList) {
			btn.setChecked(false);
		}
	}
	/**滑动菜单中的总数 */
	public int getMenuCount(){
		return radioButtonList.size();
	}
	/** 得到菜单某个按钮 */
	public RadioButton getMenuView(int id){
		// Returns null before loadMenu has run or when the index is out of range.
		RadioButton tempRadioButton=null;
		if (radioGroup!=null) {
			if (id>=0&&id<radioButtonList.size()) {
				tempRadioButton=radioButtonList.get(id);
			}
		}
		return tempRadioButton;
	}
	/** 根据菜单的Index得到右边提示的View
	 * @return 如果找不到View，就返回空！*/
	public ImageView getMenuRightView(int index){
		ImageView rightView=null;
		RadioButton radioButton=getMenuView(index);
		if (radioButton!=null) {
			ViewGroup viewParent = (ViewGroup) radioButton.getParent();
			if (viewParent!=null&&viewParent.getChildCount()!=0) {
				// Relies on loadMenu adding the hint ImageView after the button in each wrapper.
				View lastChildView=viewParent.getChildAt(viewParent.getChildCount()-1);
				if(lastChildView!=null&&lastChildView instanceof ImageView){
					rightView=(ImageView) lastChildView;
				}
			}
		}
		return rightView;
	}
	/** 根据某个菜单的Index,显示右边的图标提示
	 * @param index 菜单的索引
	 * @param drawableID 右边提示图标的id
	 */
	public void showRightView(int index,int drawableID){
		ImageView rightView=getMenuRightView(index);
		if (rightView!=null) {
			rightView.setImageResource(drawableID);
		}
	}
	/** 根据某个菜单的Index,隐藏右边的图标提示 */
	public void hiddenRightView(int index){
		ImageView rightView=getMenuRightView(index);
		if (rightView!=null) {
			// Clears the image but keeps the ImageView in the wrapper, so showRightView can reuse
			// it.
			rightView.setImageBitmap(null);
		}
	}
	
	/**显示菜单的气泡提示 */
	public void showBubbleTip(int index,String tipSting){
		// The bubbles exist only after the first layout, so calls made before then are ignored.
		if(bubbleTipTxtViewList.size()==0||(index>=bubbleTipTxtViewList.size())){
			return;
		}
		final TextView bubbleTip=bubbleTipTxtViewList.get(index);
		bubbleTip.setText(tipSting);
		// The shared fadeInAnim's listener is replaced on each call, so it always makes the bubble
		// of the latest call visible.
		fadeInAnim.setAnimationListener(new AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation) {
				bubbleTip.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		bubbleTip.startAnimation(fadeInAnim);
	}
	
	/** 隐藏菜单的气泡提示 */
	public void hiddenBubbleTip(int index){
		if(bubbleTipTxtViewList.size()==0||(index>=bubbleTipTxtViewList.size())){
			return;
		}
		final TextView bubbleTip=bubbleTipTxtViewList.get(index);
		// A fresh animation per call gives each bubble its own end listener, which sets that
		// bubble INVISIBLE.
		AlphaAnimation fadeOut=new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(fadeOutAnim.getInterpolator());
		fadeOut.setDuration(fadeOutAnim.getDuration());
		fadeOut.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				bubbleTip.setVisibility(View.INVISIBLE);
			}
		});
		bubbleTip.startAnimation(fadeOut);
	}
	public TextView getBubbleTipTxtView(int index){
		if(bubbleTipTxtViewList.size()==0||(index>=bubbleTipTxtViewList.size())){
			return null;
		}else{
			return this.bubbleTipTxtViewList.get(index);
		}
	}
	
	/** 添加菜单气泡提示 */
	private void addBubbleTipTxtView() {
		// Runs once per build, since loadMenu clears the list.
		if ((radioButtonList.size() != 0)&&(bubbleTipTxtViewList.size()==0)) {
			fadeInAnim= new AlphaAnimation(0, 1);
			fadeInAnim.setInterpolator(new DecelerateInterpolator());
			fadeInAnim.setDuration(200);
			fadeOutAnim = new AlphaAnimation(1, 0);
	        fadeOutAnim.setInterpolator(new AccelerateInterpolator());
	        fadeOutAnim.setDuration(200);
	        // The measured width of item 0's wrapper stands for every item, which fits the equal weights
	        // used when isInitWeight is set.
	        int menuWidth=((View)radioButtonList.get(0).getParent()).getMeasuredWidth();
			for (int i = 0; i < radioButtonList.size(); i++) {
				RadioButton radioButton=radioButtonList.get(i);
				final TextView bubbleTipTxtView=new TextView(getContext());
				bubbleTipTxtView.setPadding(bubbleTipTxtPaddingLeft, bubbleTipTxtPaddingTop, bubbleTipTxtPaddingRight, bubbleTipTxtPaddingBottom);
				bubbleTipTxtView.setBackgroundResource(R.drawable.bg_red_round);
				bubbleTipTxtView.setGravity(Gravity.CENTER);
				bubbleTipTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp14));
				bubbleTipTxtView.setTextColor(Color.WHITE);
				//测试提示，让用户知道在哪里
				bubbleTipTxtView.setText("100");
				// The label's drawn width in pixels, used to put the bubble just right of the
				// text.
				int txtWidth=Math.round(radioButton.getPaint().measureText(radioButton.getText().toString()));
				LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.gravity=Gravity.LEFT|Gravity.TOP;
				layoutParams.topMargin=8;
				// The item centre is menuWidth*(i+1)-menuWidth/2. For example, with menuWidth 180,
				// i=1, txtWidth 40 and offset 0: 360-90+20-8 = 282, i.e. 8px left of the text's
				// right edge at 290.
				layoutParams.leftMargin=menuWidth*(i+1)-menuWidth/2+txtWidth/2-8+bubbleTipOffset;
				SlideGuideMenu.this.addView(bubbleTipTxtView,layoutParams);
				bubbleTipTxtViewList.add(bubbleTipTxtView);
				//先设置不可视。
				bubbleTipTxtView.setVisibility(View.INVISIBLE);
			}
		}
	}
	private int px2sp(Context context, float pxValue){
		final float fontScale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / fontScale + 0.5f);
	}
	
	/**
	 * Divides by the display density and rounds half up, e.g. 40 at density 3 gives 13.
	 */
	private int px2dp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	/**
	 * 得到某个菜单项的左边
	 * @param index
	 * @return
	 */
	public int getMenuLeft(int index)
	{
		// Returns 0 when there is no such item; otherwise the wrapper's left inside the
		// RadioGroup.
		RadioButton radioButton=getMenuView(index);
		if (radioButton==null)
		{
			return 0;
		}
		ViewGroup viewParent = (ViewGroup) radioButton.getParent();
		return viewParent.getLeft();
	}

	/**
	 * 设置所有菜单的字体大小
	 * @param textSize 字体大小
	 */
	public void setAllTextSize(float textSize){
		for (int i= 0;i<radioButtonList.size();i++)
		{
			RadioButton btn=radioButtonList.get(i);
			btn.setTextSize(textSize);
		}
	}
	
	/**
	 * 得到第一个菜单项的字体大小
	 * @return
	 */
	public float getRadioTextSize()
	{
		// Returns pixels; with no items get(0) throws IndexOutOfBoundsException.
		RadioButton rr=   radioButtonList.get(0);
		float textSize=	rr.getTextSize();
		return textSize;
	}
	
	
	//(1)菜单部分
	/**保存所有滑动菜单按钮的列表 */
	List<RadioButton> radioButtonList=new ArrayList<RadioButton>();
	/**保存所有气泡提示的列表 */
	private List<TextView> bubbleTipTxtViewList=new ArrayList<TextView>();
	
	//(2)fragment部分
	/**当前显示的Fragment */
	private Fragment currFragment;
	/** 所有的Fragments列表 */
	Fragment[] fragments;
	/** 目标标签位置,用于动画时使用存储目的位置 */
	private Rect mEndRect = new Rect();
	/** 变化过程位置，用于存储动画过程中矩形的位置 */
	private Rect mNowRect = new Rect();
	/** 默认的标签位置，用于获取默认标签的位置.初始化的时候使用这个 */
	int defaultIndex = 0;
	
	/** 偏移速率 */
	private static final int SPEED = 50;
	/** 动画 偏移信息 */
	private static final int MOVE = 1;
	/**偏移量的时间 */
	private static final int DELAY = 5;
	
	//(4)设置菜单的点击等事件.
	SlideGuideClick slideGuideClick; 
	
	/**
	 * loadMenu compares each index with this, so a change takes effect on the next loadMenu.
	 */
	private int defaultClickIndex=0;//开始默认点击到的菜单
	/**当前是否移动,在移动时不响应点击.*/
	boolean isAniming = false;
	/**
	 * Each MOVE message takes one step; until the target is reached, the handler sends itself
	 * another MOVE every DELAY ms, with isAniming true. For example, 300px at SPEED 50 takes about
	 * 6 steps.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			boolean arrived=move();
			if (!arrived) {
				isAniming=true;
				sendEmptyMessageDelayed(MOVE, DELAY);
			}else{
				isAniming=false;
			}
		};
	};

	/**
	 * When null, onDraw paints no slider.
	 */
	Drawable sliderDrawable;
	
	//菜单的背景
	private int menuBgResId=-1;
	private int dividerResId=-1;
	/**
	 * The id of the container that switchFragment adds fragments to.
	 */
	private int fragmentViewId;
	private ColorStateList textColor;
	public SlideGuideClick getOnSlideGuideClick() {
		return slideGuideClick;
	}

	/** 菜单被点击回掉的接口 */
	public void setOnSlideGuideClick(SlideGuideClick slideGuideClick) {
		this.slideGuideClick = slideGuideClick;
	}
	/**
	 * 设置默认点击项
	 * @param defaultClickIndex
	 */
	public void setDefaultClickIndex(int defaultClickIndex) {
		this.defaultClickIndex = defaultClickIndex;
	}
	public Fragment getCurrFragment() {
		return currFragment;
	}
	
	/**程序菜单文字，图片加载完毕的回掉.*/
	private OnInitListener initListener;
	
	
	/**
	 * The list becomes the field itself and is read by the next loadMenu.
	 */
	public void setMenuImageList(List<Drawable> menuImageList) {
		this.menuImageList = menuImageList;
	}
	/**
	 * The given list becomes the field itself, so a later loadMenuNames clears and refills the
	 * caller's list.
	 */
	public void setMenuNameList(List<String> menuNameList) {
		this.menuNameList = menuNameList;
	}
	public void setSliderDrawable(Drawable sliderDrawable) {
		this.sliderDrawable = sliderDrawable;
	}
	public void setMenuItemHeight(int menuItemHeight) {
		this.menuItemHeight = menuItemHeight;
	}
	public void setSliderImgBottomOffset(int sliderImgBottomOffset) {
		this.sliderImgBottomOffset = sliderImgBottomOffset;
	}
	public void setSliderImgPaddingLeft(int sliderImgPaddingLeft) {
		this.sliderImgPaddingLeft = sliderImgPaddingLeft;
	}
	public void setSliderImgPaddingRight(int sliderImgPaddingRight) {
		this.sliderImgPaddingRight = sliderImgPaddingRight;
	}
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}
	public void setTextColor(ColorStateList textColor) {
		this.textColor = textColor;
	}
	/**
	 * Needs an entry for every index that can be selected, since switchFragment reads
	 * fragments[index] without a range check.
	 */
	public void setFragments(Fragment[] fragments) {
		this.fragments = fragments;
	}
	public void setFragmentViewId(int fragmentViewId) {
		this.fragmentViewId = fragmentViewId;
	}
	public void setMenuBgResId(int menuBgResId) {
		this.menuBgResId = menuBgResId;
	}
	/**获得默认的点击项 */
	public int getDefaultClickIndex() {
		return defaultClickIndex;
	}
	public OnInitListener getInitListener() {
		return initListener;
	}
	/**
	 * Must be set before the first layout that finds a built menu, or the one-time callback is
	 * missed.
	 */
	public void setInitListener(OnInitListener initListener) {
		this.initListener = initListener;
	}
	public int getBubbleTipOffset() {
		return bubbleTipOffset;
	}
	public void setBubbleTipOffset(int bubbleTipOffset) {
		this.bubbleTipOffset = bubbleTipOffset;
	}
	public int getBubbleTipTxtPaddingRight() {
		return bubbleTipTxtPaddingRight;
	}
	public void setBubbleTipTxtPaddingRight(int bubbleTipTxtPaddingRight) {
		this.bubbleTipTxtPaddingRight = bubbleTipTxtPaddingRight;
	}
	public int getBubbleTipTxtPaddingLeft() {
		return bubbleTipTxtPaddingLeft;
	}
	public void setBubbleTipTxtPaddingLeft(int bubbleTipTxtPaddingLeft) {
		this.bubbleTipTxtPaddingLeft = bubbleTipTxtPaddingLeft;
	}
	public int getBubbleTipTxtPaddingBottom() {
		return bubbleTipTxtPaddingBottom;
	}
	public void setBubbleTipTxtPaddingBottom(int bubbleTipTxtPaddingBottom) {
		this.bubbleTipTxtPaddingBottom = bubbleTipTxtPaddingBottom;
	}
	public int getBubbleTipTxtPaddingTop() {
		return bubbleTipTxtPaddingTop;
	}
	public void setBubbleTipTxtPaddingTop(int bubbleTipTxtPaddingTop) {
		this.bubbleTipTxtPaddingTop = bubbleTipTxtPaddingTop;
	}
	
	/**当SlideGuide把所有子控件加载完毕的时候回调 */
	public interface OnInitListener {
		/** 当SlideGuide把所有子控件加载完毕的时候回调 */
		public void onMenuLoadEnd();
	}
	
	/**
	 * 导航点击的事件.
	 */
	public interface SlideGuideClick {
		/**
		 * Receives the newly checked item's index, after selectTab and before the fragment switch.
		 */
		void onSlideGuideClick(int index);
	}
	
}
