/*
 * Binds a recommendation button row: setData shows the action item's text and makes a click open
 * that action, and setHiddenLine hides the row's divider.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.IndianaBean;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.SegueUtils;
import com.wellatra.indiana.utils.Util;

public class RecommendButtonHolder extends RecyclerView.ViewHolder{

	Context context;
	public RecommendButtonHolder(View itemView,Context context) {
		super(itemView);
		this.context=context;
	}

	public void setData(IndianaBean indianaBean) {
		TextView btn=(TextView) itemView.findViewById(R.id.tv_recommend);
		//按钮没有文字 不处理这些
		if(indianaBean.getActionItem()==null||Util.isEmpty(indianaBean.getActionItem().getText())){
			return;
		}
		// When the action item has no text, the method returns before setting text, tag or
		// listener, so the row keeps what it showed before.
		btn.setText(indianaBean.getActionItem().getText());
		itemView.setTag(indianaBean);
		itemView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				IndianaBean indianaBean = (IndianaBean) v.getTag();
				SegueUtils.goActionItem(context, indianaBean.getActionItem());
			}
		});
	}

	/**
	 * INVISIBLE keeps the divider's space in the layout, so the row height stays the same.
	 */
	public void setHiddenLine() {
		View view=itemView.findViewById(R.id.line);
		view.setVisibility(View.INVISIBLE);
	}

}
