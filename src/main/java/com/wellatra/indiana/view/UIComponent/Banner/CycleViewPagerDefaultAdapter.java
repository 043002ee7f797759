/*
 * Pager adapter that turns its own copy of the PictureInfo list into one ImageView per page,
 * loading each URL with the cycle pager's image options. A tap reports the page's position and
 * item through the pager's listener. setData replaces the copy and refreshes the pager, while the
 * ViewPager creates and removes pages on demand.
 */
package com.wellatra.indiana.view.UIComponent.Banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

final class CycleViewPagerDefaultAdapter extends PagerAdapter implements View.OnClickListener
{
    final CycleViewPager cycleViewPager;
    private Context context;
    private List<PictureInfo> data = new ArrayList<PictureInfo>();

    CycleViewPagerDefaultAdapter(CycleViewPager cycleViewPager, Context context)
    {
        this.cycleViewPager = cycleViewPager;
        this.context = context;
    }

    void setData(List<PictureInfo> list)
    {
        // Copying into a private list means later edits to the caller's list don't reach the pager
        // until setData runs again; a null list leaves it empty.
        data.clear();
        if (list != null)
        {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The position tag lets the one shared click handler find which item was tapped.
        imageView.setTag(position);
        imageView.setOnClickListener(this);
        ImageLoaderUtil.displayImage(context, data.get(position).getPictureUrl(), imageView, cycleViewPager.getOptions());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v)
    {
        if (cycleViewPager.listener != null)
        {
            int position = (Integer) v.getTag();
            cycleViewPager.listener.onViewItemClick(position, data.get(position));
        }
    }
}
