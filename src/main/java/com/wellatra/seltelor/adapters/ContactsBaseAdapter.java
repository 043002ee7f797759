/*
 * Abstract list adapter that holds the rows, two selection maps keyed by string, and a title map
 * that subclasses may fill in initTitleMap. Rows arrive through the refresh overloads or through
 * addHeader and addFooter. The last two keep the list near pageSize by trimming the opposite end
 * before inserting, then rebuild titles and call notifyDataSetChanged so the attached view
 * redraws. changeColorNoSize wraps each case-insensitive match of a keyword in an HTML font tag.
 * changeColorNoSizeBatch tries several candidate strings in turn and returns the first one that
 * received a highlight. The three image-option getters lazily build one cached DisplayImageOptions
 * for avatar loading and share it.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: base contacts adapter
 *
 * @param <T>
 */
public abstract class ContactsBaseAdapter<T> extends BaseAdapter implements SectionIndexer {
    /**
     * fixed selected contacts
     */
    protected Map<String, T> fixedSelectedMap = new HashMap<>();
    /**
     * selected contacts
     */
    protected Map<String, T> selectedMap = new HashMap<>();
    /**
     * array of contacts display title
     */
    protected Map<String, String> titleMap = new HashMap<>();
    /**
     * data list
     */
    protected List<T> list = new ArrayList<>();
    /**
     * Used by subclasses to inflate row layouts and to load avatars.
     */
    protected Context mContext;
    /**
     * Soft cap checked by addHeader and addFooter; it stays 300 unless a constructor passes
     * another value.
     */
    protected int pageSize = 300;
    /**
     * Subclasses switch on this in getView to choose the layout and the fields to fill.
     */
    protected ContactsBaseAdapter$Model modelType = ContactsBaseAdapter$Model.MODEL_FIREND;
    /**
     * Set only by the three-argument refresh; it is private, so each subclass keeps its own
     * keyword field.
     */
    private String similarTxt;
    /**
     * Shared by all three getters, and rebuilt whenever the cached options lack a preprocessor.
     * Options built by the no-argument or no-loading getter are therefore replaced on the next
     * call to any getter. Options built by the sized getter are kept and returned by all three.
     */
    private DisplayImageOptions displayImageOptions;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param pageSize 每页大小
     */
    public ContactsBaseAdapter(Context context, int pageSize) {
        // modelType keeps its MODEL_FIREND default here.
        mContext = context;
        this.pageSize = pageSize;
    }

    /**
     * 构造函数
     *
     * @param context
     * @param modelType
     */
    public ContactsBaseAdapter(Context context, ContactsBaseAdapter$Model modelType) {
        // pageSize keeps its default of 300 here.
        mContext = context;
        this.modelType = modelType;
    }

    /**
     * 构造函数
     */
    public ContactsBaseAdapter(Context context, ContactsBaseAdapter$Model modelType, int pageSize) {
        mContext = context;
        this.pageSize = pageSize;
        this.modelType = modelType;
    }

    /**
     * Returns the live list rather than a copy. addHeader and addFooter may replace the field with
     * a subList view, so a reference taken earlier can stop being the adapter's list.
     */
    public List<T> getDataList() {
        return list;
    }

    public Map<String, T> getFixedSelectedMap() {
        return fixedSelectedMap;
    }

    /**
     * Live map; the refresh overloads swap in the caller's map by reference instead of copying
     * into this one.
     */
    public Map<String, T> getSelectedMap() {
        return selectedMap;
    }


    public int getSelectedMapCount() {
        return selectedMap.size();
    }


    public int getCount() {
        return list.size();
    }


    public T getItem(int position) {
        return list.get(position);
    }


    /**
     * The id is the position, so ids shift whenever rows are prepended or trimmed.
     */
    public long getItemId(int position) {
        return position;
    }

    public List<ContactsObjectV3> getAddObjectList() {
        return null;
    }


    /**
     * Clears rows and titles but keeps both selection maps and does not notify; the caller must
     * call notifyDataSetChanged.
     */
    public void resetData() {
        titleMap.clear();
        list.clear();
    }

    /**
     * 清除已选择的会员
     */
    public void removeSelected(String key) {
        // An empty map skips the notify. A non-empty map notifies even when the key is absent.
        if (selectedMap.size() != 0) {
            if (selectedMap.containsKey(key)) {
                selectedMap.remove(key);
            }
            notifyDataSetChanged();
        }
    }

    public void addSearchObject(T object) {

    }

    /**
     * Copies the rows into the existing list and rebuilds titles, unlike the three-argument
     * overload.
     */
    public void refresh(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
        initTitleMap(this.list);
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's selectedMap by reference. A null or empty list leaves the adapter empty,
     * and titleMap is not rebuilt.
     */
    public void refresh(String similarTxt, List<T> list, Map<String, T> selectedMap) {
        this.similarTxt = similarTxt;
        this.list.clear();
        this.selectedMap = selectedMap;
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing here; ContactsSearchLocalAdapter overrides it to take both maps.
     */
    public void refresh(String similarTxt, List<ContactsObjectV3> list, Map<String, ContactsObjectV3> selectedMap, Map<String, ContactsObjectV3> fixedSelectedMap) {
    }

    /**
     * 添加头部数据
     *
     * @param data refresh data
     * @return data.size()
     */
    public int addHeader(List<T> data) {
        // Trim when the result would reach pageSize: drop data.size() rows from the tail, then
        // prepend. E.g. pageSize 300, 280 rows and 30 new: keep 250 and end with 280. If
        // data.size() exceeds list.size(), every old row is dropped.
        if (list.size() + data.size() >= pageSize) {
            // The field now holds a subList view of the old list, so the following addAll writes
            // through that view into the backing list.
            list = list.subList(0, Math.max(0, list.size() - data.size()));
        }
        list.addAll(0, data);
        initTitleMap(list);
        notifyDataSetChanged();
        // Returns the full data.size() even when old rows were dropped to make room.
        return data.size();
    }

    /**
     * 添加尾部数据
     *
     * @param data refresh data
     * @return data.size()
     */
    public int addFooter(List<T> data) {
        // Mirrors addHeader but trims from the head. With pageSize 300, 280 rows and 30 new, the
        // first 30 go and 250 remain, ending at 280. Math.min makes every old row drop when data
        // is larger than the list.
        if (list.size() + data.size() >= pageSize) {
            list = list.subList(Math.min(data.size(), list.size()), list.size());
        }
        list.addAll(data);
        initTitleMap(list);
        notifyDataSetChanged();
        return data.size();
    }

    /**
     * if is necessary
     * you should overwrite this method
     */
    protected void initTitleMap(List<T> input) {
    }

    /**
     * No section labels are offered.
     */
    public Object[] getSections() {
        return null;
    }

    /**
     * 在多个候选字符串中高亮关键字，返回第一个命中的结果
     *
     * @param source   　关键字
     * @param defValue　都未命中时返回的字符串
     * @param keyWord　　候选字符串
     * @param replace　　命中结果的前缀，可为null
     * @return 字符串
     */
    public String changeColorNoSizeBatch(CharSequence source, String defValue, List<String> keyWord, List<String> replace) {
        String changeColor = "";
        // Candidates are tried in order, and null or empty ones are skipped. Note that each
        // candidate is passed as the text and the keyword as the key.
        for (int i = 0; i < keyWord.size(); i++) {
            CharSequence temp = keyWord.get(i);
            if (temp != null && temp.length() != 0) {
                changeColor = changeColorNoSize(temp, source);
                // changeColorNoSize returns the candidate unchanged when it has no match or the
                // keyword is empty, so inequality means at least one hit. Example: keyword "ab"
                // with candidates ["Tom", "Abby"] skips "Tom" and returns "<font
                // color='#F95538'>Ab</font>by".
                if (!temp.equals(changeColor)) {
                    // A prefix is added only when replace has an entry at the same index; a null
                    // replace list returns the bare highlight.
                    if (replace != null && replace.size() > i) {
                        String replaceValue = replace.get(i);
                        changeColor = replaceValue + changeColor;
                    }
                    return changeColor;
                }
            }
        }
        // Reached when no candidate matched; defValue may itself be null.
        return defValue;
    }

    /**
     * 将字符串中匹配的关键字（不区分大小写）标为高亮色
     *
     * @param source 原字符串
     * @param key    关键字
     * @return 字符串
     */
    public String changeColorNoSize(CharSequence source, CharSequence key) {
        String changeColor;
        if (Util.isEmpty(source)) {
            // Empty text yields "" whatever the key is.
            changeColor = "";
        } else {
            if (!Util.isEmpty(key)) {
                int keyWordLength = key.length();
                StringBuffer sb = new StringBuffer();
                int start = 0;
                int end = 0;
                int len = source.length();
                // Both sides are lowercased only for the search; the substrings come from the
                // original text, so its casing survives.
                String changeSource = source.toString().toLowerCase();
                String changeKey = key.toString().toLowerCase();
                // Each search resumes after the previous match, so matches never overlap. Example:
                // text "aaa" with key "aa" gives one wrapped "aa" followed by a plain "a".
                while ((end = changeSource.indexOf(changeKey, start)) != -1) {
                    if (end > start) {
                        sb.append(source.toString().substring(start, end));
                    }
                    // The markup is meant for Html.fromHtml, which the subclasses apply.
                    sb.append("<font color='#F95538'>");
                    sb.append(source.toString().substring(end, end + keyWordLength));
                    sb.append("</font>");
                    start = end + keyWordLength;
                }
                // Appends the tail after the last match, or the whole text when nothing matched.
                if (start < len) {
                    sb.append(source.subSequence(start, len));
                }
                changeColor = sb.toString();
            } else {
                // An empty key returns the text unchanged, which the batch method treats as no
                // hit.
                changeColor = source.toString();
            }
        }
        return changeColor;
    }

    protected DisplayImageOptions getDisplayImageOptions(int with, int height) {
        // The width and height are used only when options are built; cached options with a
        // preprocessor are returned as they are, even for other sizes.
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
            displayImageOptions = new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(200, true, true, false)).cacheInMemory(true).cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.default_avatar_profile).showImageForEmptyUri(R.drawable.default_avatar_profile).preProcessor(new BitmapPreProcessor(with, height)).build();
        }
        return displayImageOptions;
    }

    /**
     * These options carry no preprocessor, so the next call of any getter rebuilds them.
     */
    protected DisplayImageOptions getDisplayImageOptions() {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
            displayImageOptions = new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(200, true, true, false)).cacheInMemory(true).cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.default_avatar_profile).showImageForEmptyUri(R.drawable.default_avatar_profile).build();
        }
        return displayImageOptions;
    }

    /**
     * Like the no-argument getter but with no loading placeholder; it shares the same cache field.
     */
    protected DisplayImageOptions getDisplayImageOptionsNoLoading() {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
            displayImageOptions = new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(200, true, true, false)).cacheInMemory(true).cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.default_avatar_profile).build();
        }
        return displayImageOptions;
    }


}
