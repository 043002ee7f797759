/*
 * Shows a swipeable guide of three drawable pages with a line indicator, plus buttons to log in or
 * register. When it is started with the isFromAboutUs extra, the guide is only being reviewed: the
 * login and register row is hidden and a close button is shown instead. A touch listener on the
 * pager records where each press starts.
 */
package com.wellatra.seltelor;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.user.RegisterActivity;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.LinePageIndicator;

public class LaunchViewsActivity extends BaseActivity implements View.OnTouchListener {

  private ViewPager viewPager;
  private PagerAdapter pagerAdapter = null;
  private LinePageIndicator launch_views_page_indicator;
  int[] resIcons = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
  private TextView close;
  private boolean isFromAboutUs;
  int currentIndex;
  /**
   * Holds the x position of the current press, or -1 when no press is in progress.
   */
  private int lastX = -1;
  //起始索引
  private int mLaunchIndex = 0;
  private LinearLayout launch_item_linlay;

  private int width = 0;

  private ViewPager.OnPageChangeListener onPageChangeListener = new LaunchPageChangeListener(this);

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastX = (int) event.getX();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        lastX = -1;
        break;
    }
    // Returning false leaves the event unconsumed, so the ViewPager still handles swipes.
    return false;
  }

  @Override
  public int getLayoutResID() {

    return R.layout.launch_layout;
  }

  @Override
  public void initUI() {
    isFromAboutUs = getIntent().getBooleanExtra("isFromAboutUs", false);
    close = (TextView) findViewById(R.id.close);
    close.setVisibility(View.GONE);
    viewPager = (ViewPager) findViewById(R.id.launch_viewpager);
    launch_views_page_indicator = (LinePageIndicator) findViewById(R.id.launch_views_page_indicator);
    launch_item_linlay = (LinearLayout) findViewById(R.id.launch_item_linlay);
    close.setOnClickListener(this);
    findViewById(R.id.launch_item_login).setOnClickListener(this);
    findViewById(R.id.launch_item_regist).setOnClickListener(this);
    // Caches the screen width in pixels.
    width = getResources().getDisplayMetrics().widthPixels;

    viewPager.setOnTouchListener(this);
    pagerAdapter = new LaunchPagerAdapter(this);
    viewPager.setAdapter(pagerAdapter);
    launch_views_page_indicator.setViewPager(viewPager);
    // The page-change listener is set on the indicator, because the indicator takes over listening
    // to the pager once setViewPager is called.
    launch_views_page_indicator.setOnPageChangeListener(onPageChangeListener);

    if (isFromAboutUs) {
      launch_item_linlay.setVisibility(View.GONE);
      close.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Routes taps on the register, login and close controls. Login passes true to
   * MainLoginActivity.startActivity.
   */
  @Override
  public void onClick(View v) {
    super.onClick(v);
      if (v.getId() == R.id.launch_item_regist) {
        RegisterActivity.startActivity(this);
      } else if (v.getId() == R.id.launch_item_login) {
        MainLoginActivity.startActivity(this,true);
      } else if (v.getId() == R.id.close) {
        finish();
      }
  }

}
