/*
 * When productSkuId is set, runs showShopCarAnim. Otherwise it shows a toast naming the attributes
 * that still lack a checked tag. That text is cached in notitleBuilder and rebuilt only when it is
 * null or empty.
 */
package com.wellatra.seltelor.view;

import com.wellatra.seltelor.entities.FilterTag;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;
import java.util.Map;

class SkuSelectHintRunnable implements Runnable {
	final GoodsDetialSkuSelectLayout layout;
	
	SkuSelectHintRunnable(GoodsDetialSkuSelectLayout layout){
		this.layout = layout;
	}

	@Override
	public void run() {
		if (!Util.isEmpty(layout.productSkuId)) {
			layout.showShopCarAnim();
		} else {
			if (layout.notitleBuilder == null || layout.notitleBuilder.length() == 0) {
				final Map<String, List<FilterTag>> dataMap = layout.filter_tag_view.getSelectedMap();
				layout.notitleBuilder = new StringBuilder();
				// Each attribute with no checked tag is appended with a trailing space; for
				// example, unchecked Color and Size give "Color Size ".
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
						layout.notitleBuilder.append(attr + " ");
					}
				}
				// 删除最后一个空格
				if (layout.notitleBuilder.length() > 0) {
					// Drops the final space. The length check covers the case where every
					// attribute has a checked tag and nothing was appended.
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
