/*
 * Forwards a group chosen in the menu view to the goods fragment, which switches its content using
 * the ids carried by the chosen tab.
 */
package com.wellatra.indiana.module.home;

import com.melnerix.library.net.bean.model.BaseFindTypeRequest;
import com.melnerix.library.net.bean.model.NewTab;
import com.wellatra.indiana.view.UIComponent.MenuView;

/**
 * 切换商品分组
 */
class MenuItemClickListener implements MenuView.OnItemClickListener {
    final AllIndGoodsFragment fragment;

    MenuItemClickListener(AllIndGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(BaseFindTypeRequest request) {
        // Only NewTab requests carry ids, so any other BaseFindTypeRequest is ignored and the
        // fragment is left as it is.
        if (request instanceof NewTab) {
            fragment.switchFragment(((NewTab) request).getIds());
        }
    }
}
