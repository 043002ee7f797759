/*
 * Lists frequently used sentences and, while editing, lets the user delete an entry by tapping it
 * and reorder entries by dragging. A deleted entry leaves the data list and is collected in
 * removeList. Both edit() and save() clear that list, so callers must read getRemoveList() before
 * calling save().
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.FrequentSentencesObject;
import com.wellatra.seltelor.view.dragsortlistview.DragSortListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用语设置列表: 编辑状态下可删除、拖动排序
 */
public class CyySettingAdapter extends CustomBaseAdapter<FrequentSentencesObject> implements DragSortListView.DropListener {

	/**
	 * Drops and delete taps take effect only while this is true.
	 */
	private boolean editing = false;
	/**
	 * Holds entries deleted since the last edit() or save(), in the order they were tapped.
	 */
	private List<FrequentSentencesObject> removeList = new ArrayList<FrequentSentencesObject>();

	public CyySettingAdapter(Activity context) {
		super(context);
	}

	public List<FrequentSentencesObject> getRemoveList() {
		return removeList;
	}

	public void edit() {
		editing = true;
		removeList.clear();
		notifyDataSetChanged();
	}

	public void save() {
		editing = false;
		removeList.clear();
		notifyDataSetChanged();
	}

	@Override
	public void drop(int from, int to) {
		// Outside edit mode, or when the item is dropped where it started, the list is left
		// unchanged.
		if (!editing || from == to) {
			return;
		}
		// Removal comes before insertion: moving index 1 to 3 in [A,B,C,D] gives [A,C,D,B],
		// because index 3 is counted after B is taken out.
		FrequentSentencesObject obj = dataList.remove(from);
		dataList.add(to, obj);
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_single_chat_cyy, null);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.cyy_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final FrequentSentencesObject obj = dataList.get(position);
		viewHolder.contentText.setText(obj.getContent());
		// Recycled rows may still carry the delete icon and listener from edit mode, so the other
		// branch clears both explicitly.
		if (editing) {
			viewHolder.contentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_delete, 0, 0, 0);
			viewHolder.contentText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes by object, not by position, so the right entry goes even if the list
					// was reordered after this row was bound.
					dataList.remove(obj);
					removeList.add(obj);
					notifyDataSetChanged();
				}
			});
		} else {
			viewHolder.contentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			viewHolder.contentText.setOnClickListener(null);
			// setOnClickListener makes a view clickable even when given null, so clickability is
			// switched off after it.
			viewHolder.contentText.setClickable(false);
		}
		return convertView;
	}

	class ViewHolder {
		TextView contentText;
	}
}
