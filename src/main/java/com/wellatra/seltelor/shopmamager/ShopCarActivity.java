/*
 * Hosts two switchable pages, a cart page and a goods-library page, under a shared title bar with
 * a sliding underline, a drop-down menu and an edit toggle. startActivity passes a flag that
 * initView reads to pick the first page. Later switches go through fragmentChange, which creates
 * each page fragment once and afterwards only hides and shows it, then doAnimation, which moves
 * the underline and updates curIndex, tab colours and menu. Edit mode and the back-navigation
 * check are forwarded to the cart fragment only while the cart page is current. showTitleBar and
 * hideTitleBar slide the whole title bar in and out by animating its top margin.
 */
package com.wellatra.seltelor.shopmamager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.shopmamager.shopcar.GoodLibFragment;
import com.wellatra.seltelor.shopmamager.shopcar.ShopCarFragment;
import com.wellatra.seltelor.view.MoreDropDownView;

public class ShopCarActivity extends BaseActivity {
	
	RelativeLayout layout_titlebar=null;
	/**
	 * True only while a title bar slide is running; showTitleBar and hideTitleBar ignore calls
	 * made during that time.
	 */
	boolean isAniming=false;
	
	RelativeLayout layout_title=null;
	private TextView tv_shop_car=null;
	private TextView tv_goods_lib=null;
	private ImageView btn_left=null;
	private MoreDropDownView btn_right=null;
	private TextView tvShopCarEdit=null;
	ImageView iv_vp_line=null;
	/**
	 * Half the width of layout_title, which is the distance the underline travels per tab; it
	 * stays 0 until the first layout pass sets it.
	 */
	int offsetX=0;
	
	/**
	 * Index into fragments and fragmentClass of the page on screen: 0 for the cart page, 1 for the
	 * goods library.
	 */
	private int curIndex=0;
	/**
	 * Row curIndex supplies the icon drawable and the string resource that setMenu puts into the
	 * drop-down.
	 */
	private int[][] menuRes={
			{R.drawable.shop_car_menu_goods_lib,2131165404},
			{R.drawable.shop_car_menu_shop_car,2131165405}
	};
	

	/**
	 * Slot order must match curIndex (0 cart, 1 goods library); fragments holds the instance for
	 * each slot and stays null until that page is first shown.
	 */
	private final Class<?>[] fragmentClass = { ShopCarFragment.class, GoodLibFragment.class };
	private Fragment[] fragments=new Fragment[fragmentClass.length];
	
	private FragmentManager fragmentManager=null;
	
	/**
	 * True opens the goods library first; false, which is also the default when the extra is
	 * missing, opens the cart page.
	 */
	public static void startActivity(Context ctx,boolean isShowGoodsLib)
	{
		Intent intent=new Intent(ctx,ShopCarActivity.class);
		intent.putExtra("isShowGoodsLib", isShowGoodsLib);
		ctx.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903324);
		
		// Order matters: initTitleBtn must find tv_shop_car and tv_goods_lib before initView may
		// call setTextColor, and initTitlebar's setMenu uses curIndex 0 before initView possibly
		// moves to page 1 and calls setMenu again.
		initTitlebar();
		initTitleBtn();
		initView();
		
	}
	
	private void initTitlebar()
	{
		layout_titlebar=(RelativeLayout)findViewById(R.id.layout_titlebar);
		
		btn_left=(ImageView)findViewById(R.id.btn_left);
		btn_left.setOnClickListener(this);
		
		btn_right=(MoreDropDownView)findViewById(R.id.btn_right);
		setMenu();
		btn_right.setOnItemClickListener(new MoreDropDownView.OnItemClickListener() {
			
			@Override
			public void onItemClickListener(Object obj,int index) {
				
				// Only the first drop-down entry acts: it flips the edit status, reading the
				// current one from the tag on tvShopCarEdit (0 normal, 1 editing).
				switch (index) {
				case 0:
					switchEditStatus((Integer)tvShopCarEdit.getTag() == 0?1:0);
					break;
				default:
					break;
				}
			}
		});
		
		
		tvShopCarEdit=(TextView)findViewById(R.id.tv_shopcar_edit);
		// The tag holds the current edit status as an Integer; both toggles cast and read it, so
		// it must be set before any click can arrive.
		tvShopCarEdit.setTag(0);
		tvShopCarEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switchEditStatus((Integer)tvShopCarEdit.getTag() == 0?1:0);
			}
		});
	}
	
	final void switchEditStatus(int editStatus){
		
		// The cart fragment is not created yet when the activity opened on the goods library, so
		// toggling does nothing until that page has been shown.
		if (fragments[0] == null) {
			return;
		}
		if (editStatus == 0) {
			tvShopCarEdit.setText("编辑");
		}else {
			tvShopCarEdit.setText("完成");
		}
		// Label, tag and fragment are updated together so the next toggle reads the state the
		// fragment is actually in.
		tvShopCarEdit.setTag(editStatus);
		( (ShopCarFragment) fragments[0]).setEditStatus(editStatus);
	}
	
	public void showOrHiddenEditStatus(boolean visible){
		
        // INVISIBLE rather than GONE keeps the space the edit text takes in the title bar.
        tvShopCarEdit.setVisibility(visible? View.VISIBLE: View.INVISIBLE);
	}
	
	private void initTitleBtn()
	{
		iv_vp_line=(ImageView)findViewById(R.id.iv_vp_line);
		layout_title=(RelativeLayout)findViewById(R.id.layout_title);
		
		tv_shop_car=(TextView)findViewById(R.id.tv_shop_car);
		tv_shop_car.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Tapping the tab of the page already on screen is ignored, so fragmentChange
				// never hides and shows the same fragment.
				if (curIndex != 0) {
					fragmentChange(0);
				}

			}
		});
		
		tv_goods_lib=(TextView)findViewById(R.id.tv_goods_lib);
		tv_goods_lib.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (curIndex != 1) {
					fragmentChange(1);
				}
			}
		});
		
		initAnimImageView();
	}
	private void setMenu(){
		// Replaces the drop-down entry at position 2 with row curIndex of menuRes, so it must run
		// after every change of curIndex.
		btn_right.replaceMenu(2,menuRes[curIndex][0], getResources().getString(menuRes[curIndex][1]));
	}
	
	private void setTextColor(){
		// The current tab gets the first colour resource and the other tab the second; the two are
		// swapped when the page changes.
		if (curIndex == 0) {
			tv_shop_car.setTextColor(getResources().getColor(2131492912));
			tv_goods_lib.setTextColor(getResources().getColor(2131492885));
		}else {
			tv_shop_car.setTextColor(getResources().getColor(2131492885));
			tv_goods_lib.setTextColor(getResources().getColor(2131492912));
		}
	}
	
	private void initAnimImageView()
	{
		// layout_title has no width before layout, so sizing waits for the first global layout and
		// the listener removes itself to run just once. Example: a 720-px title gives offsetX 360
		// and a 360-px wide underline.
		layout_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				
				offsetX=layout_title.getWidth()/2;
				ViewGroup.LayoutParams params=iv_vp_line.getLayoutParams();
				params.width=layout_title.getWidth()/2;
				iv_vp_line.setLayoutParams(params);
				
				layout_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				
			}
		});
	}
	
	private void initView()
	{	
		fragmentManager = getSupportFragmentManager();
		boolean isShowGoodsLib=getIntent().getBooleanExtra("isShowGoodsLib", false);
		// The starting page is placed with replace; only the goods-library case updates curIndex,
		// colours and menu, since their defaults already describe the cart page.
		if (isShowGoodsLib) {
			try {
				fragments[1]=(Fragment)fragmentClass[1].newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			fragmentManager.beginTransaction().replace(R.id.layout_shopcar_fragment, fragments[1]).commit();
			// 商品库页为当前页
			curIndex=1;
			setTextColor();
			setMenu();
		}else {
			try {
				fragments[0]=(Fragment)fragmentClass[0].newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			fragmentManager.beginTransaction().replace(R.id.layout_shopcar_fragment, fragments[0]).commit();
		}
	}

	/**
	 * The first visit to a page adds its new fragment to the container; later visits reuse it, so
	 * a hidden page keeps its state. fragments[curIndex] is hidden here before doAnimation changes
	 * curIndex.
	 */
	final void fragmentChange(int index) 
	{	
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (fragments[index] == null) {
			try {
				fragments[index] = (Fragment)fragmentClass[index].newInstance();
				transaction.add(R.id.layout_shopcar_fragment, fragments[index]);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
		transaction.hide(fragments[curIndex]);
		transaction.show(fragments[index]);
		transaction.commit();
		
		doAnimation(index);
		
	}
	

	final void doAnimation(int index){
		
		// The start X uses the old curIndex, which is why curIndex is updated only after the
		// animation is built. Example: with offsetX 360, going from page 0 to 1 slides from 0 to
		// 360, and back from 360 to 0.
		TranslateAnimation animation=new TranslateAnimation(
				curIndex*offsetX,offsetX*index,
				0, 0);
		curIndex=index;
		setTextColor();
		setMenu();
		// A view animation does not move the view itself, so fill-after keeps the underline drawn
		// at its end position.
		animation.setFillAfter(true);
		animation.setDuration(200);
		iv_vp_line.startAnimation(animation);
	}

	
	public void showTitleBar()
	{
		if (!isAniming) {
			
			// A top margin of 0 means the bar is fully shown, so there is nothing to animate.
			if (((RelativeLayout.LayoutParams)layout_titlebar.getLayoutParams()).topMargin==0) 
			{
				return;
			}
			
			// Animates the top margin from minus the measured height to 0, re-laying out each
			// frame; a 96-px bar goes from -96 to 0 over 300 ms.
			ValueAnimator animator=ValueAnimator.ofInt(
					new int[]{-layout_titlebar.getMeasuredHeight(),0});
			
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int top=(Integer) animation.getAnimatedValue();
					RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)layout_titlebar.getLayoutParams();
					params.topMargin=top;
					layout_titlebar.setLayoutParams(params);
				}
			});
			
			AnimatorSet animatorSet=new AnimatorSet();
			animatorSet.setDuration(300);
			animatorSet.play(animator);
			// isAniming is set when the slide starts and cleared on end or cancel, so requests are
			// refused only while a slide is actually running.
			animatorSet.addListener(new AnimatorListenerAdapter() {
				
				@Override
				public void onAnimationStart(Animator animation) {
					isAniming=true;
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					isAniming=false;
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					isAniming=false;
				}
			});
			animatorSet.start();
			

		}
	}
	
	public void hideTitleBar()
	{
		if (!isAniming) {
			
			// Any negative top margin counts as already hidden or hiding, so only a bar at margin
			// 0 or below... above 0 is slid out.
			if (((RelativeLayout.LayoutParams)layout_titlebar.getLayoutParams()).topMargin<0) 
			{
				return;
			}
			
			// The reverse of showTitleBar: the top margin goes from 0 to minus the measured
			// height.
			ValueAnimator animator=ValueAnimator.ofInt(
					new int[]{0,-layout_titlebar.getMeasuredHeight()});
			
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int top=(Integer) animation.getAnimatedValue();
					RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)layout_titlebar.getLayoutParams();
					params.topMargin=top;
					layout_titlebar.setLayoutParams(params);
				}
			});
			
			AnimatorSet animatorSet=new AnimatorSet();
			animatorSet.setDuration(300);
			animatorSet.play(animator);
			animatorSet.addListener(new AnimatorListenerAdapter() {
				
				@Override
				public void onAnimationStart(Animator animation) {
					isAniming=true;
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					isAniming=false;
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					isAniming=false;
				}
			});
			animatorSet.start();
			
		}
	}

	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.btn_left:
				// The left button closes the activity only when canBack allows it; false is passed
				// to the cart fragment's check.
				if (canBack(false)) finish();
				break;
				
	
		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed when canBack(true) refuses, so the activity stays open;
		// otherwise default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && !canBack(true)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 当前为购物车页时，由 ShopCarFragment 判断能否退出
	 * @param canShowTipsToEditStopEdit  传给 ShopCarFragment.canBack 的参数
	 */
	private boolean canBack(boolean canShowTipsToEditStopEdit){
		
		// On the goods-library page leaving is always allowed.
		return curIndex == 0 ? ( (ShopCarFragment) fragments[curIndex]).canBack(canShowTipsToEditStopEdit) : true;
	}

}
