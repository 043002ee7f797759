/*
 * Shows grouped filter options as titled sections of checkbox tags in a flow layout, each section
 * followed by a divider. addTags rebuilds the views, records which option keys are in stock and
 * keeps every tag view in tagViewList, with each TagView carrying its FilterTag as the view tag. A
 * click goes to onClick, which unchecks the other tags of the same parent group and then reruns
 * updateTagViews, so enablement is always derived from the current selection and the SKU data.
 * TagCheckedChangeListener mirrors checked changes into the FilterTag objects.
 */
package com.wellatra.seltelor.view.tagView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.FilterTag;
import com.wellatra.seltelor.entities.ProductSku;
import com.wellatra.seltelor.utils.L;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagListView extends FlowLayout implements View.OnClickListener {

    /**
     * Maps a group title to its tags; the map and FilterTag objects passed in are kept and
     * mutated, and getSelectedMap hands them back.
     */
    private Map<String, List<FilterTag>> tagsMap;

    private boolean mIsDeleteMode;
    private int mTagViewBackgroundResId;
    private int mTagViewTextColorResId;

    OnTagCheckedChangedListener mOnTagCheckedChangedListener;
    private OnTagClickListener mOnTagClickListener;
    private Context context;

    /**
     * Every TagView added by addTagView, in display order; the selection and stock passes walk
     * this list rather than the child views.
     */
    private List<TagView> tagViewList = new ArrayList<>();
    private List<ProductSku> skuList =null;
    /**
     * When true, skuList decides which tags are enabled; when false, updateTagViews leaves
     * enablement as it is.
     */
    private boolean isDataFormSkuNameList =true;
    /**
     * Option keys that appear in at least one SKU with a positive stock count; a key may appear
     * more than once.
     */
    private ArrayList<String> hasStockKeyList = new ArrayList<>();



    public TagListView(Context context) {
        super(context);
        init(context);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View view) {
        // Title and divider views are ignored. The checkbox has already toggled itself when this
        // runs, so its new state is copied into its FilterTag first.
        if (view instanceof TagView) {
            FilterTag data = (FilterTag) view.getTag();
            data.setChecked(((TagView) view).isChecked());
            // only one tag per parent group can stay checked
            for (TagView tagView : tagViewList){
                FilterTag tagData = (FilterTag) tagView.getTag();
                if(data.getParentName().equals(tagData.getParentName()) && !tagData.getId().equals(data.getId())){
                    tagData.setChecked(false);
                    tagView.setChecked(false);
                }
            }
            updateTagViews();
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick((TagView) view, (FilterTag) view.getTag());
            }
        }
    }

    /**
     * Example: SKUs "a:b" with stock 0 and "a:c" with stock 5 give hasStockKeyList [a, c];
     * checking a puts [a, b] into keyList, so b is disabled while a (checked) and c (in stock)
     * stay enabled. A tag found in no in-stock SKU is disabled even with nothing checked.
     */
    private void updateTagViews(){
        if(this.tagsMap==null){
            return;
        }
        ArrayList<String> checkedSkuKey = new ArrayList<>();
        ArrayList<String> checkedSkuName = new ArrayList<>();
        for (TagView tagView : tagViewList) {
            FilterTag data = (FilterTag) tagView.getTag();
            if(data.isChecked()){
                checkedSkuName.add(data.getParentName());
                checkedSkuKey.add(data.getId());
            }
            
        }
        L.v("123", "hasStockKeyList"+hasStockKeyList.toString());
        L.v("123", "checkedSkuKey"+checkedSkuKey.toString());
        // keys of out-of-stock SKUs that share a key with the current selection
        ArrayList<String> keyList = new ArrayList<>();
        // Runs only when a tag is checked; with none, keyList stays empty and enablement depends
        // on stock alone.
        if(isDataFormSkuNameList && checkedSkuKey.size()>0){
            for (ProductSku productSku : skuList){
                // Only SKUs with a count of exactly zero count as sold out here.
                if(productSku.getSku_numInt()!=0){
                    continue;
                }
                // sku_key_list is a colon-separated list of option ids, which are matched against
                // FilterTag ids.
                ArrayList<String> tempKeyList = new ArrayList<String>(Arrays.asList(productSku.getSku_key_list().split(":")));
                for(int i=0;i<checkedSkuKey.size();i++ ){
                    if(tempKeyList.contains(checkedSkuKey.get(i))){
                        keyList.addAll(tempKeyList);
                        break;
                    }
                }
            }
        }
        L.v("123", "keyList"+keyList.toString());
        for (TagView tagView : tagViewList) {
            FilterTag data = (FilterTag) tagView.getTag();

            if(isDataFormSkuNameList){
                L.v("123", "tag.getId()"+data.getId() );
                // Checked tags skip this rule, so the current selection is never greyed out by its
                // own sold-out combinations.
                if(keyList.contains(data.getId()) && !checkedSkuKey.contains(data.getId())){
                    tagView.setCheckEnable(false);
                    continue;
                }
                // Disabling a tag that is still checked unchecks it, and through
                // TagCheckedChangeListener that also clears its FilterTag.
                if(hasStockKeyList.contains(data.getId()) ){
                    tagView.setCheckEnable(true);
                }else{
                    tagView.setCheckEnable(false);
                }
            }
        }
    }

    /**
     * 添加TagView
     */
    public void addTags(Map<String, List<FilterTag>> tagsMap,List<ProductSku> skuList,boolean isDataFormSkuNameList){
        // A null map leaves existing views and state untouched. In SKU mode skuList must be
        // non-null, because it is iterated here and again in updateTagViews.
        if(tagsMap==null){
            return;
        }
        // Clears both the child views and tagViewList, so stale tags take no part in later
        // selection passes.
        removeAllViews();
        tagViewList.clear();
        this.tagsMap=tagsMap;
        this.skuList =skuList;
        this.isDataFormSkuNameList =isDataFormSkuNameList;

        hasStockKeyList.clear();
        if(isDataFormSkuNameList){
            for (ProductSku productSku : skuList){
                if(productSku.getSku_numInt()<=0){
                    continue;
                }
                ArrayList<String> tempKeyList = new ArrayList<String>(Arrays.asList(productSku.getSku_key_list().split(":")));
                hasStockKeyList.addAll(tempKeyList);
            }
        }

        if(tagsMap.size()>0){
            // Sections follow the map's key iteration order, each built as title, tags, then
            // divider.
            for (String itemTitle : tagsMap.keySet()) {
                addTitleView(itemTitle);
                List<FilterTag> tags = tagsMap.get(itemTitle);
                addTagView(tags);
                addLineView(R.color.common_line_color);
            }
            updateTagViews();
        }
    }

    /**
     * Appends sections after any existing views without clearing them or tagViewList and without
     * running updateTagViews.
     */
    public void addTags(Map<String, List<FilterTag>> tagsMap){
        if(tagsMap!=null){
            this.tagsMap=tagsMap;
            for(String itemTitle:tagsMap.keySet()){
                addTitleView(itemTitle);
                List<FilterTag> tags=tagsMap.get(itemTitle);
                addTagView(tags);
                addLineView(R.color.common_line_color);
            }
        }
    }

    public void addTitleView(String title){
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setClickable(false);
        titleView.setTextSize(15f);
        titleView.setPadding(0, 0, 0, 10);
        titleView.setTextColor(context.getResources().getColor(R.color.grey11));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(titleView, layoutParams);
    }

    /**
     * The divider is an ImageView showing a ColorDrawable of the given colour resource, full width
     * and 25 px tall, with 12 px padding above and below.
     */
    public void addLineView(int colorID){
        ImageView lineView = new ImageView(context);
        lineView.setClickable(false);
        lineView.setPadding(0,12,0,12);
        lineView.setImageDrawable(new ColorDrawable(context.getResources().getColor(colorID)));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 25);
        addView(lineView, layoutParams);
    }

    private void addTagView(List<FilterTag> tags) {
        for (FilterTag data : tags) {
            TagView tagView = (TagView) inflate(getContext(), R.layout.filter_tag, null);
            tagView.setText(data.getTitle());
            tagView.setTag(data);
            // When no text colour is set, tags use grey9; a positive id leaves the inflated colour
            // in place.
            if (mTagViewTextColorResId <= 0) {
                tagView.setTextColor(getResources().getColor(R.color.grey9));
            }

            // The first tag stores tag_bg in this field, so later tags skip this branch and keep
            // the background set by TagView's init.
            if (mTagViewBackgroundResId <= 0) {
                mTagViewBackgroundResId = R.drawable.tag_bg;
                tagView.setBackgroundResource(mTagViewBackgroundResId);
            }

            if (mIsDeleteMode) {
                // A right padding of 5 dp leaves room for the delete icon drawn at the end of the
                // tag.
                int hPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics());
                tagView.setPadding(tagView.getPaddingLeft(), tagView.getPaddingTop(), hPadding, tagView.getPaddingBottom());
                tagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xzzysp_icon, 0);
            }

            if (data.getBackgroundResId() > 0) {
                tagView.setBackgroundResource(data.getBackgroundResId());
            }

            if (data.getLeftDrawableResId() > 0 || data.getRightDrawableResId() > 0) {
                tagView.setCompoundDrawablesWithIntrinsicBounds(data.getLeftDrawableResId(), 0,
                        data.getRightDrawableResId(), 0);
            }
            // This runs before the listeners are attached, so restoring the saved state calls back
            // into neither the FilterTag nor the client.
            tagView.setChecked(data.isChecked());

            tagView.setOnClickListener(this);
            tagView.setOnCheckedChangeListener(new TagCheckedChangeListener(TagListView.this));
            tagViewList.add(tagView);
            addView(tagView);
        }
    }

    /**
     * Returns the live map, whose FilterTag checked flags reflect the latest changes, or an empty
     * map before any tags are added.
     */
    public Map<String, List<FilterTag>> getSelectedMap(){
        if(tagsMap!=null){
            return tagsMap;
        }
        return new HashMap<>();
    }

    public View getViewByTag(FilterTag tag) {
        return findViewWithTag(tag);
    }

    public void removeTag(FilterTag data) {
        // Drops only this tag from its group, and its view from tagViewList.
        if (tagsMap != null) {
            for (List<FilterTag> tags : tagsMap.values()) {
                tags.remove(data);
            }
        }
        tagViewList.remove(getViewByTag(data));
        removeView(getViewByTag(data));
    }

    public void setDeleteMode(boolean mIsDeleteMode) {
        this.mIsDeleteMode = mIsDeleteMode;
    }

    public void setTagViewBackgroundRes(int mTagViewBackgroundResId) {
        this.mTagViewBackgroundResId = mTagViewBackgroundResId;
    }

    public void setTagViewTextColorRes(int mTagViewTextColorResId) {
        this.mTagViewTextColorResId = mTagViewTextColorResId;
    }

    public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener listener) {
        this.mOnTagCheckedChangedListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.mOnTagClickListener = listener;
    }

    public interface OnTagCheckedChangedListener {
        void onTagCheckedChanged(TagView tagView);
    }

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, FilterTag data);
    }
}
