/*
 * Lists categories with a check icon and keeps a multi-selection keyed by category id, seeded from
 * the list given to the constructor. Rows are recycled with a view holder, and a per-row click
 * listener is stored as a second tag. A tap toggles the category through
 * addSelectCategoryAndSwitchView, which keeps the unclassified entry exclusive and falls back to
 * it when nothing is left selected. getView also narrows the name label so the name, the count and
 * the icon fit the parent width.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.market.SelectCategoryDialog;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectCategoryAdapter extends CustomBaseAdapter<Category> {

	private Drawable checkedDrawable;
	private Drawable noCheckedDrawable;
	/**
	 * Selected categories keyed by id; a row shows the checked icon whenever its category's id is
	 * a key here.
	 */
	private Map<String, Category> selectedCategoryMap = new HashMap<>();

	public SelectCategoryAdapter(Activity context, List<Category> categoryList) {
		super(context);
		init(categoryList);
	}
	
	/**
	 * The list passed in is the initial selection, not the rows. An entry without an id gets its
	 * category_id first, so that entry object is changed in place before it is keyed.
	 */
	private void init(List<Category> selectedList){
		selectedCategoryMap.clear();
		if(selectedList != null && selectedList.size() != 0){
			Category category = null;
			for(Iterator<Category> iterator = selectedList.iterator(); iterator.hasNext();){
				category = iterator.next();
				if(Util.isEmpty(category.getId())){
					category.setId(category.getCategory_id());
				}
				selectedCategoryMap.put(category.getId(), category);
			}
		}else{// 若无已选分类则默认为未分类
			selectedCategoryMap.put(SelectCategoryDialog.UN_CLASS_CATEGORY.getId(), SelectCategoryDialog.UN_CLASS_CATEGORY);
		}

		checkedDrawable = context.getResources().getDrawable(R.drawable.xx_icon_2);
		noCheckedDrawable = context.getResources().getDrawable(R.drawable.xx_icon_3);
	}

	public Map<String, Category> getSelectedCategoryMap() {
		return selectedCategoryMap;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CategoryViewHolder holder = null;
		CategoryClickListener listener = null;
		if (view == null) {
			holder = new CategoryViewHolder();
			listener = new CategoryClickListener();
			view = inflater.inflate(R.layout.adapter_select_category_item, null);
			holder.nameText = (TextView) view.findViewById(R.id.categroyNameTxtView);
			holder.countText = (TextView) view.findViewById(R.id.goodsCountTxtView);
			holder.checkImage = (ImageView) view.findViewById(R.id.checkImgView);
			holder.layout = view.findViewById(R.id.categoryLinLay);
			view.setOnClickListener(listener);
			view.setTag(holder);
			// The listener is stored with the check image's id as the tag key, so a recycled row
			// can rebind it instead of allocating a new one.
			view.setTag(holder.checkImage.getId(), listener);
		} else {
			holder = (CategoryViewHolder) view.getTag();
			listener = (CategoryClickListener) view.getTag(holder.checkImage.getId());
		}
		// A recycled row may now show another position, so the listener is rebound on every call.
		listener.bind(position, holder.checkImage);
		
		Category category = dataList.get(position);
		holder.nameText.setText(category.getName());
		holder.countText.setText("(" + (Util.isEmpty(category.getCount()) ? "0" : category.getCount()) + "件商品)");
		switchCheckImgState(category, holder.checkImage);
		
		// Before layout has run, the icon reports zero width, so the row is measured first to give
		// real sizes for the width math below.
		if(holder.checkImage.getMeasuredWidth() <= 0){
			ViewUtils.measureView(view);
		}
		
		int viewGroupMargin = ((RelativeLayout.LayoutParams) holder.layout.getLayoutParams()).leftMargin;
		int checkImageMargin = ((RelativeLayout.LayoutParams) holder.checkImage.getLayoutParams()).rightMargin;
		int checkImageMargin2 = ((RelativeLayout.LayoutParams) holder.checkImage.getLayoutParams()).leftMargin;
		int countTextMargin = ((LinearLayout.LayoutParams) holder.countText.getLayoutParams()).leftMargin;
		// Space left for the name is the parent width minus the icon, the three margins and the
		// count text. With parent 720, icon 48, margins 20+16+0, count margin 8 and count text 80
		// px, this gives 548. A name measuring 548 or more is fixed at 548; shorter names wrap
		// content.
		int expectedWidth = parent.getMeasuredWidth() - holder.checkImage.getMeasuredWidth()
				- viewGroupMargin - checkImageMargin - checkImageMargin2 
				- countTextMargin
				- (int)holder.countText.getPaint().measureText(holder.countText.getText().toString());
		boolean needFixWidth = holder.nameText.getPaint().measureText(holder.nameText.getText().toString()) >= expectedWidth;
		if(needFixWidth){
			holder.nameText.getLayoutParams().width = expectedWidth;
		}else{
			holder.nameText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		
		return view;
	}
	
	class CategoryViewHolder {
		View layout;
		ImageView checkImage;
		TextView nameText;
		TextView countText;
	}

	class CategoryClickListener implements View.OnClickListener {

		private int position;
		private ImageView checkImage;

		public void bind(int position,ImageView checkImage) {
			this.position = position;
            this.checkImage = checkImage;
		}

		@Override
		public void onClick(View view) {
			// The position comes from the last bind, so the click acts on the category the row now
			// shows.
			Category selectedCategory = dataList.get(position);
			addSelectCategoryAndSwitchView(selectedCategory, checkImage);
		}
	}

	private void switchCheckImgState(Category category, ImageView checkImage){
		boolean isSelect = selectedCategoryMap.get(category.getId()) != null;
		checkImage.setImageDrawable(isSelect ? checkedDrawable : noCheckedDrawable);
	}
	
	public void addSelectCategory(Category category) {
        addSelectCategoryAndSwitchView(category, null);
	}
	
	/**
	 * Selecting the entry with id NOT_CLASS_APP_ID clears every other choice. Selecting any other
	 * category first drops that entry, then toggles the tapped one. When a row's icon is passed,
	 * only that icon is refreshed; without one, as from addSelectCategory, the whole list is
	 * redrawn. An empty result puts UN_CLASS_CATEGORY back, so this method never leaves the map
	 * empty.
	 */
	private void addSelectCategoryAndSwitchView(Category selectedCategory, ImageView checkImage){
		if("NOT_CLASS_APP_ID".equals(selectedCategory.getId())){
			selectedCategoryMap.clear();
			selectedCategoryMap.put(selectedCategory.getId(), selectedCategory);
			notifyDataSetChanged();
		}else{
			if(selectedCategoryMap.containsKey("NOT_CLASS_APP_ID")){
				selectedCategoryMap.clear();
				// Redraw so the dropped entry's icon clears on screen.
				notifyDataSetChanged();
			}
			if(selectedCategoryMap.containsKey(selectedCategory.getId())){
				selectedCategoryMap.remove(selectedCategory.getId());
			}else{
				selectedCategoryMap.put(selectedCategory.getId(), selectedCategory);
			}

            if(checkImage != null){
                switchCheckImgState(selectedCategory, checkImage);
            }else{
                notifyDataSetChanged();
            }
			// 自动选择未分类
			if(selectedCategoryMap.size() == 0){
				selectedCategoryMap.put(SelectCategoryDialog.UN_CLASS_CATEGORY.getId(), SelectCategoryDialog.UN_CLASS_CATEGORY);
                notifyDataSetChanged();
			}
		}
	}

}
