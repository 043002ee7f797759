/*
 * Shows bill records as list rows and picks, per bill type, how the description is cut short and
 * which image options load the row's picture. getView reuses rows through a holder kept in the
 * view tag. It writes the signed amount and the time, shows a task name line only when there is
 * one, and takes the status from the message when present, or else from the status string, both
 * read as HTML. The divider under the last row is hidden.
 */
package com.wellatra.seltelor.adapters;

import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils.TruncateAt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.Bill;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 账单列表适配器 
 */
public class BillListAdapter extends CustomBaseAdapter<Bill> {

	/**
	 * Used for the red envelope, friends collection, purchase rebate, withdrawal fee and colonel
	 * types; self bills and any other type use the inherited getDisplayImageOptions() instead.
	 */
	private DisplayImageOptions headerImgImageOptions = new DisplayImageOptions.Builder()
		.displayer(new FadeInBitmapDisplayer(200, true, true, false))
		.considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.default_avatar)
		.showImageForEmptyUri(R.drawable.default_avatar).build();
	
	public BillListAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillListHolder holder;
		if (convertView == null){
			holder = new BillListHolder();
			convertView = inflater.inflate(R.layout.adapter_bill_list_item, null);
			holder.headImage = (CircleImageView)convertView.findViewById(R.id.headImgView);
			holder.date = (TextView)convertView.findViewById(R.id.billDateTxtView);
			holder.desc = (TextView)convertView.findViewById(R.id.descTxtView);
			holder.price = (TextView)convertView.findViewById(R.id.billPriceTxtView);
			holder.status = (TextView)convertView.findViewById(R.id.billStatusTxtView);
			holder.extraDesc = (TextView)convertView.findViewById(R.id.billDescTxtView);
			holder.bottomLine = convertView.findViewById(R.id.bottomLineView);
			convertView.setTag(holder);
		}else{
			holder = (BillListHolder)convertView.getTag();
		}
		// The item is read straight from dataList and used below without a null check, so position
		// must lie inside the list and the entry must be non-null.
		Bill data = dataList.get(position);
		DisplayImageOptions options = null;
		// The type checks run in this order and the first true one wins. MIDDLE puts the ellipsis
		// inside a long description so both its start and end stay visible, while END keeps only
		// the start.
		if (data.isSelfBillType()) {
			holder.desc.setEllipsize(TruncateAt.MIDDLE);
			options = getDisplayImageOptions();
		}else if (data.isRedEnveBillType()) {
			holder.desc.setEllipsize(TruncateAt.MIDDLE);
			options = headerImgImageOptions;
		}else if (data.isFriendsCollectionBillType()) {
			holder.desc.setEllipsize(TruncateAt.MIDDLE);
			options = headerImgImageOptions;
		}else if (data.isPurchaseRebateType()) {
			holder.desc.setEllipsize(TruncateAt.END);
			options = headerImgImageOptions;
		}else if (data.isWithdrawalFeeType()) {
			holder.desc.setEllipsize(TruncateAt.END);
			options = headerImgImageOptions;
		}else if (data.isColonelBillType()) {
			holder.desc.setEllipsize(TruncateAt.MIDDLE);
			options = headerImgImageOptions;
		}else{
			holder.desc.setEllipsize(TruncateAt.END);
			options = getDisplayImageOptions();
		}
		ImageLoaderUtil.displayImage(context, data.getImg(), holder.headImage, options);
		holder.desc.setText(data.getDesc());
		// The sign comes from getOrderBalanceNum but the text comes from getOrder_balance: 0 or
		// more gets "+" in front, and below zero gets a space in front of the text as given.
		holder.price.setText((data.getOrderBalanceNum() >= 0 ? "+" : " " )+data.getOrder_balance());
		holder.date.setText(data.getCreate_time());
		
		// Visibility is set on both paths because a recycled row may come from a bill that did
		// show a task name.
		if (Util.isEmpty(data.getTask_name())) {
			holder.extraDesc.setVisibility(View.GONE);
		}else{
			holder.extraDesc.setVisibility(View.VISIBLE);
			holder.extraDesc.setText(data.getTask_name());
		}
		
		// A non-empty message takes priority over the status string.
		if (!Util.isEmpty(data.getMessage())) {
			holder.status.setText(Html.fromHtml(data.getMessage()));
		}else{
			holder.status.setText(Html.fromHtml(data.getStatusStr()));
		}
		
		// Reset on every bind, since a recycled view can move between the last row and a middle
		// row.
		if (position == getCount()-1) {
			holder.bottomLine.setVisibility(View.GONE);
		}else{
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	class BillListHolder{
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
