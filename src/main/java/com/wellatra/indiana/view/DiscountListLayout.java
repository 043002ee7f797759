/*
 * Vertical LinearLayout that builds one row in code for each non-null ActionItem. Each row is a
 * RelativeLayout with a 14dp icon at the left and an orange title with a right arrow at the right.
 * The item text sits between them, with a 0.5dp divider below the text. Pixel sizes are computed
 * once in init and reused for every row. loadView replaces all rows on each call, except for a
 * null or empty list, which leaves the existing rows in place.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.ActionItem;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.utils.ViewUtils;

import java.util.List;

public class DiscountListLayout extends LinearLayout {
    /**
     * Pixel sizes converted from dp once at construction.
     */
    private int dppx0_5;
    private int dppx5;
    private int dppx10;
    private int dppx14;
    Context context;

    public DiscountListLayout(Context context) {
        this(context,null);
    }

    public DiscountListLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DiscountListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        dppx0_5 = Util.dpToPx(context.getResources(), 0.5f);
        dppx5 = Util.dpToPx(context.getResources(), 5f);
        // Derived by doubling the 5dp value instead of converting 10dp separately.
        dppx10 = dppx5 * 2;
        dppx14 = Util.dpToPx(context.getResources(), 14f);
        setOrientation(VERTICAL);
    }
    public void loadView(List<ActionItem> actionItems){
        // Returns before removeAllViews, so a null or empty list keeps the rows from the previous
        // call.
        if (actionItems==null||actionItems.size()==0){
            return;
        }
        removeAllViews();
        // One params object, full width and wrap height, is shared by every row.
        LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        for (ActionItem actionItem:actionItems){
            // A null entry adds no row and no divider.
            if (actionItem==null){
                continue;
            }
            RelativeLayout relativeLayout=new RelativeLayout(context);
            ImageView imageView=new ImageView(context);
            // Generated ids are needed because the RIGHT_OF, LEFT_OF and BELOW rules further down
            // refer to siblings by id.
            imageView.setId(ViewUtils.generateViewId());
            RelativeLayout.LayoutParams iconParamsl = new RelativeLayout.LayoutParams(dppx14, dppx14);
            iconParamsl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconParamsl.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageLoaderUtil.displayImage(context,actionItem.getIconUrl(),imageView);
            relativeLayout.addView(imageView,iconParamsl);

            TextView textView1=new TextView(context);
            textView1.setId(ViewUtils.generateViewId());
            textView1.setSingleLine(true);
            // The title is parsed as HTML, so markup renders as styled text; getAction() must be
            // non-null.
            textView1.setText(Html.fromHtml(actionItem.getAction().getTitle()));
            textView1.setTextColor(getResources().getColor(R.color.common_orange));
            textView1.setTextSize(12f);
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_right_gray);
            textView1.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
            textView1.setCompoundDrawablePadding(dppx5);

            RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            // Keeps the title and its arrow 10dp in from the row's right edge.
            layoutParams1.rightMargin=dppx10;
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            relativeLayout.addView(textView1,layoutParams1);


            TextView textView2=new TextView(context);
            textView2.setId(ViewUtils.generateViewId());
            textView2.setSingleLine(true);
            // The item text is parsed as HTML like the title.
            textView2.setText(Html.fromHtml(actionItem.getText()));
            textView2.setPadding(dppx10,dppx10,dppx10,dppx10);
            textView2.setTextColor(getResources().getColor(R.color.grey11));
            textView2.setTextSize(12f);
            RelativeLayout.LayoutParams layoutParams2=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            // Placed between the icon and the title, so on a narrow row the single-line text is
            // squeezed rather than overlapping them.
            layoutParams2.addRule(RelativeLayout.RIGHT_OF,imageView.getId());
            layoutParams2.addRule(RelativeLayout.LEFT_OF,textView1.getId());
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            relativeLayout.addView(textView2,layoutParams2);

            RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dppx0_5);
            viewParams.topMargin=dppx5;
            // The divider is full width, 0.5dp tall and 5dp below the item text, which itself has
            // 10dp padding on every side.
            viewParams.addRule(RelativeLayout.BELOW, textView2.getId());
            View view=new View(context);
            view.setBackgroundColor(getResources().getColor(R.color.common_line_color));
            relativeLayout.addView(view,viewParams);

            relativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The 5dp top padding separates each row from the previous row's divider.
            relativeLayout.setPadding(0,dppx5,0,0);
            addView(relativeLayout,layoutParams);
        }
    }

}
