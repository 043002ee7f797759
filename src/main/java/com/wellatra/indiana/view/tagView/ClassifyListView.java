/*
 * Lays out groups of toggleable filter tags in a flow layout and tracks which tags are checked.
 * setData walks a map of group title to tag list. For each non-empty group it adds a title row, a
 * divider line and one inflated TagView per tag. Each TagView carries its FilterTag as its view
 * tag and uses this class as its click listener. onClick toggles the tag's checked flag and keeps
 * selectedMap, keyed by tag id, in step with it. Groups appear in the HashMap's iteration order,
 * which need not match the order they were put in.
 */
package com.wellatra.indiana.view.tagView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.entities.FilterTag;
import com.wellatra.indiana.library.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 1.用于显示分组列表的控件
 * 2.数据为每个组的数据构成的list构成的map
 */
public class ClassifyListView extends FlowLayout implements
		View.OnClickListener {
	private Context context;
	// 实际选中的Tag
	private Map<String, FilterTag> selectedMap = new HashMap<String, FilterTag>();
	private int mTagViewTextColorResId;
	/**
	 * Stays zero until the first tag is inflated, then holds the default background, which is
	 * reused for every later tag.
	 */
	private int mTagViewBackgroundResId;

	public ClassifyListView(Context context) {
		super(context);
		init(context);
	}

	public ClassifyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ClassifyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	public void onClick(View v) {
		// Only tag views get this listener, and each carries its FilterTag set in inflateTagView.
		if (v instanceof TagView) {
			FilterTag filterTag = (FilterTag) v.getTag();
			// The flag is flipped first and the map then follows the new state. A tag that shares
			// an id with another replaces it in the map.
			filterTag.setChecked(!filterTag.isChecked());
			// 将选中的Tag放入Map，没选中则移除掉
			if (!filterTag.isChecked()) {
				selectedMap.remove(filterTag.getId());
			} else {
				selectedMap.put(filterTag.getId(), filterTag);
			}
		}
	}

	private void init(Context context) {
		this.context = context;
	    setBackgroundColor(context.getResources().getColor(R.color.white));
	}

	/**
	 * 设置数据源
	 */
	public void setData(HashMap<String, List<FilterTag>> dataMap) {
		// An empty map adds nothing. setData never clears earlier views or selections, so a second
		// call appends new groups below the old ones.
		if (!dataMap.isEmpty()) {
			for (Map.Entry<String, List<FilterTag>> entry : dataMap.entrySet()) {
				String title = entry.getKey();
				List<FilterTag> filterTags = entry.getValue();
				// A group whose list is null or empty gets no title or divider.
				if (filterTags != null && !filterTags.isEmpty()) {
					addTitleView(title);
					// The line is one pixel high, because ViewGroup.LayoutParams takes its height
					// in pixels.
					addLineView(R.color.common_line_color,1);
					for (FilterTag filterTag : filterTags) {
						// Tags that arrive already checked are put into the map here, so
						// getSelectedMap shows them before any click.
						if (filterTag.isChecked()) {
							selectedMap.put(filterTag.getId(), filterTag);
						}
						inflateTagView(filterTag, filterTag.isChecked());
					}
				}
			}
		}
	}

	/*
	 * 添加一个title标题，标题左右各一个控件，两端对齐
	 */
	public void addTitleView(String titleStr) {
		LinearLayout parentLinearLayout = new LinearLayout(context);
		parentLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		parentLinearLayout.setLayoutParams(layoutParams);

		// 左边
		LinearLayout.LayoutParams leftlayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The title takes all leftover width while the right label keeps its wrapped size, which
		// pushes the label to the far end of the row.
		leftlayoutParams.weight = 1;
		TextView title = new TextView(context);
		title.setText(titleStr);
		title.setTextSize(18);
		title.setTextColor(context.getResources().getColor(R.color.grey11));
		title.setLayoutParams(leftlayoutParams);
		parentLinearLayout.addView(title);

		// 右边
		LinearLayout.LayoutParams rightlayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightlayoutParams.weight = 0;
		TextView btnMore = new TextView(context);
		btnMore.setText("查看全部");
		btnMore.setTextSize(18);
		btnMore.setTextColor(context.getResources().getColor(R.color.grey9));
		btnMore.setLayoutParams(rightlayoutParams);
		parentLinearLayout.addView(btnMore);

		addView(parentLinearLayout, layoutParams);
	}

	/**
	 * 设置一条线条 用于分割界面
	 * @param colorId 颜色ID
	 * @param height 线条高度
	 */
	public void addLineView(int colorId,int height) {
		View lineView = new View(context);
		lineView.setClickable(false);
		lineView.setBackgroundColor(context.getResources().getColor(colorId));

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, height);

		addView(lineView, layoutParams);
	}

	/*
	 * 通过tag数据填充一个tagview
	 */
	private void inflateTagView(FilterTag tag, boolean checkEnable) {
		// The root of filter_tag must be a TagView, or this cast throws.
		TagView tagView = (TagView) View.inflate(getContext(),
				R.layout.filter_tag, null);
		tagView.setText(tag.getTitle());
		tagView.setTag(tag);
		if (mTagViewTextColorResId > 0) {
		} else {
			tagView.setTextColor(getResources().getColor(R.color.grey9));
		}

		if (mTagViewBackgroundResId > 0) {
		} else {
			mTagViewBackgroundResId = R.drawable.tag_bg;
		}
		// The default background goes on first so that a per-tag backgroundResId below can
		// override it.
		tagView.setBackgroundResource(mTagViewBackgroundResId);

		tagView.setChecked(tag.isChecked());
		tagView.setCheckEnable(checkEnable);

		if (tag.getBackgroundResId() > 0) {
			tagView.setBackgroundResource(tag.getBackgroundResId());
		}
		// A resource id of 0 means no drawable on that side.
		if(tag.getLeftDrawableResId()>0||tag.getRightDrawableResId()>0){
			tagView.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0,tag.getRightDrawableResId(), 0);
		}
		tagView.setOnClickListener(this);
		addView(tagView);
	}

	/**
	 * Returns the live map, so later clicks show up in a map that was fetched earlier.
	 */
	public Map<String, FilterTag> getSelectedMap() {
		return selectedMap;
	}

};
