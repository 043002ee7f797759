/*
 * Shows a shop's coupons in a RecyclerView where the number of coupons, not the row position,
 * picks the layout and width. One coupon spans the screen, two share it, three split it in thirds,
 * and four or more get rows slightly narrower than a third. onCreateViewHolder inflates one of two
 * layouts, and the holder constructors size the row and its left and right panels from
 * screenWidth. onBindViewHolder then passes each CouponItem to setViewHolderData, which sets the
 * texts, the title font size and two background images sized to those panels. Row clicks report
 * the coupon's jump URL to the registered OnItemClickLitener.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.CouponItem;
import com.wellatra.seltelor.utils.BitmapCropLeftPreProcessor;
import com.wellatra.seltelor.utils.BitmapCropRightPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

public class ShopCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by getItemCount, getItemViewType and binding; the Context-only constructor leaves it
     * null, and getItemCount then reports 0 so nothing is bound.
     */
    List<CouponItem> mDatas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read by both holder constructors to size rows; only the Activity constructor sets it,
     * otherwise it stays 0.
     */
    private int screenWidth;
    OnItemClickLitener mOnItemClickLitener;


    /**
     * These types encode how many coupons the whole list holds (1, 2, 3, or 4 and more), so every
     * row of one list gets the same type.
     */
    public static final int VIEW_ONE = 0;
    public static final int VIEW_TWO = 1;
    public static final int VIEW_THREE = 2;
    public static final int VIEW_MORE = 3;


    /**
     * Leaves mDatas null and screenWidth at 0.
     */
    public ShopCouponAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ShopCouponAdapter(Activity context, List<CouponItem> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        this.inflater = LayoutInflater.from(context);
        screenWidth = Util.getScreenWidth(context);
    }


    /**
     * item 点击监听
     */
    public static interface OnItemClickLitener {
        /**
         * url is the clicked coupon's jump URL, read when the click happens.
         */
        public void onItemClick(View view, String url);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type outside the four constants; getItemViewType returns only those.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case VIEW_ONE:
            case VIEW_TWO:
                // Inflated without a parent; the holder constructor then sets
                // RecyclerView.LayoutParams with the computed width and WRAP_CONTENT height.
                view = inflater.inflate(R.layout.layout_shop_coupon_item_one_or_two, null, false);
                holder = new CouponViewHolderOneOrTow(view, viewType);
                break;
            case VIEW_THREE:
            case VIEW_MORE:
                view = inflater.inflate(R.layout.layout_shop_coupon_item_three_or_more, null, false);
                holder = new CouponViewHolderThreeOrMore(view, viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CouponItem couponItem = mDatas.get(position);
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case VIEW_ONE:
            case VIEW_TWO:
                ((CouponViewHolderOneOrTow) holder).setData(couponItem);
                break;
            case VIEW_THREE:
            case VIEW_MORE:
                ((CouponViewHolderThreeOrMore) holder).setData(couponItem);
                break;
        }
        // The click listener is attached only if one was registered before binding; a listener
        // registered later reaches a row only when that row is bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses getLayoutPosition at click time rather than the bind-time position, so
                    // the URL matches the item now shown in that row.
                    mOnItemClickLitener.onItemClick(v, mDatas.get(holder.getLayoutPosition()).getJumpUrl());
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with 3 coupons every position returns VIEW_THREE; with 5, every position
        // returns VIEW_MORE.
        if (mDatas.size() == 1)
            return VIEW_ONE;
        else if (mDatas.size() == 2)
            return VIEW_TWO;
        else if (mDatas.size() == 3)
            return VIEW_THREE;
        else
            return VIEW_MORE;
    }

    /**
     * Holder for lists of one or two coupons; all sizing happens once in the constructor, and
     * setData only fills content.
     */
    public class CouponViewHolderOneOrTow extends RecyclerView.ViewHolder {
        private FrameLayout hold_linLay;
        private TextView coupon_count;//优惠券内容
        private TextView moneyTxt;
        private TextView coupon_type;
        private TextView coupon_limit;//优惠券条件
        private TextView get_coupon;//领取优惠券
        private ImageView iv_right_bg;//领取优惠券 背景
        private RelativeLayout left_reLay;
        private RelativeLayout right_reLay;
        private ImageView iv_left_bg;//优惠券内容 背景
        private LinearLayout couponLinLay;

        public CouponViewHolderOneOrTow(View itemView, int viewType) {
            super(itemView);
            hold_linLay = (FrameLayout) itemView.findViewById(R.id.hold_linLay);
            coupon_count = (TextView) itemView.findViewById(R.id.coupon_count);
            moneyTxt = (TextView) itemView.findViewById(R.id.moneyTxt);
            coupon_type = (TextView) itemView.findViewById(R.id.coupon_type);
            coupon_limit = (TextView) itemView.findViewById(R.id.coupon_limit);
            get_coupon = (TextView) itemView.findViewById(R.id.get_coupon);
            iv_left_bg = (ImageView) itemView.findViewById(R.id.iv_left_bg);
            iv_right_bg = (ImageView) itemView.findViewById(R.id.iv_right_bg);
            left_reLay = (RelativeLayout) itemView.findViewById(R.id.left_reLay);
            right_reLay = (RelativeLayout) itemView.findViewById(R.id.right_reLay);
            RelativeLayout reLay = (RelativeLayout) itemView.findViewById(R.id.reLay);
            View view = itemView.findViewById(R.id.lineView);
            couponLinLay = (LinearLayout) itemView.findViewById(R.id.couponLinLay);
            int itemWidth = 0;
            int leftWidth = 0;
            int rightWidth = 0;
            int rightDis = 0;
            int leftDis = 0;
            int paddingLeft = 0;
            // Example on a 1080px screen: VIEW_ONE gives item 1080, left 594, right 162 with 17dp
            // gaps; VIEW_TWO gives item 540, left (int)(540*0.76)=410, right (int)(540*0.19)=102
            // with 10dp gaps and 8dp padding.
            switch (viewType) {
                case VIEW_ONE:
                    itemWidth = screenWidth;
                    leftWidth = (int) (itemWidth * 0.55F);
                    rightWidth = (int) (itemWidth * 0.15F);
                    leftDis = context.getResources().getDimensionPixelSize(R.dimen.dp17);
                    rightDis = context.getResources().getDimensionPixelSize(R.dimen.dp17);
                    paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.dp17);
                    break;
                default:
                    itemWidth = screenWidth / 2;
                    leftWidth = (int) (itemWidth * 0.76F);
                    rightWidth = (int) (itemWidth * 0.19F);
                    leftDis = context.getResources().getDimensionPixelSize(R.dimen.dp10);
                    rightDis = context.getResources().getDimensionPixelSize(R.dimen.dp10);
                    paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.dp8);
                    break;
            }
            itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            reLay.setPadding(paddingLeft, 0, 0, 0);
            // Widths are written into the children's existing layout params; setViewHolderData
            // later reads left_reLay and right_reLay widths back to size the background images.
            left_reLay.getLayoutParams().width = leftWidth;
            right_reLay.getLayoutParams().width = rightWidth;
            iv_left_bg.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The cast needs lineView's parent to be a RelativeLayout; its margins follow the gap
            // values chosen above.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = leftDis;
            layoutParams.rightMargin = rightDis;
        }

        public void setData(CouponItem data) {
            // getItemViewType here is the holder's own type, the one it was created with.
            setViewHolderData(data, getItemViewType(), coupon_count, coupon_limit, get_coupon, couponLinLay, left_reLay, iv_left_bg, right_reLay, iv_right_bg);
        }
    }


    /**
     * Holder for lists of three or more coupons; unlike the one-or-two holder it sets no padding
     * or line margins, only the row and panel widths.
     */
    public class CouponViewHolderThreeOrMore extends RecyclerView.ViewHolder {
        private TextView coupon_count;//优惠券内容
        private TextView coupon_limit;//优惠券条件
        private TextView get_coupon;//领取优惠券
        private ImageView iv_left_bg;//优惠券内容 背景
        private ImageView iv_right_bg;//领取优惠券 背景
        private RelativeLayout left_reLay;
        private RelativeLayout right_reLay;
        private LinearLayout couponLinLay;
        private FrameLayout hold_linLay;

        public CouponViewHolderThreeOrMore(View itemView, int viewType) {
            super(itemView);
            coupon_count = (TextView) itemView.findViewById(R.id.coupon_count);
            coupon_limit = (TextView) itemView.findViewById(R.id.coupon_limit);
            get_coupon = (TextView) itemView.findViewById(R.id.get_coupon);
            iv_left_bg = (ImageView) itemView.findViewById(R.id.iv_left_bg);
            iv_right_bg = (ImageView) itemView.findViewById(R.id.iv_right_bg);
            hold_linLay = (FrameLayout) itemView.findViewById(R.id.hold_linLay);
            left_reLay = (RelativeLayout) itemView.findViewById(R.id.left_reLay);
            right_reLay = (RelativeLayout) itemView.findViewById(R.id.right_reLay);
            RelativeLayout reLay = (RelativeLayout) itemView.findViewById(R.id.reLay);
            couponLinLay = (LinearLayout) itemView.findViewById(R.id.couponLinLay);
            int itemWidth = 0;
            int leftWidth = 0;
            int rightWidth = 0;
            // Example on a 1080px screen: VIEW_THREE gives item 360, left (int)(360*0.66)=237,
            // right 93; VIEW_MORE gives item (int)(1080/3.1)=348, left 243, right 90.
            switch (viewType) {
                case VIEW_THREE:
                    itemWidth = screenWidth / 3;
                    leftWidth = (int) (itemWidth * 0.66F);
                    rightWidth = (int) (itemWidth * 0.26F);
                    break;
                default:
                    itemWidth = (int) (screenWidth / 3.1);
                    leftWidth = (int) (itemWidth * 0.7F);
                    rightWidth = (int) (itemWidth * 0.26F);
                    break;
            }
            itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            left_reLay.getLayoutParams().width = leftWidth;
            right_reLay.getLayoutParams().width = rightWidth;

        }

        public void setData(CouponItem data) {
            setViewHolderData(data, getItemViewType(), coupon_count, coupon_limit, get_coupon, couponLinLay, left_reLay, iv_left_bg, right_reLay, iv_right_bg);
        }
    }

    /**
     * Binding shared by both holders; it assumes getCouponInfo, its extInfo list and getCouponBtn
     * are non-null. The title size is set before the text.
     */
    private void setViewHolderData(CouponItem data, int itemType, TextView coupon_count, TextView coupon_limit, TextView get_coupon, LinearLayout couponLinLay, RelativeLayout left_reLay, ImageView iv_left_bg, RelativeLayout right_reLay, ImageView iv_right_bg) {
        setCouponTxtSize(itemType, coupon_count, data.getCouponInfo().getTitle());
        coupon_count.setText(data.getCouponInfo().getTitle());
        // With empty extInfo the limit text is cleared, so a recycled row does not keep the
        // previous coupon's condition.
        if (data.getCouponInfo().getExtInfo().size() != 0) {
            coupon_limit.setText(data.getCouponInfo().getExtInfo().get(0));
        } else {
            coupon_limit.setText("");
        }
        get_coupon.setText(data.getCouponBtn().getSubtitle());
        // The left image's preprocessor gets the left panel width and couponLinLay's layout-param
        // height. The right image's preprocessor below gets the same values for the right panel.
        DisplayImageOptions leftOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .preProcessor(new BitmapCropRightPreProcessor(left_reLay.getLayoutParams().width, couponLinLay.getLayoutParams().height))
                .build();
        DisplayImageOptions rightOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .preProcessor(new BitmapCropLeftPreProcessor(right_reLay.getLayoutParams().width, couponLinLay.getLayoutParams().height))
                .build();
        // Because getImgUrl appends the item type, each layout type loads and caches the picture
        // under its own URL, so images prepared for different panel widths stay apart.
        ImageLoaderUtil.displayImage(context, getImgUrl(itemType, data.getCouponInfo().getPictureUrl()), iv_left_bg, leftOptions);
        ImageLoaderUtil.displayImage(context, getImgUrl(itemType, data.getCouponBtn().getPictureUrl()), iv_right_bg, rightOptions);
    }

    /**
     * Picks the title size: VIEW_ONE sp28, three or more sp24, and two coupons sp20 when the title
     * is longer than two characters, else sp28. Example: a three-character title in VIEW_TWO gets
     * sp20, a two-character one sp28. A null or empty title counts as length 0.
     */
    private void setCouponTxtSize(int itemType, TextView textView, String title) {
        if (Util.isEmpty(title))
            title = "";
        switch (itemType) {
            case VIEW_ONE:
                setTextViewTextSize(textView, R.dimen.sp28);
                break;
            case VIEW_THREE:
            case VIEW_MORE:
                setTextViewTextSize(textView, R.dimen.sp24);
                break;
            case VIEW_TWO:
            default:
                if (title.length() > 2) {
                    setTextViewTextSize(textView, R.dimen.sp20);
                } else {
                    setTextViewTextSize(textView, R.dimen.sp28);
                }
                break;
        }

    }

    private void setTextViewTextSize(TextView view, int dimenId) {
        // getDimensionPixelSize already converts to pixels, so the size is set in PX units to
        // avoid a second scaling.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(dimenId));
    }


    /**
     * Appends itemType as a query parameter, using "&" when a query already exists. Example: type
     * 1 turns "a.png" into "a.png?itemType=1" and "a.png?w=2" into "a.png?w=2&itemType=1". Empty
     * or null input is returned unchanged.
     */
    private String getImgUrl(int itemType, String url) {
        if (!Util.isEmpty(url)) {
            if (url.contains("?")) {
                url = url + "&";
            } else {
                url = url + "?";
            }
            url = url + "itemType=" + itemType;
        }
        return url;
    }
}
