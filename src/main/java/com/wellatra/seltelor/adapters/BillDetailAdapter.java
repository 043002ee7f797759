/*
 * Renders bill detail rows of several kinds from one list of BaseItemFields, using each item's
 * getType value as its view type. The kinds are text, image, vertical text and centered amount,
 * with an empty layout for any other type. getView inflates the layout for that type and tags it
 * with the matching holder, or on reuse reads the holder back by the same type test. It then calls
 * that holder's bind. Each holder fills its texts and, when the item gives a color string, applies
 * it with Color.parseColor.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.BaseItemFields;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.view.RoundRectImageView;

public class BillDetailAdapter extends BaseAdapter<BaseItemFields> {

    private static final int TYPE_TEXT = 0;//text
    private static final int TYPE_IMG=2;//图片
    private static final int TYPE_EMPTY=3;//空
    /**
     * These ints must equal the values getType returns, because getView compares them with it
     * directly.
     */
    private static final int TYPE_VERTICAL = 6;//text,垂直
    private static final int TYPE_CENTER = 7;//text内容居中

    private LayoutInflater mInflater;

    public BillDetailAdapter(Context context){
        super(context);
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public BaseItemFields getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getItemViewType(int position) {
        // ListView recycles rows per view type, so the casts in getView read back the holder that
        // was created for the same type.
        return list.get(position).getType();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        BaseItemFields item = getItem(i);
        // Only the holder matching the item's type gets set; the others stay null and are not used
        // for this row.
        TextItemHolder textHolder=null;
        ImageItemHolder imgHolder = null;
        VerticalTextHolder verticalHolder = null;
        CenterTextHolder centerHolder = null;
        if (null == convertView){
            if(item.getType()==TYPE_TEXT){
                convertView = mInflater.inflate(R.layout.item_bill_detail_text_layout,viewGroup, false);
                textHolder = new TextItemHolder(convertView);
                convertView.setTag(textHolder);
            }else if(item.getType()==TYPE_IMG){
                convertView = mInflater.inflate(R.layout.item_auth_result_img_layout, viewGroup, false);
                imgHolder = new ImageItemHolder(convertView);
                convertView.setTag(imgHolder);
            }else if(item.getType()==TYPE_VERTICAL){
                convertView = mInflater.inflate(R.layout.item_result_text_vertical_layout, viewGroup, false);
                verticalHolder = new VerticalTextHolder(convertView);
                convertView.setTag(verticalHolder);
            }else if(item.getType()==TYPE_CENTER){
                convertView = mInflater.inflate(R.layout.item_result_text_center_layout, viewGroup, false);
                centerHolder = new CenterTextHolder(convertView);
                convertView.setTag(centerHolder);
            }else{
                convertView = mInflater.inflate(R.layout.item_auth_result_empty_layout,viewGroup, false);
            }
        }else {
            if(item.getType()==TYPE_TEXT){
                textHolder=(TextItemHolder)convertView.getTag();
            }else if(item.getType()==TYPE_IMG){
                imgHolder = (ImageItemHolder)convertView.getTag();
            }else if(item.getType()==TYPE_VERTICAL){
                verticalHolder = (VerticalTextHolder)convertView.getTag();
            }else if(item.getType()==TYPE_CENTER){
                centerHolder = (CenterTextHolder)convertView.getTag();
            }else if(item.getType()==TYPE_EMPTY){

            }
        }
        if(item.getType()==TYPE_TEXT){
            textHolder.bind(item);
        }else if(item.getType()==TYPE_IMG){
            imgHolder.bind(item);
        }else if(item.getType()==TYPE_VERTICAL){
            verticalHolder.bind(item);
        }else if(item.getType()==TYPE_CENTER){
            centerHolder.bind(item);
        }
        return convertView;
    }

    class ImageItemHolder {
        TextView titleView;
        RoundRectImageView imgView;

        public ImageItemHolder(View convertView){
            titleView = (TextView)convertView.findViewById(R.id.tv_img_title);
            imgView = (RoundRectImageView)convertView.findViewById(R.id.img_cert);
        }

        public void bind(BaseItemFields item){
            titleView.setText(item.getName());
            // getFirst is passed to the loader as the image source, with getName as the caption.
            ImageLoaderUtil.displayImage(context, item.getFirst(), imgView);
        }
    }

    /**
     * 居中显示的金额文字
     */
    class CenterTextHolder{
        TextView monyView;
        TextView valueView;
        TextView symbolView;

        public CenterTextHolder(View convertView){
            monyView = (TextView) convertView.findViewById(R.id.monyTxtView);
            valueView = (TextView) convertView.findViewById(R.id.monyValueTxtView);
            symbolView =(TextView) convertView.findViewById(R.id.symbolTxtView);
        }

        public void bind(BaseItemFields item){
            // Name and symbol are written only when non-empty; otherwise the text already in the
            // view stays.
            if(!TextUtils.isEmpty(item.getName())) {
                monyView.setText(item.getName());
            }
            if(!TextUtils.isEmpty(item.getSymbol())) {
                symbolView.setText(item.getSymbol());
            }
            valueView.setText(item.getFirst());
            if(!TextUtils.isEmpty(item.getValueColor())){
                // The same color goes to the value and its currency symbol so the two read as one
                // amount; an unparseable string makes parseColor throw IllegalArgumentException.
                valueView.setTextColor(Color.parseColor(item.getValueColor()));
                symbolView.setTextColor(Color.parseColor(item.getValueColor()));
            }
        }
    }


    /**
     * 垂直排列的text
     */
    class VerticalTextHolder{
        TextView nameView;
        TextView rulesView;

        public VerticalTextHolder(View convertView){
            nameView = (TextView) convertView.findViewById(R.id.activitiesNameTexView);
            rulesView =(TextView) convertView.findViewById(R.id.activitiesRulesTexView);
        }

        public void bind(BaseItemFields item){
            nameView.setText(item.getName());
            rulesView.setText(item.getFirst());
            if(!TextUtils.isEmpty(item.getValueColor())){
                rulesView.setTextColor(Color.parseColor(item.getValueColor()));
            }
        }
    }

    class TextItemHolder {
        TextView titleView;
        TextView contentView;

        public TextItemHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.tv_title);
            contentView = (TextView) convertView.findViewById(R.id.tv_content);
        }

        public void bind(BaseItemFields item) {
            titleView.setText(item.getName());
            // Example: symbol "￥" and first "12.50" give "￥12.50"; an empty or null symbol gives
            // just "12.50".
            contentView.setText((TextUtils.isEmpty(item.getSymbol()) ? "" : item.getSymbol()) + item.getFirst());
            if (!TextUtils.isEmpty(item.getValueColor())) {
                contentView.setTextColor(Color.parseColor(item.getValueColor()));
            }
        }
    }
}
