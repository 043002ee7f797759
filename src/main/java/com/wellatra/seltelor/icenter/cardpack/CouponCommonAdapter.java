/*
 * Binds CouponItem entries to the cp_common_itm row layout for a list, reusing recycled rows
 * through a ViewHolder stored as each row's tag. Each row shows the coupon info title, the button
 * subtitle, the first two extInfo strings as limit and date, and two background images loaded by
 * URL through ImageLoaderUtil.
 */
package com.wellatra.seltelor.icenter.cardpack;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.CouponItem;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 卡包列表适配器
 */
public class CouponCommonAdapter extends CustomBaseAdapter<CouponItem> {

    private List<CouponItem> datas;
    private CouponItem couponItem;


    public CouponCommonAdapter(Activity context) {
        super(context);
    }


    public CouponCommonAdapter(Activity context, List<CouponItem> list) {
        super(context);

        this.datas = list;

    }

    public CouponCommonAdapter(Fragment fragment) {
        super(fragment);
    }




    /**
     * Creates the row and its holder only when convertView is null; otherwise it reuses the holder
     * kept in the tag, so every view written below must be written on each call or it keeps the
     * previous item's value.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;


        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params from the XML are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.cp_common_itm, null);
            holder = new ViewHolder();
            holder.coupon_count = (TextView) convertView.findViewById(R.id.coupon_count);
            holder.coupon_limit = (TextView) convertView.findViewById(R.id.coupon_limit);
            holder.coupon_data = (TextView) convertView.findViewById(R.id.coupon_data);
            holder.get_coupon = (TextView) convertView.findViewById(R.id.get_coupon);
            holder.iv_left_bg = (ImageView) convertView.findViewById(R.id.cp_left_iv_bg);
            holder.iv_right_bg = (ImageView) convertView.findViewById(R.id.cp_right_iv_bg);

            // Keeping the holder in the tag means the six findViewById lookups run once per
            // inflated row rather than on every bind.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CouponItem couponItem = getItem(position);
        // A null item leaves a recycled row showing whatever it displayed before.
        if (null != couponItem) {
            List<String> couponInfo = couponItem.getCouponInfo().getExtInfo();
            // Limit and date need at least two extInfo entries; with fewer, both are cleared so a
            // recycled row does not keep the previous coupon's values.
            if (couponInfo != null && couponInfo.size() >= 2) {
                holder.coupon_limit.setText(couponItem.getCouponInfo().getExtInfo().get(0));
                holder.coupon_data.setText(couponItem.getCouponInfo().getExtInfo().get(1));
            } else {
                holder.coupon_limit.setText("");
                holder.coupon_data.setText("");
            }
            holder.coupon_count.setText(couponItem.getCouponInfo().getTitle());
            holder.get_coupon.setText(couponItem.getCouponBtn().getSubtitle());
            // Both images load only when both URLs are non-null; if either is null neither image
            // view is touched, so a reused row keeps its earlier images.
            if (couponItem.getCouponBtn().getPictureUrl() != null && couponItem.getCouponInfo().getPictureUrl() != null) {
                ImageLoaderUtil.display(context, couponItem.getCouponInfo().getPictureUrl(), holder.iv_left_bg);
                ImageLoaderUtil.display(context, couponItem.getCouponBtn().getPictureUrl(), holder.iv_right_bg);
            }

        }
        return convertView;
    }

    /**
     * One instance per inflated row, holding its six child views.
     */
    class ViewHolder {
        TextView coupon_count;
        TextView coupon_limit;
        TextView coupon_data;
        TextView get_coupon;
        ImageView iv_left_bg;
        ImageView iv_right_bg;
    }
}
