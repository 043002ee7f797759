/*
 * Renders wallet tiles from PictureInfo items in a two-column grid and sends a tap on a tile to a
 * screen chosen by the tile's position. getView inflates a row or reuses a recycled one through
 * ViewHolder, then setData sets dividers, a two-decimal title and an HTML subtitle. setData also
 * attaches a fresh click listener for the current position. Taps on positions 0 and 1 log a
 * statistic and open the withdraw/transfer screen in mode 1 or 2, positions 2 and 3 open fortune
 * lists, and any other position does nothing.
 */
package com.wellatra.seltelor.module.financial.wallet.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.fortune.FortuneListActivity;
import com.wellatra.seltelor.fortune.FortuneWithdrawTransferActivity;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;

public class WalletViewAdapter extends BaseAdapter<PictureInfo> {

	public WalletViewAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Inflate only when there is no recycled view; the holder is stored as the tag so later
		// binds skip the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.adapter_wallet_view, null);

			holder.layout_father = (RelativeLayout) convertView.findViewById(R.id.layout_father);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.tv_title_name = (TextView) convertView.findViewById(R.id.tv_title_name);
			holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
			holder.line_right = convertView.findViewById(R.id.line_right);
			holder.iv_jbh_tip = (ImageView) convertView.findViewById(R.id.iv_jbh_tip);
			holder.line_bottom = convertView.findViewById(R.id.line_bottom);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Binding runs for new and recycled rows alike, so setData must reset every property it
		// touches.
		setData(holder, position);
		return convertView;
	}

	private void setData(ViewHolder holder, int position) {

		// Even positions are the left column and keep the right divider; position 3 gives 3 % 2 =
		// 1, so it is in the right column and hides it.
		if (position % 2 != 0) { // 第二列
			holder.line_right.setVisibility(View.GONE);
		} else { // 第一列
			holder.line_right.setVisibility(View.VISIBLE);
		}
		// Only positions 2 and 3 hide the bottom divider; with two columns these two make up the
		// second row.
		if (position != 2 && position != 3) {
			holder.line_bottom.setVisibility(View.VISIBLE);
		} else {
			holder.line_bottom.setVisibility(View.GONE);
		}

		// Resource id 0 removes any background, so a recycled row never keeps an old one.
		holder.tv_value.setBackgroundResource(0);

		PictureInfo info = list.get(position);

		// Concatenating with an empty string turns whatever with2DEC returns into text.
		holder.tv_title_name.setText("" + MathUtil.with2DEC(info.getTitle()));

		// An empty subtitle shows as blank instead of being parsed; any other subtitle is rendered
		// as HTML markup.
		holder.tv_value.setText(Util.isEmpty(info.getSubtitle())?"":Html.fromHtml(info.getSubtitle()));
		holder.iv_jbh_tip.setVisibility(View.GONE);
		holder.iv_pic.setVisibility(View.GONE);

		// A new listener on every bind captures the current position, so a recycled row dispatches
		// for the item it now shows.
		WalletItemClickListener listener = new WalletItemClickListener();
		listener.setPosition(position);
		listener.setHolder(holder);
		holder.layout_father.setOnClickListener(listener);
	}

	public class ViewHolder {
		public RelativeLayout layout_father = null;
		public ImageView iv_pic = null;
		public TextView tv_title_name = null;
		public TextView tv_value = null;
		public View line_right = null;
		public ImageView iv_jbh_tip = null;
		public View line_bottom = null;
	}

	class WalletItemClickListener implements View.OnClickListener {

		private int position;
		private ViewHolder holder;

		public WalletItemClickListener() {
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public void setHolder(ViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {

			// The item is read when the tap happens, so the list must still hold this position.
			PictureInfo info = list.get(position);

			switch (position) {

			case 0://立即提现
				IStatistics
						.getInstance(context)
						.pageStatistic(
								MdSellerApplication.getInstance().getPageName(),
								"withdrawcash", "tap");
				// Passes the item's title and mode 1; the position-1 branch passes mode 2.
				FortuneWithdrawTransferActivity.startActivity(context,
						info.getTitle(), 1);
				break;

			case 1://转入零钱
				IStatistics
						.getInstance(context)
						.pageStatistic(
								MdSellerApplication.getInstance().getPageName(),
								"withdrawforcash", "tap");
				FortuneWithdrawTransferActivity.startActivity(context,
						info.getTitle(), 2);
				break;
			case 2:
				FortuneListActivity.startActivityUnEnsureBill(context);//交易明细
				break;

			case 3:
				FortuneListActivity.startActivity(context);//资金明细
				break;
			}

		}

	}

}
