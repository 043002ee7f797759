/*
 * Feeds an expandable list of photo albums whose groups come from albumsList, which callers fill.
 * Each group holds either an albums map or a plain albums list. In a map, the string keys "0",
 * "1", ... each name one row of thumbnail tiles; in a plain list, each album gets its own row.
 * getChildType chooses between these two shapes, getChildView builds or reuses the matching row
 * view, and addImageView lays out the tiles. Tapping a plain album row opens
 * SelectGridPhotoActivity with request code 102, passing on the decoration objects given to the
 * constructor.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.Albums;
import com.wellatra.seltelor.entities.ShopDecorationInfo;
import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.entities.ShopDecorationTemplateResponseObj;
import com.wellatra.seltelor.shopmamager.SelectGridPhotoActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 相册适配器
 * @包名：com.wellatra.seltelor.adapters
 */
public class RecomitoAlbumsListAdapter extends BaseExpandableListAdapter{

	Context context;
	private LayoutInflater inflater;
	private List<Albums> albumsList;
	/**
	 * These fields are only passed on to SelectGridPhotoActivity in AlbumClickListener.onClick;
	 * nothing else in the adapter reads them.
	 */
	ShopDecorationTemplate shopDecorationTemplate;
	ShopDecorationInfo shopDecorationInfo;
	ShopDecorationTemplateResponseObj shopDecorationTemplateResponseObj;
	boolean isSlideshow;
	
	/**
	 * Options for remote tile images, cached in memory and on disk, with the placeholder shown
	 * while loading or for an empty URI.
	 */
	private DisplayImageOptions displayImageOptions;
	private DisplayImageOptions localImgDisplayImageOptions;
	
	
	public RecomitoAlbumsListAdapter(Context context, ShopDecorationTemplate shopDecorationTemplate, ShopDecorationInfo shopDecorationInfo,
			ShopDecorationTemplateResponseObj shopDecorationTemplateResponseObj, boolean isSlideshow) {
		super();
		this.context = context;
		this.shopDecorationTemplate = shopDecorationTemplate;
		this.shopDecorationInfo = shopDecorationInfo;
		this.shopDecorationTemplateResponseObj = shopDecorationTemplateResponseObj;
		this.isSlideshow = isSlideshow;
		inflater = LayoutInflater.from(context);
		// The adapter never adds to this list itself; callers fill it through getDataList.
		albumsList = new ArrayList<Albums>();
		
		// 配置图片异步加载参数
		displayImageOptions = new DisplayImageOptions.Builder()
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(200, true, true, false))
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnLoading(R.drawable.zwtx)
				.showImageForEmptyUri(R.drawable.zwtx)
				.build();
		
		
		// 配置本地文件异步加载参数
		localImgDisplayImageOptions = new DisplayImageOptions.Builder()
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(200, true, true, false))
		.showImageOnLoading(R.drawable.zwtx)
		.showImageForEmptyUri(R.drawable.zwtx)
		.build();
		
       // 判断是否开启了异步加载的引擎
		if (!ImageLoader.getInstance().isInited()) {
			// The loader must be initialised before any displayImage call made while binding rows.
			MdSellerApplication.getInstance().initImageLoader();
		}
	}
	
	/**
	 * Returns the live list, so the caller's changes are what the next bind reads.
	 */
	public List<Albums> getDataList(){
		return albumsList;
	} 

	@Override
	public int getGroupCount() {
		return albumsList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		// A map takes precedence: when both are present, the count is the number of map keys, that
		// is, the number of tile rows; when neither is present, the group has no children.
		Map<String, List<Albums>> albumsMap = albumsList.get(groupPosition).getAlbumsMap();
		List<Albums> list = albumsList.get(groupPosition).getAlbumsList();
		if(albumsMap != null){
			return albumsMap.size();
		} else if(list != null){
			return list.size(); 
		}else {
			return 0;
		}
	}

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
	public int getChildType(int groupPosition, int childPosition) {
		
		// Type 0 is the tile row for map groups and type 1 is the inflated album row;
		// getChildTypeCount returns 2 so a recycled view always has the shape its type expects.
		if(albumsList.get(groupPosition).getAlbumsMap() != null){
			return 0;
		}
		return 1;
	}
	
	@Override
	public int getChildTypeCount() {
		return 2;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		GroupViewHolder holder;
		if(convertView == null){
			holder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.adapter_albums_group_item, null);
			holder.groupNameTxtView = (TextView)convertView.findViewById(R.id.groupNameTxtView);
			convertView.setTag(holder);
		}else{
			holder = (GroupViewHolder)convertView.getTag();
		}
		
		Albums albums = albumsList.get(groupPosition);
		
		holder.groupNameTxtView.setText(albums.getBucket_display_name());
		
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		
		AlbumViewHolder holder = null;
		AlbumClickListener clickListener = null;
		
		
		// A fresh view is built per child type: type 0 is a bare horizontal LinearLayout with
		// weight sum 3 and no tag, and type 1 gets a holder and a click listener.
		if(convertView == null){
			switch (getChildType(groupPosition, childPosition)) {
			case 0:
				convertView = new LinearLayout(context);
				((LinearLayout)convertView).setOrientation(LinearLayout.HORIZONTAL);
				((LinearLayout)convertView).setWeightSum(3);
				break;
			case 1:
				holder = new AlbumViewHolder();
				clickListener = new AlbumClickListener();
				convertView = inflater.inflate(R.layout.adapter_recomito_albums_list_item, null);
				holder.imageView = (ImageView)convertView.findViewById(R.id.albumsImgView);
				holder.nameTxtView = (TextView)convertView.findViewById(R.id.albumsTxtView);
				holder.numTxtView = (TextView)convertView.findViewById(R.id.numTxtView);
				
				convertView.setOnClickListener(clickListener);
				convertView.setTag(holder);
				// The listener is kept under a keyed tag next to the holder so a recycled row can
				// reuse it; the key is the image view's resource ID, as setTag(int, Object)
				// requires.
				convertView.setTag(holder.imageView.getId(), clickListener);
				break;
			}
		}else{
			// A recycled tile row has no tag, so holder and clickListener stay null and only the
			// tile branch below runs.
			holder = (AlbumViewHolder)convertView.getTag();
			if(holder != null){
				clickListener = (AlbumClickListener)convertView.getTag(holder.imageView.getId());
			}
		}
		
		Albums albums = albumsList.get(groupPosition);
		
		if(albums.getAlbumsMap() != null){
			// Tile rows are rebuilt on every bind and sized from the parent's measured width.
			addImageView((LinearLayout)convertView, groupPosition,childPosition,parent.getMeasuredWidth());
		}else if(holder != null && clickListener != null){
			// Positions are reset on every bind because the same listener follows a recycled row
			// to other children.
			clickListener.setPositions(groupPosition, childPosition);
			Albums childAlbum = null;
			if(albums.getAlbumsList() != null){
				childAlbum = albums.getAlbumsList().get(childPosition);
			}
			// A missing album falls back to an empty Albums so the text and image calls below
			// still have an object to read.
			if(childAlbum == null)
				childAlbum = new Albums();
			
			holder.nameTxtView.setText(childAlbum.getBucket_display_name());
			holder.numTxtView.setText(childAlbum.getCount() + "");
			
			ImageLoaderUtil.displayImage(context, "file://" + childAlbum.getImgPath(),
					holder.imageView, localImgDisplayImageOptions);
			
		}
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report as not selectable; taps are handled by the listeners set on the row
		// views.
		return false;
	}
	
	private void addImageView(LinearLayout parentView, final int groupPosition, final int childPosition, int groupWidth){
		// Old tiles are removed first because a recycled row may still hold another child's
		// images.
		parentView.removeAllViews();
		Albums albums = albumsList.get(groupPosition);
		// Each tile is a square one third of the group width: for a width of 1080 px and weight
		// sum 3 that is 360 px, and the image inside is 360 px minus the item's paddings on each
		// axis.
		int layoutWidth = (int) (groupWidth / parentView.getWeightSum());
		
		if(albums.getAlbumsMap() != null){
			
			// Rows are looked up by child position as a string key, so child 0 reads key "0"; a
			// missing key leaves the row empty.
			List<Albums> list = albums.getAlbumsMap().get(childPosition + "");
			if(list != null){
				for(int i = 0, len = list.size(); i < len; i++){
					String imgPath = list.get(i).getImgPath();
					View view = inflater.inflate(R.layout.adapter_recomito_grid_item, null);
					ImageView imageView = (ImageView)view.findViewById(R.id.imgView);
					imageView.getLayoutParams().width = layoutWidth - view.getPaddingLeft() - view.getPaddingRight();
					imageView.getLayoutParams().height = layoutWidth - view.getPaddingTop() - view.getPaddingBottom();
					parentView.addView(view, new LinearLayout.LayoutParams(layoutWidth, layoutWidth));
					// The tile's index within its row is stored as a string tag on the image view.
					imageView.setTag(i + "");
					imageView.setOnClickListener(new TemplatePreviewClickListener(this, imgPath));
					ImageLoader.getInstance().displayImage(imgPath, imageView, displayImageOptions);
				}
				
				
			}
		}
		
		
	}
	
	class AlbumViewHolder{
		ImageView imageView;
		TextView nameTxtView;
		TextView numTxtView;
	}
	class GroupViewHolder{
		TextView groupNameTxtView;
	}
	
	class AlbumClickListener implements View.OnClickListener{

		private int groupPosition;
		private int childPosition;
		
		public void setPositions(int groupPosition, int childPosition){
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}
		
		@Override
		public void onClick(View v) {
			// Reads from the group's plain list at the stored positions; the listener is only
			// attached to type 1 rows, which come from such lists.
			Albums albums = albumsList.get(groupPosition);
			albums = albums.getAlbumsList().get(childPosition);
			// Request code 102 lets the calling screen recognise the result when the photo picker
			// returns.
			SelectGridPhotoActivity.startActivityForResult(context, 102, albums, shopDecorationTemplate, shopDecorationInfo, shopDecorationTemplateResponseObj, isSlideshow);
			
		}
		
	}
}
