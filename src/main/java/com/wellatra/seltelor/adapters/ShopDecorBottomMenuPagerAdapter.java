/*
 * Holds a single data entry, added in the constructor, and inflates a fixed layout per position,
 * storing each view in viewMap so each page is inflated only once.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomPagerAdapter;

public class ShopDecorBottomMenuPagerAdapter extends CustomPagerAdapter<String> {

    public ShopDecorBottomMenuPagerAdapter(Context context) {
        super(context);

        init();
    }

    private void init() {
        dataList.add("1");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = viewMap.get(position);
        if (v == null) {
            // Position 0 gets the item2 layout; every other position gets item1.
            if (position == 0) {
                v = inflater.inflate(R.layout.adapter_shop_decoration_menu_item2, null);
            } else {
                v = inflater.inflate(R.layout.adapter_shop_decoration_menu_item1, null);
            }
            viewMap.put(position, v);
        }
        // The view is added to the container on every call, whether newly inflated or taken from
        // viewMap.
        container.addView(v);
        return v;
    }

}
