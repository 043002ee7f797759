package com.wellatra.seltelor.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.HomeBottomNav;
import com.wellatra.seltelor.home.receiver.UnReadMsgCountReceiver;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;

/**
 * @description 主view 底部导航栏
 */

public class IMdNewTabview extends LinearLayout {
	public final static String TAB_CONTAIN_HOME = "SellerHome";
	public final static String TAB_CONTAIN_GATHERING = "Cashier";
	public final static String TAB_CONTAIN_MESSAGE = "Message";
	public final static String TAB_CONTAIN_MY = "My";
	
	private final String defaultFontColor = "#767676";
	private final String defaultSelectedFontColor = "#F95538";
	
	private TabManager[] mTabManager;
	private int itemWidth = 0;
	private Context context;
	private OnTabChangeListener onTabChangeListener;
	private UnReadMsgCountReceiver unReadMsgCountReceiver;
	private int mLastIndex = -1;
	private String mLastTabContain;
	
	public IMdNewTabview(Context context) {
		this(context, null);
	}

	public IMdNewTabview(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IMdNewTabview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	@TargetApi(21)
	public IMdNewTabview(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		this.context = context;
		init();
	}
	
	private void init()
	{
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setGravity(Gravity.CENTER);
		initItemView();
	}
	
	/**
	 * 初始化tab item view
	 */
	private void initItemView()
	{
		HomeBottomNav data = GlobalSimpleDB.getHomeBottomNavData(context);
		if(data!=null && data.getNavList()!=null && data.getNavList().size() > 0){
			itemWidth = Util.getScreenWidth((Activity) context) / data.getNavList().size();
			mTabManager = new TabManager[data.getNavList().size()];
			for(int i=0 ; i < data.getNavList().size() ; i++){
				final HomeBottomNav data_1 = data.getNavList().get(i);
				//构造tabManager实体
				mTabManager[i] = new TabManager(
						data_1.getTabContain(), 
						data_1.getTitle(), 
						data_1.getFontColor(), 
						data_1.getFocusFontColor(),
						data_1.getTitleIconUrl(),
						data_1.getFocusTitleIconUrl(),
						data_1.getBubble(),
						data_1.getWebUrl(),
						Util.isEmpty(data_1.getPriority())?0:Integer.parseInt(data_1.getPriority()),
						Util.isEmpty(data_1.getLog())?0:Integer.parseInt(data_1.getLog()));
				//创建view
				View view = createItemView(i, data_1);
				if(view != null)
					addView(view);
			}
			//默认首页
			tabChange(0);
		}
	}
	
	/**
	 * 创建tabView
	 * @param i
	 * @param data
	 * @return
	 */
	private View createItemView(final int i, final HomeBottomNav data)
	{
		// 大View
		RelativeLayout rl = new RelativeLayout(context);
		LayoutParams layoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
		rl.setGravity(Gravity.CENTER_VERTICAL);
		rl.setLayoutParams(layoutParams);
		
		// icon
		ImageView homeIcon = new ImageView(context);
		homeIcon.setId(ViewUtils.generateViewId());
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(Util.dpToPx(context.getResources(), 25), Util.dpToPx(context.getResources(), 25));
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		homeIcon.setLayoutParams(param);
		if(!Util.isEmpty(data.getTabContain()) && TAB_CONTAIN_MESSAGE.equals(data.getTabContain())){
			BadgeView unRead = new BadgeView(context);
			unRead.setId(ViewUtils.generateViewId());
			unRead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			unRead.setGravity(Gravity.CENTER);
			unRead.setBackgroundResource(R.drawable.badgeview_red_background);
			unRead.hide(false);
			RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			unReadMsgCountReceiver = UnReadMsgCountReceiver.registerUnReadMsgCountReceiver(getContext(), unRead);
			param2.topMargin = Util.dpToPx(context.getResources(), -4);
			param2.leftMargin = itemWidth / 2 + Util.dpToPx(context.getResources(), 25)/3;
			unRead.setLayoutParams(param2);
			mTabManager[i].tipView = unRead;
			rl.addView(unRead);
		}
		mTabManager[i].iconView = homeIcon;
		setImage(homeIcon, data.getTitleIconUrl());
		rl.addView(homeIcon);
		
		// label
		TextView homeLabel = new TextView(context);
		homeLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		homeLabel.setTextSize(11);
		String fontColor = data.getFontColor();
		homeLabel.setTextColor(getColor(Util.isEmpty(fontColor) ? defaultFontColor : fontColor));
		homeLabel.setText(Util.isEmpty(data.getTitle()) ? "" : data.getTitle());
		RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param3.addRule(RelativeLayout.BELOW, homeIcon.getId());
		param3.addRule(RelativeLayout.CENTER_HORIZONTAL);
		homeLabel.setLayoutParams(param3);
		mTabManager[i].titleView = homeLabel;
		rl.addView(homeLabel);
		
		mTabManager[i].tabContain = data.getTabContain();
		rl.setTag(i);
		rl.setOnClickListener(new MdTabClickListener(this));
		return rl;
	}
	
	/**
	 * tab 改变
	 * @param index
	 */
	final void tabChange(int index)
	{
		if(mTabManager != null && mTabManager.length > 0){
			String tabContain = mTabManager[index].tabContain;
			if(onTabChangeListener != null && !Util.isEmpty(tabContain) && mLastIndex != index){
				//选中色和图
				String focusFontColor = Util.isEmpty(mTabManager[index].focusFontColor) ? defaultSelectedFontColor : mTabManager[index].focusFontColor;
				String focusTitleIconUrl = Util.isEmpty(mTabManager[index].focusTitleIconUrl) ? "" : mTabManager[index].focusTitleIconUrl;
				if(TAB_CONTAIN_MESSAGE.equals(tabContain)){
					tabChangeCallback(tabContain,index,focusFontColor,focusTitleIconUrl);
				}else{
					tabChangeCallback(tabContain,index,focusFontColor,focusTitleIconUrl);
				}
			}
		}
	}

	private void tabChangeCallback(String tabContain,int index,String fontColor,String focusTitleIconUrl) {
		onTabChangeListener.onTabClick(tabContain, mLastTabContain, null);
		mTabManager[index].titleView.setTextColor(getColor(fontColor));
		setImage(mTabManager[index].iconView, focusTitleIconUrl);
		if(mLastIndex > -1){
			//未选中色和图
			String fontColor_2 = Util.isEmpty(mTabManager[mLastIndex].fontColor) ? defaultFontColor : mTabManager[mLastIndex].fontColor;
			String titleIconUrl_2 = Util.isEmpty(mTabManager[mLastIndex].titleIconUrl) ? "" : mTabManager[mLastIndex].titleIconUrl;
			mTabManager[mLastIndex].titleView.setTextColor(getColor(fontColor_2));
			setImage(mTabManager[mLastIndex].iconView, titleIconUrl_2);
			if(mTabManager[mLastIndex].tipView != null){
				mTabManager[mLastIndex].tipView.setBackgroundResource(R.drawable.badgeview_red_background);
			}
		}
		mLastIndex = index;
		mLastTabContain = tabContain;
	}
	
	
	/**
	 * 初始化mLastIndex、mLastTabContain、默认选中
	 */
	private void initClick()
	{
		if(mTabManager != null){
			if(mTabManager[0] != null && !Util.isEmpty(mTabManager[0].tabContain))
				mLastTabContain = mTabManager[0].tabContain;
		}
		tabChange(0);
	}
	
	/**
	 * 设置网络图片
	 * @param imageView
	 * @param img	网络图片或本地图片
	 */

	private void setImage(ImageView imageView, String img)
	{
		if(!Util.isEmpty(img)){
			if(ImageDownloader.Scheme.ofUri(img).equals(ImageDownloader.Scheme.DRAWABLE)){
				imageView.setImageResource(Integer.parseInt(ImageDownloader.Scheme.DRAWABLE.crop(img)));
				
			}else {
				ImageLoaderUtil.displayImage(context, img, imageView);
			}
		}
	}
	
	private int getColor(String fontColor)
	{
		int _color = Color.parseColor(defaultFontColor);
		try {
			_color = Color.parseColor(fontColor);
		} catch (IllegalArgumentException e) {
			L.e("======color= >:  "+e.getMessage());
		}
		return _color;
	}
	
	public class TabManager
	{
		public String tabContain;
		public String title;
		public String fontColor;
		public String focusFontColor;
		public String titleIconUrl;
		public String focusTitleIconUrl;
		public String bubble;
		public String webUrl;
		public int priority;
		public int log;
		
		public ImageView iconView;
		public TextView titleView;

		public BadgeView tipView;


		public TabManager(String tabContain, String title, String fontColor, String focusFontColor, String titleIconUrl, String focusTitleIconUrl, String bubble, String webUrl, int priority, int log) {
			this.tabContain = tabContain;
			this.title = title;
			this.fontColor = fontColor;
			this.focusFontColor = focusFontColor;
			this.titleIconUrl = titleIconUrl;
			this.focusTitleIconUrl = focusTitleIconUrl;
			this.bubble = bubble;
			this.webUrl = webUrl;
			this.priority = priority;
			this.log = log;
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		initClick();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (null != unReadMsgCountReceiver) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(unReadMsgCountReceiver);
		}
	}
	
	/**
	 * 切换到指定tab，找不到时回到首页
	 * @param tabContain
	 */
	public void activeTabChange(String tabContain)
	{
		for(int i = 0 ; i < mTabManager.length ; i++){
			if(mTabManager[i].tabContain.equals(tabContain)){
				tabChange(i);
				return;
			}
		}
		goHomePage();
	}
	
	public void goHomePage(){
		int index = getHighestPriorityIndex();
		tabChange(index);
	}
	
	/**
	 * 设置优先级跳转(优先级值越小，优先级越高)
	 * @param priority
	 */
	public void goWithPriority(int priority){
		for(int i = 0 ; i < mTabManager.length ; i++){
			if(mTabManager[i].priority == priority){
				tabChange(i);
				return;
			}
		}
		goHomePage();
	}
	
	private int getHighestPriorityIndex(){
		int index = 0;
		int priority = 0;
		for(int i = 0 ; i < mTabManager.length ; i++){
			if(i == 0){
				priority = mTabManager[i].priority;
			}else{
				if(mTabManager[i].priority < priority){
					priority = mTabManager[i].priority;
					index = i;
				}
			}
		}
		return index;
	}
	
	public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
		this.onTabChangeListener = onTabChangeListener;
	}
	
	public interface OnTabChangeListener
	{
		void onTabClick(String currentTabContain, String lastTabContain, Object data);
	}
	
	
	
	/**
	 * 关闭角标
	 */
	public void dismissBubble(String contain)
	{
		if(!Util.isEmpty(contain)){
			for(int i = 0 ; i < mTabManager.length ; i++){
				if(mTabManager[i].tabContain.equals(contain)){
					if(mTabManager[i].tipView != null && mTabManager[i].tipView.isBadgeViewShow() && !TAB_CONTAIN_MESSAGE.equals(contain))
						mTabManager[i].tipView.hide(true);
					return;
				}
			}
		}
	}
}
