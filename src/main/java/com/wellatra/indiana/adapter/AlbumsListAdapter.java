/*
 * Backs a photo picker as an expandable list: each group is an album whose header shows its name,
 * and each child is one row of square thumbnails, each a quarter of the list width. Rows come from
 * the album's image map, keyed by the row index as a string. Every bind clears the row and
 * inflates a fresh cell per image. It draws each cell's selection marker from selectedList and
 * attaches AlbumItemClickListener to the marker and AlbumPhotoClickListener to the photo. Those
 * listeners read selectedList, context, hasCount, maxCount, isImStart and isOriginal directly, so
 * the selection is shared between this adapter, the listeners and the viewer they start.
 */
package com.wellatra.indiana.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.entities.Albums;
import com.wellatra.indiana.entities.ImageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图片选择列表adapter
 */
public class AlbumsListAdapter extends BaseExpandableListAdapter {

    private List<Albums> albumsList;
    private LayoutInflater inflater;
    /**
     * Forwarded to the photo viewer on each thumbnail tap; changed through setOriginal.
     */
    boolean isOriginal;

    /**
     * File paths of the selected photos; AlbumItemClickListener edits it and addImageView reads it
     * to choose each marker icon.
     */
    List<String> selectedList = new ArrayList<>();
    Context context;
    // 已经上传的图片数量
    int hasCount;
    // 最大上传图片数量
    int maxCount;

    /**
     * 图片加载
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;

    boolean isImStart;

    public AlbumsListAdapter(Context cont, int hasCount, int maxCount, boolean isImStart) {
        context = cont;
        this.hasCount = hasCount;
        this.maxCount = maxCount;
        this.isImStart = isImStart;
        inflater = LayoutInflater.from(cont);
        albumsList = new ArrayList<>();

        // 图片加载
        displayImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                .showImageOnLoading(R.drawable.zwtx)
                .showImageForEmptyUri(R.drawable.zwtx)
                .build();
        // The shared image loader has to be initialised before addImageView calls displayImage.
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            ImageLoaderUtil.init(context);
        }
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    public List<Albums> getDataList() {
        return albumsList;
    }

    public List<String> getSelectedList() {
        return selectedList;
    }

    /**
     * Replaces the list by reference; AlbumPhotoClickListener hands it on cast to ArrayList, so a
     * list set here must be one.
     */
    public void setSelectedList(List<String> selectedList) {
        this.selectedList = selectedList;
    }

    @Override
    public int getGroupCount() {
        return albumsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count is the number of rows in the album's map; an album without a map shows its
        // header and no rows.
        Map<String, List<ImageInfo>> imgInfoMap = albumsList.get(groupPosition).getImgInfoMap();
        if (imgInfoMap != null) {
            return imgInfoMap.size();
        } else {
            return 0;
        }
    }

    /**
     * Groups and children have no item objects or ids here; views are built straight from
     * albumsList.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AlbumGroupHolder holder;
        if (convertView == null) {
            holder = new AlbumGroupHolder();
            convertView = inflater.inflate(R.layout.adapter_albums_group_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.groupNameTxtView);
            convertView.setTag(holder);
        } else {
            holder = (AlbumGroupHolder) convertView.getTag();
        }

        Albums avg = albumsList.get(groupPosition);
        holder.nameText.setText(avg.getBucket_display_name());

        return convertView;
    }

    class AlbumGroupHolder {
        /**
         * 相册名称
         */
        TextView nameText;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is a horizontal LinearLayout whose weight sum of 4 addImageView later uses to
        // split the width into four equal cells.
        if (convertView == null) {
            convertView = new LinearLayout(context);
            LinearLayout linearLayout = (LinearLayout) convertView;
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setWeightSum(4);
        }


        // The parent's measured width is used, so cell size follows the list's current width.
        int width = parent.getMeasuredWidth();
        addImageView((LinearLayout) convertView, groupPosition, childPosition, width);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable as list items; taps are handled by the listeners set on each
        // cell.
        return false;
    }

    /**
     * 导入图片
     * @param linearLayout  添加图片
     * @param groupPosition 分组位置
     * @param childPosition 子项位置
     * @param width         布局的宽度
     */
    private void addImageView(final LinearLayout linearLayout, final int groupPosition, final int childPosition, int width) {
        // Clearing first lets a recycled row be rebuilt without cells left over from the row it
        // last showed.
        linearLayout.removeAllViews();
        Albums album = albumsList.get(groupPosition);
        // Cell size is the width over the weight sum: a 1080-pixel list gives 270-pixel square
        // cells.
        final int mWidth = (int) (width / linearLayout.getWeightSum());
        if (album.getImgInfoMap() != null) {
            // The row is looked up by its child position as a string, e.g. "0" for the first row;
            // a missing key leaves the row empty.
            final List<ImageInfo> infoList = album.getImgInfoMap().get("" + childPosition);
            if (infoList != null) {
                for (int i = 0; i < infoList.size(); ++i) {
                    final String mPath = infoList.get(i).getPath();
                    View itemView = inflater.inflate(R.layout.adapter_albums_item, null);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.imgView);
                    //ImageView原始尺寸
                    imageView.getLayoutParams().width = (mWidth - itemView.getPaddingLeft() - itemView.getPaddingRight());
                    imageView.getLayoutParams().height = (mWidth - itemView.getPaddingTop() - itemView.getPaddingBottom());
                    linearLayout.addView(itemView, new LinearLayout.LayoutParams(mWidth, mWidth));

                    final ImageView selectedImgView = (ImageView) itemView.findViewById(R.id.selectedImgView);

                    if (selectedList.contains(mPath)) {
                        selectedImgView.setImageResource(R.drawable.icon_selected_red);
                    } else {
                        selectedImgView.setImageResource(R.drawable.icon_unselected_gray);
                    }
                    // 选择图片点击事件
                    selectedImgView.setOnClickListener(new AlbumItemClickListener(AlbumsListAdapter.this, mPath, selectedImgView));

                    // The tag is the photo's index within the row, read back by
                    // AlbumPhotoClickListener to compute its index in the whole album.
                    imageView.setTag("" + i);
                    imageView.setOnClickListener(new AlbumPhotoClickListener(AlbumsListAdapter.this, childPosition, album));

                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + mPath, imageView, displayImageOptions);
                }
            }
        }
    }
}
