/*
 * Adapter for message search results. refresh() replaces the rows and the search text, runs the
 * initTitleMap hook, then tells the list to redraw. getView inflates a row or reuses one, keeps a
 * ViewHolder and a per-row click listener in the row's tags, and leaves filling the row to the
 * subclass's setItemViewData. A click reaches doClickAction with the position last bound to that
 * row. Helper methods build HTML fragments that wrap matches of the search text in a coloured font
 * tag, and cache one DisplayImageOptions that is rebuilt when callers switch between options with
 * and without a preprocessor.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.GroupIconView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息里的 聊天记录
 */
public abstract  class MessageSearchMoreBaseAdapter<T> extends BaseAdapter {

    protected Activity context;
    protected LayoutInflater inflater;
    private ViewHolder holder;
    private int position;
    protected String similarTxt;// 要搜索的字
    protected List<T> dataList;
    private DisplayImageOptions displayImageOptions;

    /**
     * Starts empty and is not filled here; subclasses may rebuild it in initTitleMap, which
     * refresh calls after each data swap.
     */
    protected Map<String,String> titleMap = new HashMap<String,String>();


    public MessageSearchMoreBaseAdapter(Activity context) {
        this.context = context;
        init();
    }

    private void init(){
        dataList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * The entries are copied into the adapter's own list, so the caller's list is not kept; a null
     * or empty list leaves the adapter with no rows.
     */
    public void refresh(String similarTxt, List<T> dataList) {
        this.similarTxt = similarTxt;
        this.dataList.clear();
        if(dataList != null && dataList.size() !=0)
            this.dataList.addAll(dataList);
        // Runs after the new rows are in place and before the notify, so getView sees a title map
        // that matches the data.
        initTitleMap();
        notifyDataSetChanged();
    }
    protected  void initTitleMap(){

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchItemClick click;
        ViewHolder holder;
        // A new row stores the holder in its plain tag and the click listener in a keyed tag, so
        // later reuse gets both back without new lookups.
        if(convertView == null){
            holder = new ViewHolder();
            click = new SearchItemClick();
            convertView = inflater.inflate(R.layout.message_search_item, null);

            holder.type = (TextView) convertView.findViewById(R.id.message_search_item_type);
            holder.title = (TextView)convertView.findViewById(R.id.message_search_item_title);
            holder.tip = (ImageView)convertView.findViewById(R.id.message_search_item_tip);
            holder.content = (TextView)convertView.findViewById(R.id.message_search_item_content);
            holder.img = (GroupIconView)convertView.findViewById(R.id.message_search_item_img);

            convertView.setTag(holder);

            convertView.setOnClickListener(click);
            // The image view's resource id serves as the tag key; a keyed setTag needs a resource
            // id, and an R id meets that.
            convertView.setTag(holder.img.getId(), click);
        }else{
            holder = (ViewHolder)convertView.getTag();
            click = (SearchItemClick)convertView.getTag(holder.img.getId());
        }
        // A recycled row keeps its listener object, so the position must be reset on every bind or
        // clicks would report an old row.
        click.setPosition(position);

        setItemViewData(holder, position);
        return convertView;
    }

    protected abstract void setItemViewData(ViewHolder holder, int position);

    /**
     * 添加 群座位人数
     */
    protected String addChatGroupMemberNumHtml(int memberLen){
        // For example, memberLen 12 gives " <font color='#666666'>(12)</font>".
        StringBuffer sb = new StringBuffer();
        sb.append(" ");
        sb.append("<font color='#666666'>");
        sb.append("(");
        sb.append(memberLen);
        sb.append(")");
        sb.append("</font>");
        return sb.toString();
    }
    /**
     * 批量增加替换字符的颜色
     */
    protected String changeColorNoSizeBatch(CharSequence similarTxt, String test, List<String> replaceStr, List<String> addStr) {
        // Tries the candidates in order; the first non-empty one that changes when highlighted
        // wins, meaning it holds the search text in any case. The winner gets the addStr entry at
        // the same index as a prefix when one exists. If no candidate matches, test comes back
        // unchanged. For example, candidates ["Bob","Alice"], prefixes ["Name:","Nick:"] and
        // search "li" give "Nick:A<font color='#F95538'>li</font>ce".
        String replaceTemp;
        for(int i = 0; i < replaceStr.size(); i++){
            replaceTemp = replaceStr.get(i);
            if(replaceTemp != null && replaceTemp.length() != 0){
                replaceTemp = changeColorNoSize(replaceTemp, similarTxt);
                // An unchanged string means changeColorNoSize found no match, so the loop moves on
                // to the next candidate.
                if(!replaceStr.get(i).equals(replaceTemp)){
                    if(addStr != null && addStr.size() > i){
                        test = addStr.get(i) + replaceTemp;
                    }else{
                        test = replaceTemp;
                    }
                    break;
                }
            }
        }

        return test;
    }

    /**
     * 替换字符的颜色
     */
    protected String changeColorNoSize(CharSequence normal_text, CharSequence similarTxt) {
        // Empty text gives "", and an empty search returns the text as it is. Otherwise matching
        // runs on lowercased copies, while the slices come from the original, so the original case
        // is kept. For example, "Hello hello" with "LL" finds 2 and 8, giving "He<font…>ll</font>o
        // he<font…>ll</font>o".
        String normal_text_copy = "";
        if(Util.isEmpty(normal_text)){
            return normal_text_copy;
        }
        if(Util.isEmpty(similarTxt)){
            return normal_text.toString();
        }else{
            int matchTxtLen = similarTxt.length();
            StringBuffer sb = new StringBuffer();
            int nextStart = 0;
            int indexOf = 0;

            String s = normal_text.toString().toLowerCase();
            String s_similarTxt = similarTxt.toString().toLowerCase();


            while((indexOf = s.indexOf(s_similarTxt, nextStart)) != -1){
                if(indexOf > nextStart){
                    sb.append(normal_text.toString().substring(nextStart, indexOf));
                }

                sb.append("<font color='#F95538'>");
                sb.append(normal_text.toString().substring(indexOf, indexOf+matchTxtLen));
                sb.append("</font>");

                // Jumping past the whole match keeps matches from overlapping: "aaa" searched for
                // "aa" highlights only the first two characters.
                nextStart = indexOf + matchTxtLen;

            }
            // Adds the text after the last match; without this step, "o" in the example above
            // would be lost.
            if( nextStart < normal_text.length()){
                sb.append(normal_text.subSequence(nextStart, normal_text.length()));
            }
            normal_text_copy = sb.toString();
        }
        return normal_text_copy;
    }
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        // A position out of range returns null instead of throwing.
        return (position>=0 && position<dataList.size())?dataList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public List<T> getDataList() {
        // Returns the adapter's own list, not a copy.
        return dataList;
    }

    protected abstract void doClickAction(int position);

    protected DisplayImageOptions getDisplayImageOptions(int width, int height) {
        // Keeps the cached options for as long as they have a preprocessor, so the first width and
        // height win, and later sizes get the same options. The no-size overloads rebuild under
        // the opposite test, so callers that alternate between the two kinds rebuild every time.
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null){
            displayImageOptions = getBaseDisplayImageOptions().preProcessor(new BitmapPreProcessor(width, height)).build();
        }
        return displayImageOptions;
    }
    protected DisplayImageOptions getDisplayImageOptions(int width, int height, int type) {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null){
            displayImageOptions = getBaseDisplayImageOptions().preProcessor(new BitmapPreProcessor(width, height,type)).build();
        }
        return displayImageOptions;
    }
    protected DisplayImageOptions getDisplayImageOptions(int resId) {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() != null){
            // A positive resId replaces both placeholders; otherwise the base loading circle
            // stays. Once built, the options are reused whatever resId later calls pass.
            if(resId > 0){
                displayImageOptions = getBaseDisplayImageOptions().showImageOnLoading(resId).showImageForEmptyUri(resId).build();
            }else{
                displayImageOptions = getBaseDisplayImageOptions().build();
            }
        }
        return displayImageOptions;
    }

    protected DisplayImageOptions getDisplayImageOptions() {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() != null){
            displayImageOptions = getBaseDisplayImageOptions().build();
        }
        return displayImageOptions;
    }

    protected DisplayImageOptions.Builder getBaseDisplayImageOptions() {
        // Fades in over 200 ms for network and disk loads but not for memory-cache hits, honours
        // EXIF orientation, caches in memory and on disk, and shows the loading circle while
        // loading and for an empty URI.
        return new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(200, true, true, false))
                .considerExifParams(true).cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_loading_circle).showImageForEmptyUri(R.drawable.ic_loading_circle);
    }

    /**
     * One instance per inflated row, pointed at a new position by setPosition on each bind.
     */
    public class SearchItemClick implements View.OnClickListener{

        private int position;

        protected SearchItemClick(){
        }

        public void setPosition(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            doClickAction(position);
        }

    }

    public class ViewHolder{
        public TextView type;
        public TextView title;
        public GroupIconView img;
        public ImageView tip;
        public TextView content;
    }

    /**
     * Empties the rows and redraws, but leaves similarTxt and titleMap as they were.
     */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
