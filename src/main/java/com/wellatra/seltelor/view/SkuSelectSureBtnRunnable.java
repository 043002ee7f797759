/*
 * When productSkuId is set, closes the selector and reports the confirm press with the SKU id, the
 * displayed goods text and layout.currentType. Otherwise it shows a toast listing the attributes
 * that still have no checked tag.
 */
package com.wellatra.seltelor.view;

import com.wellatra.seltelor.entities.FilterTag;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;
import java.util.Map;

class SkuSelectSureBtnRunnable implements Runnable {
	final GoodsDetialSkuSelectLayout layout;
	
	SkuSelectSureBtnRunnable(GoodsDetialSkuSelectLayout layout){
		this.layout = layout;
	}

	@Override
	public void run() {
		if (!Util.isEmpty(layout.productSkuId)) {
			// The selector is dismissed before the listener is called.
			layout.dismissView();
			if (layout.onBtnClickListener != null) {
				layout.onBtnClickListener.onSelectedSureBtnClick(layout.productSkuId,
						layout.select_top_goods_content.getText().toString(),layout.currentType);
			}
		} else {
			// The list of unselected attributes is cached in notitleBuilder and rebuilt only when
			// null or empty, so a non-empty earlier result is reused without rescanning.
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
						// Each attribute whose tag list has no checked entry is added with a
						// trailing space, for example "Color Size ".
						layout.notitleBuilder.append(attr + " ");
					}
				}
				// 删除最后一个空格
				if (layout.notitleBuilder.length() > 0) {
					// Deletes that last space; when every attribute has a checked tag the builder
					// stays empty and nothing is removed.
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
