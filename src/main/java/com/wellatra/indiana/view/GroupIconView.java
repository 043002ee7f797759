/*
 * Shows a group avatar: the inflated layout holds layouts groupType0 to groupType4, where layout i
 * holds i + 1 CircleImageView avatars. setData stores either URLs or resource ids and calls
 * initData, which sizes the first layout for customer-service mode and then shows the layout
 * matching the item count, capped at five. On the first measure pass with a non-zero width, init
 * computes a scale ratio from the larger side in dp over 50, scales the avatar params once,
 * re-applies the current data and triggers a second measure. setCustomerService only stores a
 * flag, which takes effect at the next initData.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DisplayUtil;
import com.wellatra.indiana.utils.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GroupIconView extends RelativeLayout
{

    /** 默认宽高 */
    private int defaultWidth = 50;
    /**
     * Base size in dp that the measured size is compared against to get ratio.
     */
    private int defaultHeight = 50;
    /** view适配的放大比率 */
    private float ratio = 1;
    /** 首次加载 */
    private boolean isIniting = true;
    /** 是否客服 */
    private boolean isCustomerService = false;
    /** 最外层的view */
    private ArrayList<View> topLayoutList;
    /** 子view */
    private ArrayList<CircleImageView[]> childList;
    /** 图标资源 */
    private int[] resourceIds;
    /**
     * setData clears whichever of imageUrls and resourceIds it is not given, so at most one source
     * is active.
     */
    private String[] imageUrls;
    /** 图片加载获取默认数据 */
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOption = getImageOption();

    public GroupIconView(Context context)
    {
        super(context);
        initContentView();
    }

    public GroupIconView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initContentView();
    }

    public GroupIconView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initContentView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 初始化校正控件宽高
        boolean wasIniting = isIniting;
        // init does nothing until the measured width is non-zero, and does its work only once per
        // instance.
        init();
        if (wasIniting && !isIniting)
        {
            // Measure again so the scaled child params take effect within the allotted size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 加载整个view
     */
    private void initContentView()
    {
        // Clears any earlier content so that only the freshly inflated layout is present.
        removeAllViews();
        // 根据资源获取FrameLayout
        FrameLayout view = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_group_icon, null);
        addView(view);
        // Collects the layouts and avatars by resource name; all later methods work on these
        // lists.
        initView(view);
    }

    /**
     * 初始化检查控件宽高,获取放大比率
     */
    private void init()
    {
        // A width of zero means the view has not been sized yet; isIniting stays true so a later
        // pass retries.
        if (getMeasuredWidth() == 0)
        {
            return;
        }
        if (!isIniting)
        {
            return;
        }
        // Cleared before the work starts, so scaling can never be applied twice, even if the size
        // check below leaves ratio unchanged.
        isIniting = false;
        /**
         * 根据父控件宽高获得放大比率
         */
        getParentWithAndHeight();
        // A ratio of exactly 1 leaves the inflated params untouched.
        if (ratio > 1)
        {
            /**
             * 通知子控件修改参数
             */
            recalculation(ratio);
        }
        // Re-applies the current data so that customer-service sizes pick up the new ratio.
        initData();
    }

    /**
     * 根据父控件宽高获得放大比率
     */
    private void getParentWithAndHeight()
    {
        // Reads the size allotted by the current measure pass, in dp.
        int parentHeight = DisplayUtil.px2dip(getContext(), getMeasuredHeight());
        int parentWidth = DisplayUtil.px2dip(getContext(), getMeasuredWidth());
        // If either side is under 50dp, ratio keeps its current value.
        if (parentHeight < defaultHeight || parentWidth < defaultWidth)
        {
            measure(defaultWidth, defaultHeight);
            return;
        }

        if (parentHeight > parentWidth)
        {
            ratio = (float) parentHeight / (float) defaultHeight;
        }
        else
        {
            ratio = (float) parentWidth / (float) defaultWidth;
        }
    }

    /**
     * 通知子view适配大小宽高
     */
    private void recalculation(float ratio)
    {
        // Multiplies each avatar's size and margins in place; because init runs once, the factor
        // is never compounded.
        if (childList == null)
        {
            return;
        }

        // In customer-service mode the sizes come from recalCustomerServiceIconOrReset instead.
        if (isCustomerService)
        {
            return;
        }
        for (CircleImageView[] childViews : childList)
        {
            if (childViews == null)
            {
                return;
            }
            for (CircleImageView childView : childViews)
            {
                if (childView == null || childView.getLayoutParams() == null)
                {
                    continue;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) childView.getLayoutParams();
                if (params == null)
                {
                    continue;
                }
                // The int cast truncates: a 45px width at ratio 1.5 becomes 67, not 68.
                params.height = (int) (params.height * ratio);
                params.width = (int) (params.width * ratio);
                params.leftMargin = (int) (params.leftMargin * ratio);
                params.topMargin = (int) (params.topMargin * ratio);
                params.rightMargin = (int) (params.rightMargin * ratio);
                params.bottomMargin = (int) (params.bottomMargin * ratio);
            }
        }
    }

    /**
     * 计算客服的view大小，或还原最外层的view宽高
     */
    private void recalCustomerServiceIconOrReset()
    {
        // Only the first layout (one avatar) takes part in customer-service mode; its new params
        // assume a FrameLayout parent.
        if (topLayoutList != null && topLayoutList.size() > 0)
        {
            View topLayout = topLayoutList.get(0);
            FrameLayout.LayoutParams params = null;
            if (isCustomerService)
            {
                // Customer-service frame is 50dp by 43dp times ratio, with the customer-service
                // background drawn behind the avatar.
                params = new FrameLayout.LayoutParams((int) (DisplayUtil.dip2px(getContext(), 50) * ratio),
                        (int) (DisplayUtil.dip2px(getContext(), 43) * ratio));
                topLayout.setBackgroundResource(R.drawable.icon_customer_service);
            }
            else
            {
                params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                topLayout.setBackgroundResource(0);
            }
            topLayout.setLayoutParams(params);
        }
        if (childList != null && childList.size() > 0)
        {
            CircleImageView[] childView = childList.get(0);
            if (childView != null && childView.length > 0)
            {
                RelativeLayout.LayoutParams params = null;
                if (isCustomerService)
                {
                    // 计算客服头像大小宽高
                    childView[0].setBorderWidth(DisplayUtil.dip2px(getContext(), 1));
                    // The avatar shrinks to 37dp times ratio and is offset 6dp left and 2dp top
                    // (times ratio) so it sits inside the background.
                    params = new RelativeLayout.LayoutParams((int) (DisplayUtil.dip2px(getContext(), 37) * ratio),
                            (int) (DisplayUtil.dip2px(getContext(), 37) * ratio));
                    params.leftMargin = ((int) (DisplayUtil.dip2px(getContext(), 6) * ratio));
                    params.topMargin = (int) (DisplayUtil.dip2px(getContext(), 2) * ratio);
                }
                else
                {
                    // 恢复原头像
                    childView[0].setBorderWidth(DisplayUtil.dip2px(getContext(), 2));
                    // 恢复原大小宽高
                    params = new RelativeLayout.LayoutParams((int) (DisplayUtil.dip2px(getContext(), 50) * ratio),
                            (int) (DisplayUtil.dip2px(getContext(), 50) * ratio));
                    params.leftMargin = 0;
                    params.topMargin = 0;
                }
                childView[0].setLayoutParams(params);
            }
        }
    }

    /**
     * 添加图片网络地址
     */
    public void setData(String[] imageUrls)
    {
        this.resourceIds = null;
        this.imageUrls = imageUrls;
        // A null array becomes a single null URL, so the one-avatar layout shows and the loader
        // falls back to the empty-URI image.
        if (this.imageUrls == null)
        {
            this.imageUrls = new String[1];
            this.imageUrls[0] = null;
        }
        initData();
    }

    /**
     * 添加图片资源
     */
    public void setData(int[] resourceIds)
    {
        this.imageUrls = null;
        this.resourceIds = resourceIds;
        // A null or empty array leaves visibility and images as they were, because initData then
        // takes neither branch.
        initData();
    }

    /**
     * 刷新显示头像个数
     */
    private void initData()
    {

        // Sizing comes first so that the layout chosen below already has its customer-service or
        // default dimensions.
        recalCustomerServiceIconOrReset();

        if (imageUrls != null && imageUrls.length > 0)
        {
            setUrlData();
        }
        else if (resourceIds != null && resourceIds.length > 0)
        {
            setResourceData();
        }
    }

    private void setUrlData()
    {
        // Example: 8 URLs give a count of 5, so groupType4 shows the first five URLs.
        int viewGroupIndex = imageUrls.length;
        if (imageUrls.length > 5)
        {
            viewGroupIndex = 5;
        }
        changeViewState(viewGroupIndex, imageUrls);
    }

    private void setResourceData()
    {
        int viewGroupIndex = resourceIds.length;
        if (resourceIds.length > 5)
        {
            viewGroupIndex = 5;
        }
        changeViewState(viewGroupIndex, resourceIds);
    }

    /**
     * 获取所有view
     */
    private void initView(View view)
    {
        initTopLayout(view);
        initChildView(view);
    }

    private void initTopLayout(View view)
    {
        topLayoutList = new ArrayList<View>();
        int maxNum = 5;

        for (int i = 0; i < maxNum; i++)
        {
            // Ids are looked up by name; a missing one is skipped, so the list can be shorter than
            // five and its indexes would no longer match the layout numbers.
            int viewId = (getContext().getResources().getIdentifier("groupType" + i, "id", getContext().getPackageName()));
            if (viewId > 0)
            {
                View topLayout = view.findViewById(viewId);
                topLayoutList.add(topLayout);
            }
        }
    }

    private void initChildView(View view)
    {
        childList = new ArrayList<CircleImageView[]>();
        for (int i = 0; i < 5; i++)
        {
            // Array i has i + 1 slots for ids groupType{i}Avatar{j}; any id not found leaves its
            // slot null.
            CircleImageView[] child = new CircleImageView[i + 1];
            for (int j = 0; j < child.length; j++)
            {
                int viewId = getContext().getResources().getIdentifier("groupType" + i + "Avatar" + j, "id", getContext().getPackageName());
                if (viewId > 0)
                {
                    child[j] = (CircleImageView) view.findViewById(viewId);
                }
            }
            childList.add(child);
        }
    }

    /**
     * 选择显示人数
     */
    private void changeViewState(int count, String[] urls)
    {
        if (topLayoutList == null || childList == null || topLayoutList.size() == 0 || childList.size() == 0)
        {
            return;
        }
        for (int i = 0; i < topLayoutList.size(); i++)
        {
            View topLayout = topLayoutList.get(i);
            // Only the layout at index count - 1 is shown; every other one is set to GONE.
            // Example: a count of 3 shows groupType2.
            if (i != (count - 1))
            {
                //隐藏所有的tpLayout
                topLayout.setVisibility(View.GONE);
                continue;
            }
            // 切换对应的头像布局
            if (i >= 0 && i < childList.size())
            {
                topLayout.setVisibility(View.VISIBLE);

                CircleImageView[] tempViewArray = childList.get(i);
                if (tempViewArray != null)
                {
                    for (int j = 0; j < tempViewArray.length; j++)
                    {
                        // j stays below count, and count is at most urls.length, so urls[j] is
                        // always in range.
                        ImageLoaderUtil.displayImage(getContext(), urls[j], tempViewArray[j], imageOption);
                    }
                }
            }
            else
            {
                topLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 选择显示人数
     */
    private void changeViewState(int count, int[] resourceIds)
    {

        if (topLayoutList == null || childList == null)
        {
            return;
        }
        for (int i = 0; i < topLayoutList.size(); i++)
        {
            View topLayout = topLayoutList.get(i);
            if (i == (count - 1))
            {
                topLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                topLayout.setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < childList.size(); i++)
        {
            CircleImageView[] tempViewArray = childList.get(i);
            if (tempViewArray == null)
            {
                continue;
            }
            boolean isCurrentShow = i == (count - 1) ? true : false;
            for (int j = 0; j < tempViewArray.length; j++)
            {
                if (isCurrentShow)
                {
                    // An id of zero or less shows the default avatar instead of a resource.
                    if (resourceIds[j] <= 0)
                    {
                        tempViewArray[j].setImageResource(R.drawable.default_avatar);
                    }
                    else
                    {
                        tempViewArray[j].setImageResource(resourceIds[j]);
                    }
                }
                else
                {
                    // Unlike the URL version, avatars in hidden layouts are cleared here.
                    tempViewArray[j].setImageBitmap(null);
                }
            }
        }
        // Requests a new layout pass so the visibility changes are measured.
        requestLayout();
    }

    /**
     * 设置是否客服
     */
    public void setCustomerService(boolean isCustomerService)
    {
        // Nothing is redrawn here; the flag applies at the next setData call or at the first
        // measure, so it should be set before setData.
        this.isCustomerService = isCustomerService;
    }

    /**
     * 图片加载配置
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions getImageOption()
    {
        com.nostra13.universalimageloader.core.DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.default_avatar)
                .showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar).build();
        return options;
    }
}
