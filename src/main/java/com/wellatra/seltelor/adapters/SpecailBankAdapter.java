/*
 * Drives a form for adding a bank card, where each BaseItemFields entry becomes one of three rows:
 * an editable text field (item type 0), a selectable row with an image (item type 1, or 4 as a
 * disabled variant), or a tip line (any other type). Typed text goes back into the data: each bind
 * swaps in an InputWatcher tied to that position, and the watcher copies the text into the item's
 * subtitle and value only when the field has focus and check() has marked that item as the focused
 * one. Selectable rows get a click listener object holding this adapter and the item, unless the
 * item's type is 4.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.BaseItemFields;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * @Description 添加银行卡 adapter
 */
public class SpecailBankAdapter extends CustomBaseAdapter<BaseItemFields> {
    /* 选择监听 */
    public SelectItem selectListener;

    /**
     * selectListener is a public field, so it can also be set directly.
     */
    public void setSelectListener(SelectItem selectListener) {
        this.selectListener = selectListener;
    }

    public SpecailBankAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read from dataList before the type switch; every branch binds this item.
        final BaseItemFields item = dataList.get(position);
        ViewHolder holder = null;
        int type = getItemViewType(position);
        // The holder fields that get filled depend on the row type, and the fields for other types
        // stay null.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case 0:
                    // inflate
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_special_bankcard_item, null);
                    holder.title = (TextView) convertView.findViewById(R.id.adapter_item_name);
                    holder.input = (EditText) convertView.findViewById(R.id.adapter_item_value_et);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_special_bankcard_item2, null);
                    holder.title = (TextView) convertView.findViewById(R.id.adapter_item_name);
                    holder.select = (TextView) convertView.findViewById(R.id.adapter_item_value_tv);
                    holder.iv = (ImageView) convertView.findViewById(R.id.adapter_item_iv);
                    break;
                default:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_special_bankcard_item1, null);
                    holder.topTxt = (TextView) convertView.findViewById(R.id.tip_txt);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The order of cases does not matter; each view type binds only the holder fields it
        // inflated.
        switch (type) {
            case 0:
                // A recycled EditText still carries the watcher from its previous row. Removing it
                // first keeps old watchers from writing this field's text into another item.
                if (holder.input.getTag() instanceof TextWatcher) {
                    holder.input.removeTextChangedListener((TextWatcher) holder.input.getTag());
                }
                // Rebound each time with the current item and holder, so touches act on the row
                // being shown now.
                holder.input.setOnTouchListener(new SpecailBankTouchListener(this, item, holder));
                // 利用tag属性为EditText绑定一个自带position属性的内容监听器，这样就知道是哪里改变内容了
                TextWatcher watcher = new InputWatcher(holder, position);
                holder.input.addTextChangedListener(watcher);
                holder.input.setTag(watcher);

                holder.title.setText(item.getTitle());
                holder.input.setHint(item.getPlaceholder());
                // An empty value clears the field, so a recycled input does not show the text of
                // another row.
                if (!Util.isEmpty(item.getValue())) {
                    holder.input.setText(item.getValue());
                } else {
                    holder.input.setText("");
                }
                break;
            case 2:
                holder.topTxt.setText(item.getPlaceholder());
                // Tip rows take no clicks, and clearing the listener also drops any listener left
                // on the view.
                convertView.setOnClickListener(null);
                break;
            case 1:
                holder.title.setText(item.getTitle());
                ImageLoaderUtil.display(context, item.getImageUrl(), holder.iv);
                // Shows the chosen subtitle if there is one; otherwise the placeholder acts as a
                // prompt.
                if (Util.isEmpty(item.getSubtitle())) {
                    holder.select.setText(item.getPlaceholder());
                } else {
                    holder.select.setText(item.getSubtitle());
                }

                // Item type 4 shares the layout of type 1, but its value is disabled and it takes
                // no clicks.
                if (4 == item.getType()) {
                    holder.select.setEnabled(false);
                    convertView.setOnClickListener(null);
                } else {
                    holder.select.setEnabled(true);
                    convertView.setOnClickListener(new SpecailBankClickListener(this, item));
                }

                break;
        }
        return convertView;
    }

    /* 设置当前选中 */
    final void check(BaseItemFields item) {
        // Clears the flag on every item before setting it on the given one, so at most one item is
        // focused. Only that item's InputWatcher can then write into the data.
        for (BaseItemFields s : dataList) {
            s.setFocus(false);
        }
        item.setFocus(true);
    }

    /**
     * Shared by all three row layouts. Only title and input are filled for edit rows, title,
     * select and iv for selectable rows, and topTxt for tip rows.
     */
    public class ViewHolder {
        TextView title;// 标题
        EditText input;
        TextView topTxt;
        TextView select;
        ImageView iv;
    }

    /* 输入框内容监听器 */
    class InputWatcher implements TextWatcher {
        /**
         * Both are fixed when getView creates the watcher. getView makes a new watcher on every
         * bind, so position always matches the row the field shows.
         */
        private ViewHolder holder;
        private int position;

        public InputWatcher(ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // setText during binding also fires this callback. Requiring both the widget's focus
            // and the item's focus flag limits writes to the field the user is typing in.
            if (holder.input.isFocused() && dataList.get(position).isFocus()) {
                // Subtitle and value both get the same text.
                dataList.get(position).setSubtitle(holder.input.getText().toString());// 设置副标题等于当前输入值
                dataList.get(position).setValue(holder.input.getText().toString());// 设置值
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        BaseItemFields item = dataList.get(position);
        // Maps item types to view types: 0 becomes 0, 1 or 4 becomes 1, and anything else becomes
        // 2. For example, item type 3 gives 2, a tip row.
        if (item.getType() == 0) {
            return 0;
        } else if (1 == item.getType() || 4 == item.getType()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three values that getItemViewType returns.
        return 3;
    }

    /**
     * Callback for a chosen item; it is held in selectListener.
     */
    public interface SelectItem {
        void selectItem(BaseItemFields item);
    }
}
