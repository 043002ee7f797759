/*
 * Shows a promotion label: a background image loaded from a DoubleEleven entry's image URL, with
 * the entry's promotion price drawn by a MoneyTextView. Every constructor ends in init, which
 * inflates active_label_view_layout and looks up the child views. setActivePrice fills those views
 * and hides the whole view when there is no entry or image URL. It also scales the view, and
 * because scaling does not change the space the view takes in layout, it sets negative right and
 * bottom margins from the stored width and height.
 */
package com.wellatra.seltelor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.DoubleEleven;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 双11活动标签栏目
 */
public class ActiveLabelView extends RelativeLayout {
    private Context context = null;
    private RelativeLayout layout_active = null;
    private ImageView iv_bg = null;
    private MoneyTextView tv_active_label = null;
    /**
     * Pixel size used for the margin math. It starts from Util.dpToPx of 106 by 82 and is replaced
     * by the layout params' size once both are positive, so later calls use that size.
     */
    private int width = 0;
    private int height = 0;

    public ActiveLabelView(Context context) {
        this(context, null);
    }

    public ActiveLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActiveLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(21)
    public ActiveLabelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // The layout is inflated with no parent and added below with MATCH_PARENT params, so the
        // root's layout params from the XML are not used.
        View view = inflate(context, R.layout.active_label_view_layout, null);
        width = Util.dpToPx(context.getResources(), 106);
        height = Util.dpToPx(context.getResources(), 82);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout_active = (RelativeLayout)view.findViewById(R.id.layout_active);
        iv_bg = (ImageView)view.findViewById(R.id.iv_bg);
        tv_active_label = (MoneyTextView)view.findViewById(R.id.tv_active_label);
    }

    /**
     * 设置相应的active信息
     * 
     * @param scale
     * @param doubleEleven
     */
    public void setActivePrice(float scale, DoubleEleven doubleEleven) {
        // An entry without an image URL is hidden just like a null one, so the price is never
        // shown without its background.
        if (doubleEleven == null || Util.isEmpty(doubleEleven.getImgUrl())) {
            this.setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);
        ImageLoaderUtil.displayImage(context, doubleEleven.getImgUrl(), iv_bg);
        tv_active_label.setShowMoney(String.valueOf(doubleEleven.getPromotionPrice()));
        setScaleX(scale);
        setScaleY(scale);
        // 由于scaleView之后会变形而自适应当前布局，因此此处做一下布局调整

        if (getParent() != null && getLayoutParams() != null) {
            // Each margin is half the size lost by scaling, negated, and uses the width and height
            // held before this call. Example: height 164 px and scale 0.5 give -(int)(164*0.5/2) =
            // -41. Scale 1 gives 0, and a scale above 1 gives positive margins.
            int margin_bootom = -(int)(height * (1 - scale) / 2);
            int margin_right = -(int)(width * (1 - scale) / 2);
            int tempHeight = getLayoutParams().height;
            int tempWidth = getLayoutParams().width;
            // Only a fixed positive size from the layout params replaces the stored one;
            // MATCH_PARENT and WRAP_CONTENT are negative and keep it.
            if (tempHeight > 0 && tempWidth > 0) {
                width = tempWidth;
                height = tempHeight;
            }
            // With any other layout params type no margins are set, so the scaled view keeps the
            // space of its unscaled size.
            if (getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams)getLayoutParams();
                params.setMargins(0, 0, margin_right, margin_bootom);
                params.height = height;
                params.width = width;
                setLayoutParams(params);
            }
        }
    }

}
