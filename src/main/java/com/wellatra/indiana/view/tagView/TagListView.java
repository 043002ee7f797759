/*
 * Lays out groups of FilterTag toggles, each under a title and followed by a divider. A tag map
 * (group name to tags) and an optional SKU stock list are installed through addTags. Clicks then
 * flow from onClick into updateTagViews, which syncs the map's checked flags and the sibling
 * views. With several groups it also calls getClickbleBySkuNameId to disable tags whose
 * combination with the current picks names an out-of-stock SKU. With a single group, out-of-stock
 * tags are disabled when they are added. The map, the TagView list and the per-group id slots are
 * shared state, so addTags must run before any click.
 */
package com.wellatra.indiana.view.tagView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.entities.FilterTag;
import com.wellatra.indiana.entities.ProductSku;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TagListView extends FlowLayout implements View.OnClickListener {

    /**
     * Kept from construction for building the title and divider views.
     */
    private Context context;
    /**
     * Every TagView added by inflateTagView, in order. Click handling walks it to uncheck siblings
     * and re-evaluate enablement.
     */
    private List<TagView> FilterTagList = new ArrayList<>();
    /**
     * 是否为删除模式
     */
    private boolean mIsDeleteMode;
    TagListView$OnTagCheckedChangedListener mOnTagCheckedChangedListener;
    /**
     * 自定义tagView 背景资源
     */
    private int mTagViewBackgroundResId;
    /**
     * One slot per group, sized in addTags and indexed by the group's position in tagMap's key
     * order; getClickbleBySkuNameId rebuilds it on every call.
     */
    private String[] currentSelectedSkuId;
    private TagListView$OnTagClickListener mOnTagClickListener;
    /**
     * 自定义tagView 文字色值
     */
    private int mTagViewTextColorResId;
    /**
     * Stock entries matched by their colon-joined key list. When null, every check passes in
     * getClickbleBySkuNameId and fails in isBtnCheckEnble.
     */
    private List<ProductSku> skuList = null;
    /**
     * Group name to its tags; the checked flags in these lists are the selection state read when
     * building SKU keys.
     */
    private Map<String, List<FilterTag>> tagMap;

    public TagListView(Context context) {
        super(context);
        init(context);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 是 数据是 SkuNameList库存表
     */
    private boolean isDataFormSkuNameList = true;

    /**
     * Runs after the toggle has flipped, so the view already holds its new checked state; the map
     * and siblings are synced before the listener is told.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof TagView) {
            updateTagViews(v);
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick((TagView) v, (FilterTag) v.getTag());
            }
        }
    }

    /**
     * Does nothing until a map has been installed through addTags.
     */
    private void updateTagViews(View v) {
        if (tagMap != null) {
            FilterTag clickTag = (FilterTag) v.getTag();
            boolean isChecked = ((TagView) v).isChecked();
            clickTag.setChecked(isChecked);
            // Copies the click into the group's list: the clicked tag takes the new state and the
            // others in that group are unchecked.
            for (String tagParentName : tagMap.keySet()) {
                if (tagParentName.equals(clickTag.getParentName())) {
                    List<FilterTag> tagList = tagMap.get(tagParentName);
                    for (FilterTag filterTag : tagList) {
                        if (filterTag.getId() == clickTag.getId()) {
                            filterTag.setChecked(isChecked);
                        } else {
                            filterTag.setChecked(false);
                        }
                    }
                    break;
                }
            }
            for (TagView tv : FilterTagList) {
                FilterTag ft = (FilterTag) tv.getTag();
                // Other views of the same group are unchecked, so the screen shows a single choice
                // per group.
                if (clickTag.getParentName().equals(ft.getParentName())) {
                    if (!ft.getId().equals(clickTag.getId())) {
                        tv.setChecked(false);
                    }
                }
                // With several groups, tags of the other groups are enabled or disabled by whether
                // picking them would hit an out-of-stock SKU; the clicked group itself is left
                // alone.
                if (tagMap != null && tagMap.size() > 1) {
                    if (!clickTag.getParentName().equals(ft.getParentName())) {
                        tv.setCheckEnable(getClickbleBySkuNameId(ft.getId(), ft.getParentName(), ft.getTitle()));
                    }
                }
            }
        }
    }


    /**
     * Returns false only when a key built from each group's checked id, with the candidate id in
     * its own group's slot, equals the key list of an SKU flagged as zero stock; a blank pName
     * returns true. Example: groups Color then Size, Color "12" checked, candidate Size "34" gives
     * "12:34", which is blocked if that SKU has zero stock.
     */
    public boolean getClickbleBySkuNameId(String id, String pName, String title) {
        boolean isClickble = true;
        if (!Util.isEmpty(pName)) {
            StringBuilder sb = new StringBuilder();
            Map<String, List<FilterTag>> currentSelectedTagMap = tagMap;
            // Clears ids left from the previous call so a group with nothing checked contributes
            // nothing.
            for (int i = 0; i < currentSelectedSkuId.length; i++) {
                currentSelectedSkuId[i] = "";
            }

            Set<String> currentSelectedTagKey = currentSelectedTagMap.keySet();
            for (String tagKey : currentSelectedTagKey) {
                List<FilterTag> fts = currentSelectedTagMap.get(tagKey);
                if (fts != null) {
                    // Only the first checked tag of a group fills its slot.
                    for (FilterTag filterTag : fts) {
                        if (filterTag.isChecked()) {
                            currentSelectedSkuId[getIndexValueAtMap(filterTag.getParentName())] = filterTag.getId();
                            break;
                        }
                    }
                }
            }
            // The candidate overrides whatever is checked in its own group, so this asks what
            // would happen if this tag were picked.
            currentSelectedSkuId[getIndexValueAtMap(pName)] = id;
            // Non-empty slots join in group order with ":" after each id; the next step drops the
            // last one.
            for (int i = 0; i < currentSelectedSkuId.length; i++) {
                if (!Util.isEmpty(currentSelectedSkuId[i])) {
                    sb.append(currentSelectedSkuId[i] + ":");
                }
            }
            // drop the trailing ":"
            sb.deleteCharAt(sb.length() - 1);
            if (sb.length() > 0) {
                String skuNameId = sb.toString();
                if (skuList != null && skuList.size() > 0) {
                    for (ProductSku skuNum : skuList) {
                        if ((skuNameId != null) && skuNameId.equals(skuNum.getSku_key_list()) && skuNum.isSku_numZero()) {
                            isClickble = false;
                            break;
                        }
                    }
                }
            }
        }
        return isClickble;
    }

    /**
     * True only when some SKU's key list equals skuIds exactly and is not flagged as zero stock;
     * used in the single-group case, where a tag's id alone is the whole key.
     */
    private boolean isBtnCheckEnble(String skuIds) {
        boolean isOnSaleId = false;
        if (!Util.isEmpty(skuIds)) {
            if (skuList != null && skuList.size() > 0) {
                for (ProductSku skuNum : skuList) {
                    if (skuIds.equals(skuNum.getSku_key_list()) && !skuNum.isSku_numZero()) {
                        isOnSaleId = true;
                        break;
                    }
                }
            }
        }
        return isOnSaleId;
    }

    /**
     * Position of key in tagMap's key iteration order, which must stay the same between calls for
     * slots to line up; 0 when there is no map. Example: keys Color, Size give Size the index 1. A
     * key that isn't found counts up to the map size.
     */
    private int getIndexValueAtMap(String key) {
        int index = 0;
        if (tagMap != null && tagMap.size() != 0) {
            Set<String> mapkeys = tagMap.keySet();
            for (String mapkey : mapkeys) {
                if (mapkey.equals(key)) {
                    break;
                }
                index++;
            }
            if (index > currentSelectedSkuId.length) {
                index = currentSelectedSkuId.length;
            }
        }
        return index;
    }


    /**
     * All constructors funnel here to keep the context and paint a white background.
     */
    private void init(Context context) {
        this.context = context;
        setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Group heading: 15sp grey text, full width, 10px bottom padding, not clickable.
     */
    public void addTitleView(String title) {
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setClickable(false);
        textView.setTextSize(15);
        textView.setPadding(0, 0, 0, 10);
        textView.setTextColor(context.getResources().getColor(R.color.grey11));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(textView, params);
    }

    /**
     * Divider after each group: a full-width image 25px high, filled with the given color, with
     * 12px top and bottom padding.
     */
    @SuppressWarnings("deprecation")
    public void addLineView(int colorRsId) {
        ImageView textView = new ImageView(context);
        textView.setClickable(false);
        textView.setPadding(0, 12, 0, 12);
        textView.setImageDrawable(new ColorDrawable(context.getResources().getColor(colorRsId)));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 25);
        addView(textView, params);
    }

    /**
     * Builds one TagView from the filter_tag layout with data as its view tag, which the click
     * code and getViewByTag rely on.
     */
    private void inflateTagView(final FilterTag data, boolean enabled) {
        TagView tv = (TagView) View.inflate(getContext(), R.layout.filter_tag, null);
        tv.setText(data.getTitle());
        tv.setTag(data);
        // Grey9 text is the default when no text color resource is set.
        if (mTagViewTextColorResId <= 0) {
            tv.setTextColor(getResources().getColor(R.color.grey9));
        }
        // Records tag_bg in the field on first use, so this branch runs for the first tag only;
        // later tags keep the background that TagView.init sets.
        if (mTagViewBackgroundResId <= 0) {
            mTagViewBackgroundResId = R.drawable.tag_bg;
            tv.setBackgroundResource(mTagViewBackgroundResId);
        }
        tv.setChecked(data.isChecked());
        tv.setCheckEnable(enabled);
        // Delete mode adds 5dp of right padding and a delete icon at the right edge.
        if (mIsDeleteMode) {
            int paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    5, getContext().getResources().getDisplayMetrics());
            tv.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(), paddingRight,
                    tv.getPaddingBottom());
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xzzysp_icon, 0);
        }
        // The per-tag background and drawables are applied after the defaults and the delete icon,
        // so they replace them.
        if (data.getBackgroundResId() > 0) {
            tv.setBackgroundResource(data.getBackgroundResId());
        }
        if (data.getLeftDrawableResId() > 0 || data.getRightDrawableResId() > 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(data.getLeftDrawableResId(), 0,
                    data.getRightDrawableResId(), 0);
        }
        // Disabled tags get no click listener, so tapping them never reaches updateTagViews.
        if (enabled) {
            tv.setOnClickListener(this);
        }
        // Fires on any checked change, including ones made from code, such as siblings unchecked
        // by updateTagViews.
        tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton tagView, boolean isChecked) {
                if (mOnTagCheckedChangedListener != null) {
                    mOnTagCheckedChangedListener.onTagCheckedChanged((TagView) tagView, data);
                }
            }
        });
        FilterTagList.add(tv);
        addView(tv);
    }

    public void addTag(FilterTag data) {
        addTag(data, false);
    }

    public void addTag(FilterTag data, boolean enabled) {
        inflateTagView(data, enabled);
    }

    /**
     * Adds each tag in list order with the same enabled flag; unlike the map versions it leaves
     * tagMap untouched.
     */
    public void addTags(List<FilterTag> tags, boolean enabled) {

        for (FilterTag tag : tags) {
            addTag(tag, enabled);
        }
    }

    /**
     * A tag is disabled and unchecked when its SKU number is "0", or when it has none and no
     * in-stock SKU has exactly its id as key list; otherwise it is enabled.
     */
    public void addTagsFalse(List<FilterTag> tags) {
        boolean isBtnEnabled;
        for (FilterTag tag : tags) {
            if ("0".equals(tag.getSkuNum()) || (Util.isEmpty(tag.getSkuNum()) && !isBtnCheckEnble(tag.getId()))) {
                isBtnEnabled = false;
                tag.setChecked(false);
            } else {
                isBtnEnabled = true;
            }
            addTag(tag, isBtnEnabled);
        }
    }

    /**
     * Appends a title, enabled tags and a divider per group without clearing earlier views, and
     * sizes the slot array to the group count.
     */
    public void addTags(Map<String, List<FilterTag>> tagList) {
        if (tagList != null) {
            this.tagMap = tagList;
            currentSelectedSkuId = new String[tagList.size()];
            Set<String> keys = tagList.keySet();
            for (String key : keys) {
                addTitleView(key);
                addTags(tagList.get(key), true);
                addLineView(R.color.common_line_color);
            }
        }
    }

    /**
     * Clears all views and the tag list first. With more than one group every tag starts enabled
     * and availability is worked out on clicks; with one group, out-of-stock tags are disabled up
     * front through addTagsFalse.
     */
    public void addTags(Map<String, List<FilterTag>> tagList, List<ProductSku> skuList, boolean isDataFormSkuNameList) {
        if (tagList != null) {
            removeAllViews();
            FilterTagList.clear();
            this.tagMap = tagList;
            this.skuList = skuList;
            this.isDataFormSkuNameList = isDataFormSkuNameList;
            currentSelectedSkuId = new String[tagMap.size()];
            Set<String> keys = tagList.keySet();
            if (tagList.size() > 1) {
                for (String key : keys) {
                    addTitleView(key);
                    addTags(tagList.get(key), true);
                    addLineView(R.color.common_line_color);
                }
            } else {
                for (String key : keys) {
                    addTitleView(key);
                    addTagsFalse(tagList.get(key));
                    addLineView(R.color.common_line_color);
                }
            }

        }
    }

    /**
     * Returns the live map, whose checked flags follow clicks, or a fresh empty map when none was
     * installed.
     */
    public Map<String, List<FilterTag>> getSelectedMap() {
        if (tagMap != null) {
            return tagMap;
        } else {
            return new HashMap<>();
        }
    }

    /**
     * findViewWithTag matches by equals on the view tag, searching this view and its children.
     */
    public View getViewByTag(FilterTag data) {
        return findViewWithTag(data);
    }

    /**
     * Drops only this tag from its group's list in the tag map, then removes its view, also from
     * FilterTagList.
     */
    public void removeTag(FilterTag data) {
        if (tagMap != null) {
            for (List<FilterTag> tags : tagMap.values()) {
                tags.remove(data);
            }
        }
        // The view leaves FilterTagList first, while it is still attached and can be found;
        // removeView then does its own lookup.
        FilterTagList.remove(getViewByTag(data));
        removeView(getViewByTag(data));
    }

    /**
     * Only affects tags inflated after this call.
     */
    public void setDeleteMode(boolean isDelete) {
        mIsDeleteMode = isDelete;
    }

    public void setOnTagCheckedChangedListener(TagListView$OnTagCheckedChangedListener onTagCheckedChangedListener) {
        this.mOnTagCheckedChangedListener = onTagCheckedChangedListener;
    }

    /**
     * Only for later tags: a positive id skips the default background branch in inflateTagView.
     */
    public void setTagViewBackgroundRes(int resId) {
        this.mTagViewBackgroundResId = resId;
    }

    public void setTagViewTextColorRes(int colorRes) {
        this.mTagViewTextColorResId = colorRes;
    }

    public void setOnTagClickListener(TagListView$OnTagClickListener listener) {
        this.mOnTagClickListener = listener;
    }


}
