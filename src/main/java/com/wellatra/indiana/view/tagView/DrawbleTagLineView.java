/*
 * Shows a row of equal-width icon tags, each with its name, above a text panel that can be opened
 * and closed. addTags rebuilds the row, and addTag builds each cell as a RelativeLayout holding an
 * icon, a name, a hidden arrow and divider lines, then loads the icon through ImageLoaderUtil. A
 * click on a cell closes the open panel when a different tag is clicked, then passes the position
 * and tag to the registered listener. showContentView toggles the panel and the arrow under a tag,
 * and hideContentView hides the arrow recorded in lastTagIndex. Both methods find the arrow by
 * child position, so they depend on the child order set in addTag.
 */
package com.wellatra.indiana.view.tagView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.indiana.entities.GoodsDetialConfig;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.ViewUtils;

import java.util.List;

public class DrawbleTagLineView extends LinearLayout {

	private TextView contentTextView;
	private Context context;
	/**
	 * These pixel sizes are computed once in init from the dp values their names give.
	 */
	private int dp02px;
	private int dp5px;
	private int dp6px;
	private int dp10px;
	private int dp13px;
	private int dp46px;
	/**
	 * Index of the tag whose arrow was last shown or hidden. showContentView never sets it; only
	 * hideContentView records it.
	 */
	int lastTagIndex = 0;
	private LinearLayout tagLinearLayout;
	private DisplayImageOptions displayImageOptions;
	OnTagLineItemClickListener listener;

	public DrawbleTagLineView(Context context) {
		this(context, null);
	}

	public DrawbleTagLineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DrawbleTagLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		dp02px = DensityUtil.dp2px(context, 0.2f);
		dp5px = DensityUtil.dp2px(context, 5);
		dp6px = DensityUtil.dp2px(context, 6);
		dp10px = dp5px * 2;
		dp13px = DensityUtil.dp2px(context, 13);
		dp46px = DensityUtil.dp2px(context, 46);

		setOrientation(LinearLayout.VERTICAL);

		tagLinearLayout = new LinearLayout(context);
		tagLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The tag row is child 0 and the panel is child 1, so the panel sits beneath the tags.
		addView(tagLinearLayout, params);

		contentTextView = new TextView(context);
		contentTextView.setTextSize(12);
		contentTextView.setMaxLines(50);
		contentTextView.setPadding(dp10px, dp10px, dp10px, dp10px);
		contentTextView.setBackgroundColor(getResources().getColor(
				R.color.grey43));
		contentTextView.setTextColor(getResources().getColor(R.color.grey11));

		addView(contentTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentTextView.setVisibility(View.GONE);
	}

	/**
	 * Child order in the cell is fixed: icon at 0, name at 1, arrow at 2, then optional dividers.
	 * The show and hide methods look up the arrow with getChildAt(2), so adding a view before the
	 * arrow would break them.
	 */
	public void addTag(final int position, final GoodsDetialConfig tag, int tagIndex,
			int length) {
		if (tag != null) {
			RelativeLayout tagItemLayout = new RelativeLayout(context);

			ImageView tagImageView = new ImageView(context);
			// Generated ids let the RelativeLayout BELOW rules refer to the icon and the name.
			int id = ViewUtils.generateViewId();
			tagImageView.setId(id);
			RelativeLayout.LayoutParams imageparams = new RelativeLayout.LayoutParams(dp46px, dp46px);
			imageparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			imageparams.addRule(RelativeLayout.CENTER_HORIZONTAL);

			tagItemLayout.addView(tagImageView, imageparams);

			TextView tagTextView = new TextView(context);
			int id2 = ViewUtils.generateViewId();
			tagTextView.setId(id2);
			tagTextView.setText(tag.getName());
			tagTextView.setTextSize(12);
			tagTextView.setSingleLine(true);
			tagTextView.setTextColor(getResources()
					.getColor(R.color.grey11));

			RelativeLayout.LayoutParams textViewparams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textViewparams.addRule(RelativeLayout.BELOW, id);
			textViewparams.addRule(RelativeLayout.CENTER_HORIZONTAL);

			tagItemLayout.addView(tagTextView, textViewparams);

			ImageView downImageView = new ImageView(context);

			downImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			downImageView.setImageResource(R.drawable.icon_radio_selected_arrow);
			// INVISIBLE keeps the arrow's space, so showing it later does not change the cell's
			// height.
			downImageView.setVisibility(View.INVISIBLE);

			RelativeLayout.LayoutParams downImageViewViewParams = new RelativeLayout.LayoutParams(dp13px,
					dp6px);
			downImageViewViewParams.addRule(RelativeLayout.BELOW, id2);
			downImageViewViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

			tagItemLayout.addView(downImageView, downImageViewViewParams);

			// 设置分割线
			boolean isFirst = tagIndex <= 0;
			boolean isLast = tagIndex >= length - 1;
			// Inner cells get a line on both sides. With three tags, index 0 gets only a right
			// line, 1 gets both and 2 gets only a left line, so adjacent cells draw two lines side
			// by side.
			if (!isFirst) {
				View vLine = new View(context);
				vLine.setBackgroundColor(getResources().getColor(
						R.color.common_line_color));
				RelativeLayout.LayoutParams vLineParams = new RelativeLayout.LayoutParams(
						dp02px, dp46px);
				vLineParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				vLineParams.addRule(RelativeLayout.CENTER_VERTICAL);
				tagItemLayout.addView(vLine, vLineParams);
			}
			if (!isLast) {
				View vRightLine = new View(context);
				vRightLine.setBackgroundColor(getResources().getColor(
						R.color.common_line_color));
				RelativeLayout.LayoutParams vRightLineParams = new RelativeLayout.LayoutParams(
						dp02px, dp46px);
				vRightLineParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				vRightLineParams.addRule(RelativeLayout.CENTER_VERTICAL);
				tagItemLayout.addView(vRightLine, vRightLineParams);
			}

			ImageLoaderUtil.displayImage(context, tag.getIconUrl(),
					tagImageView, getDisplayImageOptions());

			// A width of 0 with weight 1, against the weightSum set in addTags, gives each cell an
			// equal share; with four tags each gets a quarter.
			LinearLayout.LayoutParams paramstagItemLayout = new LinearLayout.LayoutParams(
					0, LayoutParams.MATCH_PARENT);
			paramstagItemLayout.weight = 1;
			paramstagItemLayout.topMargin = dp10px;

			tagLinearLayout.addView(tagItemLayout, paramstagItemLayout);

			tagItemLayout.setOnClickListener(new ItemSelectedClick(position, tag));

		}
	}

	public class ItemSelectedClick implements View.OnClickListener {
		private int position;
		private GoodsDetialConfig tag;

		public ItemSelectedClick(int position, GoodsDetialConfig tag) {
			this.position = position;
			this.tag = tag;
		}

		@Override
		public void onClick(View v) {
			if (tag != null) {
				// Only a switch to another tag closes the panel, and that call also records the
				// new index in lastTagIndex. A repeat click on the same tag leaves the panel to
				// the listener.
				if (lastTagIndex != position) {
					hideContentView(position);
				}
				if (listener != null) {
					listener.itemClick(position, tag);
				}
			}
		}
	}

	public interface OnTagLineItemClickListener {
		public void itemClick(int index, GoodsDetialConfig tag);
	}

	/**
	 * Replaces any earlier listener and returns this view so calls can be chained.
	 */
	public DrawbleTagLineView addOnItemClickCallBack(
			OnTagLineItemClickListener listener) {
		this.listener = listener;
		return this;
	}

	public void addTags(List<GoodsDetialConfig> tags) {
		// A null or empty list leaves the current row and visibility unchanged.
		if (tags != null && tags.size() != 0) {
			tagLinearLayout.removeAllViews();
			contentTextView.setVisibility(View.GONE);
			tagLinearLayout.setWeightSum(tags.size());

			int length = tags.size();
			for (int i = 0; i < tags.size(); i++) {
				addTag(i, tags.get(i), i, length);
			}
			setVisibility(View.VISIBLE);
		}
	}

	public void showContentView(int index, String content) {
		// isShown is true only when the panel and all its ancestors are visible, so while this
		// view is hidden each call takes the show branch.
		if (!contentTextView.isShown()) {
			contentTextView.setText(content);
			ViewGroup viewGroup = (ViewGroup) tagLinearLayout
					.getChildAt(index);
			// index must name an existing cell; otherwise getChildAt returns null and this line
			// throws.
			View view = viewGroup.getChildAt(2);

			contentTextView.setVisibility(View.VISIBLE);
			view.setVisibility(VISIBLE);

		} else {
			// A second call closes the panel whatever the index, and records that index as
			// lastTagIndex.
			hideContentView(index);
		}
	}

	public void hideContentView(int index) {
		if (contentTextView.isShown()) {
			// The arrow hidden is the one at lastTagIndex, not at index. For example, after
			// hideContentView(2) and then showContentView(2), a click on tag 0 hides the arrow of
			// cell 2 and sets lastTagIndex to 0.
			ViewGroup viewGroup = (ViewGroup) tagLinearLayout
					.getChildAt(lastTagIndex);
			if (viewGroup != null) {
				View view = viewGroup.getChildAt(2);
				view.setVisibility(View.INVISIBLE);
			}
			contentTextView.setVisibility(View.GONE);
		}
		lastTagIndex = index;
	}

	protected DisplayImageOptions getDisplayImageOptions() {
		// Built once and reused for every icon, and rebuilt only when missing or when getPreProcessor() returns
		// null.
		if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
			// Icons fade in over 200 ms when they load from network or disk but not from memory.
			// default_avatar is shown while loading and when the URI is empty.
			displayImageOptions = new DisplayImageOptions.Builder()
					.displayer(new FadeInBitmapDisplayer(200, true, true, false))
					.cacheInMemory(true).cacheOnDisk(true)
					.showImageOnLoading(R.drawable.default_avatar)
					.showImageForEmptyUri(R.drawable.default_avatar).build();
		}

		return displayImageOptions;
	}
}
