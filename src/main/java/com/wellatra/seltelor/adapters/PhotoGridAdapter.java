/*
 * Shows local image files in a GridView as square cells sized from the grid's measured width. The
 * first getView that sees a GridView parent computes the cell width and takes the spacing from the
 * grid's left padding. Every call then adjusts the cell root and image view to those sizes before
 * loading the file through ImageLoaderUtil.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.ImageInfo;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

public class PhotoGridAdapter extends CustomBaseAdapter<ImageInfo> {

    public PhotoGridAdapter(Activity activity) {
        super(activity);
    }
    private int space,itemImgWidth;
    /**
     * Respects EXIF orientation, fades images in over 200 ms, and shows the zwtx drawable while
     * loading or when the URI is empty.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions=new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false)).showImageOnLoading(R.drawable.zwtx).showImageForEmptyUri(R.drawable.zwtx).build();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoGridHolder holder;
        if(convertView==null){
            holder=new PhotoGridHolder();
            convertView=inflater.inflate(R.layout.adapter_photo_grid_item,null);
            holder.imgView= (ImageView) convertView.findViewById(R.id.imgView);
            holder.rootView=convertView.findViewById(R.id.rootReLay);
            convertView.setTag(holder);
        }else{
            holder= (PhotoGridHolder) convertView.getTag();
        }

        // Runs only while itemImgWidth is 0. Example: width 720, padding 10 on each side and 3
        // columns gives (720 - 20) / 3 = 233.
        if(itemImgWidth==0&&parent instanceof  GridView) {

            GridView gv= (GridView) parent;

            space=gv.getPaddingLeft();
            itemImgWidth=(gv.getMeasuredWidth()-gv.getPaddingLeft()-gv.getPaddingRight())/gv.getNumColumns();

            // New params are set only when the root has none; existing params are resized in place
            // just below.
            if(holder.rootView.getLayoutParams()==null){
                holder.rootView.setLayoutParams(new AbsListView.LayoutParams(itemImgWidth,itemImgWidth));
            }
        }

        if(holder.rootView.getLayoutParams()!=null&&holder.rootView.getLayoutParams().width!=itemImgWidth){
                holder.rootView.getLayoutParams().width=itemImgWidth;
                holder.rootView.getLayoutParams().height=itemImgWidth;
        }
        // The image is smaller than the cell by the left padding. With the example above, that
        // gives 233 - 10 = 223 px square.
        if (holder.imgView.getLayoutParams().width != (itemImgWidth - space)) {

            holder.imgView.getLayoutParams().width = itemImgWidth - space;
            holder.imgView.getLayoutParams().height = itemImgWidth - space;
        }

        ImageInfo image=dataList.get(position);

        ImageLoaderUtil.displayImage(context,"file://"+image.getPath(),holder.imgView,displayImageOptions);
        return convertView;
    }

    class PhotoGridHolder{

        ImageView imgView;
        View rootView;
    }
}
