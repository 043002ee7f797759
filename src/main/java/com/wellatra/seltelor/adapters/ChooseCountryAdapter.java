/*
 * Shows countries with name and a "+"-prefixed dialing code, and puts a letter header on the first
 * row of each initial-letter group. The SectionIndexer methods use the code of a first character
 * as the section index: getView gets a row's section, then looks up where that section first
 * appears. The list should be grouped by first word so each header shows once. It also offers a
 * case-insensitive keyword highlighter that outputs font-tag markup, and cached image options.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.user.CountryBean;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    /**
     * Replaced by the constructor's list, which is used as is; getDataList returns that same list.
     */
    protected List<CountryBean> list = new ArrayList<CountryBean>();
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;

    public ChooseCountryAdapter(Context context, List<CountryBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<CountryBean> getDataList() {
        return list;
    }


    /**
     * 关键词变色，关键字字号和搜索结果的字号一致
     */
    public String changeColorNoSize(final CharSequence text, final CharSequence text2) {
        if (Util.isEmpty(text)) {
            return "";
        }

        if (Util.isEmpty(text2)) {
            return text.toString();
        }

        // Searching uses lowercased copies, while appended text comes from the original to keep
        // its case. Example: text "Chinachin", key "chin" gives "<font
        // color='#F95538'>Chin</font>a<font color='#F95538'>chin</font>".
        int len = text2.length();
        StringBuffer sb = new StringBuffer();
        int previousIndex = 0;

        String strText = text.toString().toLowerCase();
        String strText2 = text2.toString().toLowerCase();

        // Ends because each match moves previousIndex forward by len, which is at least 1 since
        // empty keys returned earlier.
        while (true) {
            int indexOf = strText.indexOf(strText2, previousIndex);
            if (indexOf == -1) {
                break;
            }

            // Copies the unmatched run between the previous match and this one.
            if (indexOf > previousIndex) {
                sb.append(text.toString().substring(previousIndex, indexOf));
            }

            sb.append("<font color='#F95538'>");
            sb.append(text.toString().substring(indexOf, indexOf + len));
            sb.append("</font>");

            previousIndex = indexOf + len;

        }
        // Appends any tail after the last match, or the whole text when nothing matched.
        if (previousIndex < text.length()) {
            sb.append(text.subSequence(previousIndex, text.length()));
        }
        return sb.toString();
    }

    /**
     * The options are cached after the first build. A later call with a different width and height
     * returns the cached options unless getPreProcessor() is null.
     */
    protected com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayImageOptions(int width, int height) {
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
            displayImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.default_avatar)
                    .showImageForEmptyUri(R.drawable.default_avatar)
                    .preProcessor(new BitmapPreProcessor(width, height)).build();
        }
        return displayImageOptions;
    }

    protected com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayImageOptions() {
        // Options built here have no preprocessor, so the null-preprocessor test makes every later
        // call to either getter build new options. Once the sized getter caches options with a
        // preprocessor, this method returns those instead.
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
            displayImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.default_avatar)
                    .showImageForEmptyUri(R.drawable.default_avatar).build();
        }
        return displayImageOptions;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryViewHolder holder = null;
        if (convertView == null) {
            holder = new CountryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_country_item, null);

            holder.cityNameText = (TextView) convertView.findViewById(R.id.cityTxtView);
            holder.cityNumText = (TextView) convertView.findViewById(R.id.cityNumTxtView);
            holder.letterText = (TextView) convertView.findViewById(R.id.tvLetter);

            convertView.setTag(holder);
        } else {
            holder = (CountryViewHolder) convertView.getTag();
        }
        // set name
        CountryBean countryBean = list.get(position);
        String name = countryBean.getCountry_name();
        holder.cityNameText.setText(name);

        // A missing region clears the field, so a recycled row never shows another country's code.
        if (!Util.isEmpty(countryBean.getCountry_region())) {
            holder.cityNumText.setText("+" + Util.interceptionRegion(countryBean.getCountry_region()));
        } else {
            holder.cityNumText.setText("");
        }

        // The section is the raw char code of the first letter of country_first_word; an empty
        // first word makes charAt(0) throw.
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.letterText.setVisibility(View.VISIBLE);
            holder.letterText.setText(countryBean.getCountry_first_word());
        } else {
            holder.letterText.setVisibility(View.GONE);
        }

        return convertView;
    }

    class CountryViewHolder {
        public TextView cityNameText;
        public TextView cityNumText;
        public TextView letterText;
    }

    @Override
    public Object[] getSections() {
        // There are no section objects; callers work only with the char-code indexes.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan that returns the first row whose uppercased first character equals the
        // index, e.g. 'B' (66) matches the first "Brazil" row; it returns -1 when nothing matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getCountry_first_word();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String sortStr = list.get(position).getCountry_first_word();
        return sortStr.charAt(0);
    }

    /**
     * 获取字符串的首字母，不是英文字母时返回#
     */
    private String getAlpha(String str) {
        // Takes the first character after trimming and uppercases it: "  brazil" gives "B", "1st"
        // gives "#". A blank string throws on substring.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }
}
