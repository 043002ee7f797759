/*
 * When productSkuId is set, closes the selector and then reports the right-button press with the
 * SKU id and the text of select_top_goods_content. Otherwise it shows a toast naming the
 * attributes that still have no checked tag.
 */
package com.wellatra.seltelor.view;

import com.wellatra.seltelor.entities.FilterTag;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;
import java.util.Map;

class SkuSelectRightBtnRunnable implements Runnable {
	final GoodsDetialSkuSelectLayout layout;
	
	SkuSelectRightBtnRunnable(GoodsDetialSkuSelectLayout layout){
		this.layout = layout;
	}

	@Override
	public void run() {
		if (!Util.isEmpty(layout.productSkuId)) {
			// dismissView runs before the callback, so the selector is already closing when the
			// listener is told.
			layout.dismissView();
			if (layout.onBtnClickListener != null) {
				layout.onBtnClickListener.onSelectedRightBtnClick(
						layout.productSkuId, layout.select_top_goods_content
								.getText().toString());
			}
		} else {
			// The missing-attribute text is kept in the layout and rebuilt only when it is null or
			// empty, so an earlier non-empty value is shown again without rescanning the tags.
			if (layout.notitleBuilder == null || layout.notitleBuilder.length() == 0) {
				final Map<String, List<FilterTag>> dataMap = layout.filter_tag_view.getSelectedMap();
				layout.notitleBuilder = new StringBuilder();
				for (String attr : dataMap.keySet()) {
					List<FilterTag> tagList = dataMap.get(attr);
					boolean checked = false;
					for (FilterTag filterTag : tagList) {
						if (filterTag.isChecked()) {
							checked = true;
							break;
						}
					}
					if (!checked) {// 新增未选择项
						// An attribute is listed only when none of its tags is checked. One
						// checked tag ends the inner loop early.
						layout.notitleBuilder.append(attr + " ");
					}
				}
				// 删除最后一个空格
				if (layout.notitleBuilder.length() > 0) {
					// Removes the trailing space after the last attribute, for example "Color Size
					// " becomes "Color Size".
					layout.notitleBuilder.deleteCharAt(layout.notitleBuilder
							.length() - 1);
				}
			}
			ToastUtil.showYoffset(layout.context, "请选择 \""
					+ layout.notitleBuilder.toString() + "\"",
					100);
		}			
	}

}
