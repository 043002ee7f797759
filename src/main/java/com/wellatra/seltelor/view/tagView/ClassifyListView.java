/*
 * Flow layout that shows filter tags grouped under titles. For each non-empty group, setData adds
 * a title row, a thin divider and one inflated TagView per FilterTag. Clicking a tag view toggles
 * its FilterTag's checked flag. selectedMap holds the checked tags by id; it is seeded from the
 * initial state and kept in step by onClick. Group order follows HashMap iteration, not insertion
 * order.
 */
package com.wellatra.seltelor.view.tagView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.FilterTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选标签的展示列表
 *
 */
public class ClassifyListView extends FlowLayout implements View.OnClickListener {

    private int mTagViewBackgroundResId;
    private int mTagViewTextColorResId;
    private Context context;
    /**
     * Checked tags keyed by tag id. When two tags share an id, only the last one put is kept.
     */
    private Map<String, FilterTag> selectedMap = new HashMap<String, FilterTag>();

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
        // Only tag views carry a FilterTag as their view tag, so title rows and divider lines are
        // skipped.
        if (v instanceof TagView) {
            FilterTag t = (FilterTag) v.getTag();
            t.setChecked(!t.isChecked());

            // selectedMap follows the tag's new checked state: an unchecked tag is removed.
            if (!t.isChecked()) {
                selectedMap.remove(t.getId());
            } else {
                selectedMap.put(t.getId(), t);
            }
        }
    }

    private void init(Context context) {
        this.context = context;


        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void setData(HashMap<String, List<FilterTag>> map) {

        // setData only appends views. Calling it again adds the groups a second time below the
        // existing ones.
        if (!map.isEmpty()) {

            for (Map.Entry<String, List<FilterTag>> entry : map.entrySet()) {

                String title = entry.getKey();
                List<FilterTag> list = entry.getValue();

                if (list != null && !list.isEmpty()) {

                    // A group with a null or empty list gets no title or divider.
                    addTitleView(title);
                    // The divider height is 1 px, since ViewGroup.LayoutParams takes pixels.
                    addLineView(R.color.common_line_color, 1);

                    for (FilterTag t : list) {
                        if (t.isChecked()) {
                            selectedMap.put(t.getId(), t);
                        }
                        inflateTagView(t, t.isChecked());
                    }
                }
            }
        }
    }

    public void addTitleView(String title) {

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // The title takes weight 1 and the 查看全部 label weight 0. Spare width therefore goes to the
        // title, pushing the label to the row's right end.
        tagParams.weight = 1;

        TextView tv = new TextView(context);
        tv.setText(title);
        tv.setTextSize(18);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.grey11));

        tv.setLayoutParams(tagParams);

        layout.addView(tv);

        tagParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        tagParams.weight = 0;

        tv = new TextView(context);
        tv.setText("查看全部");
        tv.setTextSize(18);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.grey9));

        tv.setLayoutParams(tagParams);

        layout.addView(tv);

        this.addView(layout, layoutParams);
    }

    public void addLineView(int colorResourceId, int height) {

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);

        View line = new View(context);
        line.setClickable(false);
        line.setBackgroundColor(ContextCompat.getColor(getContext(), colorResourceId));

        this.addView(line, params);
    }

    private void inflateTagView(FilterTag tag, boolean checked) {
        // Inflated with no parent, so the layout_* attributes of the XML root are not applied.
        TagView tagView = (TagView) View.inflate(getContext(),
                R.layout.filter_tag, null);

        tagView.setText(tag.getTitle());
        tagView.setTag(tag);

        // While no text-color resource id is stored, tag text uses grey9.
        if (mTagViewTextColorResId <= 0) {
            tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey9));
        }

        // Once stored, the field keeps tag_bg for every later tag view.
        if (mTagViewBackgroundResId <= 0) {
            mTagViewBackgroundResId = R.drawable.tag_bg;
        }
        tagView.setBackgroundResource(mTagViewBackgroundResId);
        // Both calls get the same value from setData, where checked is passed as t.isChecked().
        tagView.setChecked(tag.isChecked());
        tagView.setCheckEnable(checked);
        // A tag's own background overrides the shared one set above.
        if (tag.getBackgroundResId() > 0) {
            tagView.setBackgroundResource(tag.getBackgroundResId());
        }

        if (tag.getLeftDrawableResId() > 0 || tag.getRightDrawableResId() > 0) {
            // A resource id of 0 means no drawable on that side.
            tagView.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0,
                    tag.getRightDrawableResId(), 0);
        }
        tagView.setOnClickListener(this);
        this.addView(tagView);
    }

    /**
     * Returns the live map, so later clicks keep changing what the caller holds.
     */
    public Map<String, FilterTag> getSelectedMap() {
        return selectedMap;
    }
}
