/*
 * Shows a group avatar of one to five circular images by picking one of five prebuilt arrangements
 * in an inflated layout, according to how many images are given. Each setData call stores URLs or
 * resource ids and calls initData, which resets the single-avatar arrangement for the
 * customer-service flag, shows only the arrangement for the count (capped at five) and fills its
 * avatars. On the first measure with a nonzero width, the measured size in dp is compared with a
 * 50 by 50 default to get a scale ratio. When that ratio exceeds 1, avatar layout params are
 * scaled by it; the data is then applied again and the view is measured once more.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.DisplayUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 群头像控件
 */
public class GroupIconView extends RelativeLayout {

	/**
	 * Default size in dp; measured sizes are converted to dp before being compared with these, and
	 * the ratio is measured size over default.
	 */
	private int defaultWidth = 50;// 默认宽度
	private int defaultHeight = 50;// 默认高度

	/**
	 * Scale factor for avatar sizes and margins; it stays 1 unless the first measure finds both
	 * sides at least the default.
	 */
	private float ratio = 1f;// 比率
	/**
	 * True until init() runs with a nonzero measured width, so scaling happens once per view.
	 */
	private boolean isIniting = true;
	/**
	 * Read only when initData runs, so a change takes effect on the next setData call or the first
	 * measure.
	 */
	private boolean isCustomerService = false;// 是否客服
	/**
	 * Each setter clears the other array, so at most one image source is set at a time.
	 */
	private String[] imageUrls;
	private int[] resourceIds;

	/**
	 * Index i holds the container of the arrangement with i+1 avatars, found by id name.
	 */
	private ArrayList<View> topLayoutList;
	/**
	 * Index i holds the i+1 avatars of that arrangement; an entry is null where its id is not
	 * found.
	 */
	private ArrayList<CircleImageView[]> childList;

	private DisplayImageOptions imageOption;

	public GroupIconView(Context context) {
		super(context);
		imageOption = getImageOption();
		initContentView();

	}

	public GroupIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageOption = getImageOption();
		initContentView();

	}

	public GroupIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		imageOption = getImageOption();
		initContentView();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// init() clears isIniting at most once, so comparing before and after tells whether this
		// pass did the scaling.
		boolean wasIniting = isIniting;
		init();
		if (wasIniting && !isIniting) {
			// Measure again so the scaled child params take effect within the allotted size.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private void initContentView() {
		// Clears any children so the inflated root is the only child.
		this.removeAllViews();

		View view = null;

		LayoutInflater inflater = LayoutInflater.from(getContext());
		// The layout root must be a FrameLayout for this cast; inflated without a parent, it gets
		// default layout params from addView.
		view = (FrameLayout) inflater.inflate(R.layout.view_group_icon, null);

		addView(view);
		initView(view);

	}

	private void init() {

		// A zero width means no size has been given yet; returning before the flag is cleared lets
		// a later measure retry.
		if (getMeasuredWidth() == 0)
			return;

		if (isIniting == false)
			return;
		isIniting = false;

		getParentWithAndHeight();

		// At ratio 1 or below the layout's own sizes are kept, but initData still runs to apply
		// the flag sizes and images.
		if (ratio > 1) {// 大于默认直接使用尺寸
			recalculation(ratio);
		}
		initData();

	}

	/**
	 * 获取父布局宽高
	 */
	private void getParentWithAndHeight() {

		// Reads the size allotted by the current measure pass in px, which is then turned into dp.
		int height = DisplayUtil.px2dip(getContext(), getMeasuredHeight());
		int width = DisplayUtil.px2dip(getContext(), getMeasuredWidth());

		// Example: 100 by 80 dp gives ratio 100 / 50 = 2, since the larger side decides; 100 by 40
		// dp takes the else branch and leaves ratio unchanged.
		if (height >= defaultHeight && width >= defaultWidth) {
			if (height > width) {
				ratio = (float) height / defaultHeight;
			} else {
				ratio = (float) width / defaultWidth;
			}
		} else {// 太小直接使用默认尺寸
			measure(defaultWidth, defaultHeight);
		}

	}

	/**
	 * 重新计算尺寸
	 * 
	 * @param ratio
	 */
	private void recalculation(float ratio) {
		// With the customer-service flag no avatar is scaled here; recalCustomerServiceIconOrReset
		// then sizes only the single-avatar arrangement by ratio.
		if (childList == null)
			return;
		if (isCustomerService)
			return;

		Iterator<CircleImageView[]> it  =childList.iterator();

        while(it.hasNext()) {
            CircleImageView[] civs = it.next();
            // A null array ends the whole loop, not just this arrangement.
            if (civs == null)
                return;

            for (CircleImageView civ : civs) {
                if (civ == null || civ.getLayoutParams() == null)
                    continue;

                RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) civ
                        .getLayoutParams();
                if (params == null)
                    continue;

                // Each value is multiplied and truncated, e.g. a 75 px width at ratio 1.5 becomes
                // 112.
                params.height = (int) (params.height * ratio);
                params.width = (int) (params.width * ratio);
                params.leftMargin = (int) (params.leftMargin * ratio);
                params.topMargin = (int) (params.topMargin * ratio);
                params.rightMargin = (int) (params.rightMargin * ratio);
                params.bottomMargin = (int) (params.bottomMargin * ratio);
            }
        }

	}

	private void recalCustomerServiceIconOrReset() {

		// Only the single-avatar arrangement changes: with the flag it gets the badge background
		// at 50 by 43 dp times ratio, otherwise it wraps content with no background.
		if (topLayoutList != null && topLayoutList.size() > 0) {
			View view = topLayoutList.get(0);
			FrameLayout.LayoutParams params = null;
			if (isCustomerService) {
				params = new FrameLayout.LayoutParams(
						(int) (DisplayUtil.dip2px(getContext(), 50) * ratio),
						(int) (DisplayUtil.dip2px(getContext(), 43)
								* ratio));

				view.setBackgroundResource(R.drawable.icon_customer_service);
			} else {
				params = new FrameLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				view.setBackgroundResource(0);
			}
			view.setLayoutParams(params);
		}

		if (childList != null && childList.size() > 0) {
			CircleImageView[] civs = childList.get(0);
			if (civs == null || civs.length <= 0)
				return;
			RelativeLayout.LayoutParams params = null;
			if (isCustomerService) {
				// Example at ratio 2: the avatar is twice 37 dp in px, offset twice 6 dp left and
				// twice 2 dp down inside the badge.
				civs[0].setBorderWidth(DisplayUtil.dip2px(getContext(), 1));

				params = new RelativeLayout.LayoutParams(
						(int) (DisplayUtil.dip2px(getContext(), 37) * ratio),
						(int) (DisplayUtil.dip2px(getContext(), 37) * ratio));
				params.leftMargin = (int) (DisplayUtil.dip2px(getContext(), 6)
						* ratio);
				params.topMargin = (int) (DisplayUtil.dip2px(getContext(), 2)
						* ratio);
			} else {
				// Without the flag the avatar fills a 50 dp square times ratio at zero margins.
				civs[0].setBorderWidth(DisplayUtil.dip2px(getContext(), 2));
				params = new RelativeLayout.LayoutParams(
						(int) (DisplayUtil.dip2px(getContext(), 50) * ratio),

						(int) (DisplayUtil.dip2px(getContext(), 50) * ratio));
				params.leftMargin = 0;
				params.topMargin = 0;
			}
			civs[0].setLayoutParams(params);
		}

	}

	public void setData(String[] imageUrls) {
		// Clearing the ids makes initData take the URL branch.
		resourceIds = null;
		this.imageUrls = imageUrls;
		// A null array becomes one null URL, so the single-avatar arrangement shows with the
		// loader's empty-URI image, default_avatar.
		if (this.imageUrls == null)
			this.imageUrls = new String[] { null };
		initData();
	}

	public void setData(int[] resourceIds) {
		imageUrls = null;
		// A null or empty array matches neither branch in initData, so the arrangement shown
		// before stays visible.
		this.resourceIds = resourceIds;
		initData();
	}

	private void initData() {
		// Runs before the images so the first avatar's size and border match the current flag and
		// ratio.
		recalCustomerServiceIconOrReset();
		if (imageUrls != null && imageUrls.length > 0) {
			setUrlData();
		} else if (resourceIds != null && resourceIds.length > 0) {
			setResourceData();
		}
	}

	private void setUrlData() {
		int type = imageUrls.length;
		// Example: seven URLs give type 5, showing the five-avatar arrangement filled from the
		// first five URLs.
		if (imageUrls.length > 5)
			type = 5;

		changeViewState(type, imageUrls);
	}

	private void setResourceData() {
		int type = resourceIds.length;
		if (resourceIds.length > 5)
			type = 5;

		changeViewState(type, resourceIds);
	}

	private void initView(View iconRoot) {
		initTopLayout(iconRoot);
		initChildView(iconRoot);
	}

	private void initTopLayout(View iconRoot) {
		topLayoutList = new ArrayList<View>();

		for (int i = 0; i < 5; i++) {
			// A name missing from the resources is skipped, so later containers then sit one index
			// lower than their name suggests.
			int id = getContext().getResources().getIdentifier(
					"groupType" + i, "id", getContext().getPackageName());
			if (id > 0) {
				View temp = iconRoot.findViewById(id);
				topLayoutList.add(temp);
			}
		}
	}

	/**
	 * 初始化子布局View
	 * 
	 * @param iconRoot
	 */
	private void initChildView(View iconRoot) {
		childList = new ArrayList<CircleImageView[]>();
		for (int i1 = 0; i1 < 5; i1++) {
			// The arrangement at index i1 has i1+1 slots, each found by its own id name.
			CircleImageView[] ss = new CircleImageView[i1+1];
            for (int j =0;j<ss.length;j++) {
			 int id = getContext().getResources().getIdentifier(
					  "groupType" + i1 +"Avatar" +j, "id", getContext().getPackageName());
                if (id > 0) {
                    CircleImageView ciView = (CircleImageView) iconRoot.findViewById(id);
                    ss[j] = ciView;
                }
            }
            childList.add(ss);
		}
	}

	/**
	 * 改变显示成员图标情况
	 * 
	 * @param count
	 * @param urls
	 */
	private void changeViewState(int count, String[] urls) {
		if (topLayoutList == null || childList == null)
			return;
		if (topLayoutList.size() == 0 || childList.size() == 0)
			return;

		for (int i = 0; i < topLayoutList.size(); i++) {
			
			View v = topLayoutList.get(i);
			// Only the container at count - 1 is shown and every other one is hidden; a count of 0
			// hides all.
			if(i == count -1){
				
				if ((i >= 0) && (i < childList.size())) {
					v.setVisibility(View.VISIBLE);
					CircleImageView[] civs = childList.get(i);
					if (civs == null)
						continue;
					for (int k =0;k <civs.length ;k++) {
					  // The URL at k goes into avatar k, so urls must hold at least as many
					  // entries as this arrangement has avatars.
					  ImageLoaderUtil.displayImage(getContext(), urls[k], civs[k],
						  imageOption);
					}
				} else {
					v.setVisibility(View.GONE);
				}
				
			}else {
				v.setVisibility(View.GONE);
			}


		}
	}

	/**
	 * 改变显示成员图标情况
	 * 
	 * @param count
	 * @param resourceIds2
	 */
	private void changeViewState(int count, int[] resourceIds2) {
		if (topLayoutList == null || childList == null)
			return;

		for (int i = 0; i < topLayoutList.size(); i++) {
			if (i == count - 1) {
				topLayoutList.get(i).setVisibility(View.VISIBLE);
			} else {
				topLayoutList.get(i).setVisibility(View.GONE);
			}
		}

		for (int j=0;j<childList.size();j++) {
			boolean visiable = false;
			CircleImageView[] cs = childList.get(j) ;
			if (cs == null)
				continue;
			if (j == count - 1)
				visiable = true;
			 for (int s=0;s <cs.length;s++){
			if (visiable) {
				// An id of zero or below falls back to default_avatar.
				if (resourceIds2[s] <= 0) {
					cs[s]
							.setImageResource(R.drawable.default_avatar);
				} else {
					cs[s]
							.setImageResource(resourceIds2[s]);
				}
			} else {
				// Avatars of hidden arrangements are cleared so they keep no old image.
				cs[s].setImageBitmap(null);
			}
            }

		}
		requestLayout();

		 
	}

	public void setCustomerService(boolean isCustomerService) {
		// Only stores the flag; nothing is redrawn until initData next runs.
		this.isCustomerService = isCustomerService;
	}

	private DisplayImageOptions getImageOption() {
		// Images are cached in memory and on disk, and default_avatar is shown while loading, for
		// an empty URI and on failure.
		DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar)
				.build();
		return imageOptions;
	}

}
