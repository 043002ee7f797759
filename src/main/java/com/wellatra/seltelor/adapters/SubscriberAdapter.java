/*
 * Lists subscribers with an avatar, a name and a last-message line, filling in that line in the
 * background. When a row's SubscriberInfo has an empty last message, getView queues its position
 * on SubMsgThread. The thread reads the latest stored message through SubscriptionMsgOperation,
 * writes its name into the item (or a single space when none exists), and posts an empty message 0
 * to the handler. The worker starts in the constructor and is stopped with stopSubMsgThread.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.database.operation.SubscriptionMsgOperation;
import com.wellatra.seltelor.entities.Model.SubscriptionMsgContent;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.entities.Model.marketing.SubscriberInfo;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.Vector;

/**
 * 订阅者列表适配器
 */
public class SubscriberAdapter extends BaseAdapter<SubscriberInfo> {

    /**
     * Shared by the UI thread, which queues positions through setPosition, and by the worker loop.
     */
    private SubMsgThread subMsgThread  = null;
    
    private SubscriptionMsgOperation operation = null;
    
    /**
     * Handler's no-argument constructor binds it to the Looper of the thread that creates the
     * adapter. The worker posts message 0 to it after each lookup.
     */
    private Handler handler = new SubscriberAdapterHandler(this);
    
	/**
	 * Starts a background worker that fills in missing last messages for rows as they are shown;
	 * it runs until stopSubMsgThread.
	 */
	public SubscriberAdapter(Context context) {
		super(context);
		subMsgThread = new SubMsgThread();
		operation = new SubscriptionMsgOperation();
		// Started last, after operation is assigned, so the worker never sees that field as null.
		subMsgThread.start();
	}

	/**
	 * Ends the worker; the screen calls this when it is destroyed.
	 */
	public void stopSubMsgThread() {
		// Sets the interrupt flag that the run loop checks before each pass.
		subMsgThread.interrupt();
	}

	public class ViewHolder {
		public ImageView iv_icon = null;
		public TextView tv_title = null;
		public TextView tv_subtitle = null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_subscriber_list_item, null);
			// Every row is fixed at 60dp high, converted to pixels for the current screen density.
			convertView.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, Util.dpToPx(context.getResources(),60)));
			holder = new ViewHolder();
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SubscriberInfo info = getItem(position);

		ImageLoaderUtil.displayImage(context, info.getHead_img(), holder.iv_icon);
		holder.tv_title.setText(info.getName());
		// Rows with no message queue a lookup. The text is set here once the worker has filled
		// lastMsg and the list is redrawn.
		if(Util.isEmpty(info.getLastMsg())){
			subMsgThread.setPosition(position);
		}else{
			holder.tv_subtitle.setText(info.getLastMsg());
		}
		return convertView;
	}

	public class SubMsgThread extends Thread{
		/**
		 * A Vector, so each add, contains and remove call is synchronized between the UI thread
		 * and the worker.
		 */
		private Vector<Integer> posList = new Vector<Integer>();
		
		public void setPosition(int pos){
			// A position already waiting is not queued again, so repeated binds of the same row
			// cause only one lookup.
			if(posList.contains(pos)){
				return;
			}
			posList.add(pos);
		}
		
		@Override
		public void run() {
			// The loop polls without waiting until the thread is interrupted, so the thread keeps
			// running while the queue is empty.
			while(!isInterrupted()){
				if(posList.size()>0){
					// Taken from the front of the queue, so positions are handled in the order
					// their rows were first shown.
					int pos = posList.remove(0);
					SubscriberInfo info = getItem(pos);
					SubscriptionMsgContent content = operation.getLastestItem(info.getAid());
					if(null!=content && null!=content.getMessage() && content.getMessage().size()>0){
						info.setLastMsg(content.getMessage().get(0).getName());
					}else{
						// With no stored message, lastMsg becomes a single space instead of
						// staying empty.
						info.setLastMsg(" ");
					}
					handler.sendEmptyMessage(0);
				}
			}
		}
	}
}
