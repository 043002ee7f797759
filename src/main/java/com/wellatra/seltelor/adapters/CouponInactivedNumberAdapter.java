/*
 * Lists phone numbers in masked form, each with a checkbox, and keeps two records of selection.
 * checkedNumList holds number strings and is what getView draws from. mChecked holds a mark per
 * position and is what getCheckedItems, getCheckedCount and the all-same test read.
 * clearAllChecked and setAllChecked update both records. setList must run first to size mChecked,
 * and row clicks are handed to CouponItemClickListener.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponInactivedNumberAdapter extends BaseAdapter<String> {
	/**
	 * Equal strings count as one for contains, so duplicate numbers in the list show the same
	 * checked state.
	 */
	List<String> checkedNumList = new ArrayList<String>();

	public CouponInactivedNumberAdapter(Context context) {
		super(context);
	}

	public List<String> getCheckedNumList() {
		return checkedNumList;
	}

	/** 清除选中 */
	public void clearAllChecked() {
		checkedNumList.clear();
		// An index of -1 applies the value to every row.
		setCheck(-1, false);
		notifyDataSetChanged();
	}

	/** 全选 */
	public void setAllChecked() {
		checkedNumList.clear();
		// Example: for the list ["a", "b"], checkedNumList becomes ["a", "b"] and every mark
		// becomes 1.
		checkedNumList.addAll(list);
		setCheck(-1, true);
		notifyDataSetChanged();
	}

	/**
	 * The context must implement the listener interface. The first argument is the all-same test
	 * and the second is the new state.
	 */
	final void notifyCheckboxStatusChange(boolean newStatus) {
		((CouponInactivedNumberAdapter$OnCheckboxClickListener) context).statusChange(getCheckboxAllStatus(), newStatus);
	}

	@Override
	public void setList(List<String> list) {
		super.setList(list);
		// mChecked is sized while unset or whenever its length differs from the new list. A list
		// of the same length reuses the old array.
		if (mChecked == null || mChecked.length != getCount()) {
			mChecked = new int[getCount()];
			setCheck(-1, false);
		}
	}

	private int[] mChecked = null;
	private final int[] iCheckResId = { R.drawable.coupon_number_unchecked, R.drawable.coupon_number_checked };

	/**
	 * -1 sets every row; any other index must be from 0 to length minus 1. Nothing happens before
	 * setList has created the array.
	 */
	public void setCheck(int itemIndex, boolean checkvalue) {
		if (mChecked != null) {
			int ncheckvlaue = checkvalue ? 1 : 0;
			if (itemIndex == -1) {
				for (int i = 0; i < getCount(); i++) {
					mChecked[i] = ncheckvlaue;
				}
			} else {
				mChecked[itemIndex] = ncheckvlaue;
			}
		}
	}

	/**
	 * An index out of range, or no array yet, reads as 0, which means unchecked.
	 */
	private int getCheck(int itemIndex) {
		if (mChecked != null && itemIndex >= 0 && itemIndex < mChecked.length) {
			return mChecked[itemIndex];
		}
		return 0;
	}

	// 获得选中状态是否一致 true 全部一致 false 不一致
	private boolean getCheckboxAllStatus() {
		// Compares neighbouring marks. Example: [1,1,1] is true and [1,0,1] is false; no array, or
		// an array of zero or one mark, gives true.
		boolean status = true;
		if (mChecked != null) {
			for (int i = 0; i < mChecked.length - 1; i++) {
				if (mChecked[i] != mChecked[i + 1]) {
					status = false;
				}
			}
		}
		return status;
	}

	// 获得所有选中的Item Position的集合
	public ArrayList<Integer> getCheckedItems() {
		ArrayList<Integer> checkitems = new ArrayList<Integer>();
		// Reads mChecked directly, so setList must have run before this is called.
		for (int i = 0; i < mChecked.length; i++) {
			if (mChecked[i] == 1) {
				checkitems.add(i);
			}
		}
		return checkitems;
	}

	// 获得选中的number
	public int getCheckedCount() {
		int num = 0;
		// Counts by iterating, so the result equals the size of getCheckedItems().
		for (Integer item : getCheckedItems()) {
			num++;
		}
		return num;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final String str = getItem(position);
		CouponInactivedNumberAdapter$ViewHolder mHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_coupon_inactived_number, null);
			mHolder = new CouponInactivedNumberAdapter$ViewHolder(this);
			mHolder.top_line = convertView.findViewById(R.id.top_view);
			mHolder.coupon_item_click = (RelativeLayout) convertView.findViewById(R.id.coupon_item_click);
			mHolder.adp_iv_other_checkbox = ((ImageView) convertView.findViewById(R.id.adp_iv_other_checkbox));
			mHolder.adp_tv_other_number = (TextView) convertView.findViewById(R.id.adp_tv_other_number);
			convertView.setTag(mHolder);
		} else {
			mHolder = (CouponInactivedNumberAdapter$ViewHolder) convertView.getTag();
		}

		// The first row has no divider above it.
		if (position == 0) {
			mHolder.top_line.setVisibility(View.GONE);
		} else {
			mHolder.top_line.setVisibility(View.VISIBLE);
		}

		mHolder.adp_tv_other_number.setText(hidePhoneNumber(str));
		// The row's position is kept as a tag on the click area.
		mHolder.coupon_item_click.setTag(position);
		// The checkbox image comes from checkedNumList, not from the positional marks.
		mHolder.adp_iv_other_checkbox.setImageResource(checkedNumList.contains(str) ? R.drawable.coupon_number_checked
				: R.drawable.coupon_number_unchecked);

		// A new listener is made on every bind, so it holds the current holder and number.
		mHolder.coupon_item_click.setOnClickListener(new CouponItemClickListener(this, mHolder, str));
		return convertView;
	}

	/**
	 * Keeps the first length minus 8 characters and the last 4, and replaces the 4 between them
	 * with stars. Example: "12345678901" gives "123****8901". Empty input, or input shorter than
	 * 11 characters, gives "".
	 */
	public static String hidePhoneNumber(String phoneNumber) {
		if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
			StringBuilder sb = new StringBuilder();
			sb.append(phoneNumber.substring(0, phoneNumber.length() - 8));
			sb.append("****");
			sb.append(phoneNumber.substring(phoneNumber.length() - 4));
			return sb.toString();
		} else {
			return "";
		}
	}
}
