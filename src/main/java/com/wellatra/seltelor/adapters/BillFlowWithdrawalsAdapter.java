/*
 * Shows withdrawal flow records as list rows. Each row shows the record's logo, a description
 * built from currency, bank and account tail, the amount, the apply time and the pay status read
 * as HTML. getView keeps the child views of each inflated row in a holder stored as the view's
 * tag, and recycled rows reuse that holder. It fills the fields only when the item is non-null,
 * and it hides the divider under the last row.
 */
package com.wellatra.seltelor.adapters;

import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.FlowWithdrawals;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MathUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 提现流水账单
 */
public class BillFlowWithdrawalsAdapter extends CustomBaseAdapter<FlowWithdrawals> {

    /**
     * Fades images in over 200 ms when they come from network or disk but not from memory, caches
     * them in memory and on disk, and shows the default avatar while loading or when the URI is
     * empty.
     */
    private DisplayImageOptions headerImgImageOptions = new DisplayImageOptions.Builder()
            .displayer(new FadeInBitmapDisplayer(200, true, true, false))
            .considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.default_avatar)
            .showImageForEmptyUri(R.drawable.default_avatar).build();

    public BillFlowWithdrawalsAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillFlowWithdrawalsHolder holder;
        // A new row inflates the layout and looks up its child views once; a recycled row takes
        // the holder back from its tag, so the tag of every row this adapter returns must be a
        // BillFlowWithdrawalsHolder.
        if (convertView == null){
            holder = new BillFlowWithdrawalsHolder();
            convertView = inflater.inflate(R.layout.adapter_bill_flow_withdrawals_item, null);
            holder.headImage = (CircleImageView)convertView.findViewById(R.id.headImgView);
            holder.date = (TextView)convertView.findViewById(R.id.billDateTxtView);
            holder.desc = (TextView)convertView.findViewById(R.id.descTxtView);
            holder.price = (TextView)convertView.findViewById(R.id.billPriceTxtView);
            holder.status = (TextView)convertView.findViewById(R.id.billStatusTxtView);
            holder.extraDesc = (TextView)convertView.findViewById(R.id.billDescTxtView);
            holder.bottomLine = convertView.findViewById(R.id.bottomLineView);
            convertView.setTag(holder);
        }else{
            holder = (BillFlowWithdrawalsHolder)convertView.getTag();
        }
        FlowWithdrawals data = getItem(position);
        // With a null item no text or image is written, so a recycled row keeps what it last
        // showed; only the divider below is still updated.
        if (data != null) {
            ImageLoaderUtil.displayImage(context, data.getLogo_url(), holder.headImage);
            
            // The three parts are joined with no separator, and Java string concatenation turns
            // any null part into the text "null".
            String desc = data.getCurrency_desc() + data.getBank() + data.getLast_account_num();
            holder.desc.setText(desc);
            holder.price.setText("" + MathUtil.with2DEC(data.getAmount()));
            holder.date.setText(data.getApply_time());
            // The status string is parsed as HTML, so any markup in it is rendered instead of
            // shown as raw text.
            holder.status.setText(Html.fromHtml(data.getPay_status()));
        }
        
        // Both branches set the divider because rows are recycled: a view that was the last row
        // may later show a middle item, and the reverse.
        if (position == getCount()-1) {
            holder.bottomLine.setVisibility(View.GONE);
        }else{
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
        
    }
    
    class BillFlowWithdrawalsHolder{
        CircleImageView headImage;
        //账单金额
        TextView price;
        //账单描述
        TextView desc;
        //账单时间
        TextView date;
        //账单状态
        TextView status;
        //账单类型描述
        TextView extraDesc;
        //分割线
        View  bottomLine;
    }
    
}
