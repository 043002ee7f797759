/*
 * Binds a record into a row that shows a title, a product image, a label icon, two HTML extInfo
 * fields and a countdown. Views are looked up once in the constructor and reused. The context
 * comes from the fragment's activity, so the fragment must be attached when the holder is built.
 * initView fills the views for each binding and makes a tap on the row open the record's
 * GlobalPageSegue.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.GetDBRecord;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.usercenter.TreasureRecordStatusFragment;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.view.DbCountDownView;
import com.wellatra.indiana.view.DbCountDownView$OnTimerListener;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

public class DbRecordTwoHolder extends RecyclerView.ViewHolder {

	Context context;
	private final TextView tv_name;
	private final TextView tv_periods;
	private final TextView tv_people;
	private final DbCountDownView ll_time;
	private final ImageView iv_product_pic;
	private final ImageView iv_label_pic;

	public DbRecordTwoHolder(View itemView,
			final TreasureRecordStatusFragment fragment) {
		super(itemView);
		this.context = fragment.getActivity();
		iv_product_pic = (ImageView) itemView
				.findViewById(R.id.iv_product_pic);
		iv_label_pic = (ImageView) itemView
				.findViewById(R.id.iv_label_pic);
		tv_name = (TextView) itemView.findViewById(R.id.tv_name);
		tv_periods = (TextView) itemView.findViewById(R.id.tv_periods);
		tv_people = (TextView) itemView.findViewById(R.id.tv_people);
		ll_time = (DbCountDownView) itemView.findViewById(R.id.ll_time);
		// The finish callback is empty, so reaching the stop time triggers no further action from
		// this holder.
		ll_time.setOnTimerListener(new DbCountDownView$OnTimerListener() {

			@Override
			public void onTimerFinish() {
			}
		});
	}

	public void initView(GetDBRecord getDBRecord) {
		PictureInfo pictureInfo = getDBRecord.getPictureInfo();
		if(pictureInfo!=null){
			tv_name.setText(pictureInfo.getTitle());
			// 图片
			ImageLoaderUtil.display(context, pictureInfo.getPictureUrl(), iv_product_pic);
			ImageLoaderUtil.display(context, pictureInfo.getTitleIconUrl(), iv_label_pic);
			List<String> list = pictureInfo.getExtInfo();
			if (list != null) {
				// extInfo position 0 fills tv_periods and position 1 fills tv_people. Position 2
				// is skipped, and position 3 drives the countdown.
				for (int i = 0; i < list.size(); i++) {
					switch (i) {
						case 0:
							tv_periods.setText(Html.fromHtml(list.get(0)));
							break;
						case 1:
							tv_people.setText(Html.fromHtml(list.get(1)));
							break;
						case 3:
							// The stored value is an offset added to the record's curTime to get
							// an absolute stop time; for example, "120" with curTime 1000 gives
							// 1120. A non-numeric string makes Long.parseLong throw
							// NumberFormatException, which is not caught here.
							long stopTime = Long.parseLong(list.get(3))+getDBRecord.curTime;
							ll_time.setStopTimeAndRun(stopTime,"努力开奖中...");
							break;
					}
				}
			}
			// The segue rides on the row as its tag. The listener reads it from the clicked view
			// and does nothing when the tag is null or not a GlobalPageSegue.
			itemView.setTag(pictureInfo.getSegue());
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Object tag = v.getTag();
					if (tag == null) {
						return;
					}
					if (tag instanceof GlobalPageSegue) {
						GlobalPageSegue segue = (GlobalPageSegue) tag;
						WebViewNativeMethodController controller = new WebViewNativeMethodController(context, null);
						controller.segueAppSpecifiedPages(segue);
					}
				}
			});
		}

	}

}
