/*
 * Groups a banner MultiActionItem, a list of BizPicInfoBlock entries and a "more" Action into one
 * holder. None of the three fields has an initializer, so each stays null until its setter runs,
 * and any of them may be set without the others.
 */
package com.seltelor.library.net.bean.model.Business.Hermes;

import com.seltelor.library.net.bean.model.Action;
import com.seltelor.library.net.bean.model.MultiActionItem;
import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

/**业务Biz内容容器 */
public class BizContainer extends BaseObject{
    private MultiActionItem banner;

    /**
     * getBizBlocks returns this same list reference, so changes made through the returned list
     * change this container's content.
     */
    private List<BizPicInfoBlock> bizBlocks;

    private Action moreAction;

    public MultiActionItem getBanner() {
        return banner;
    }

    public void setBanner(MultiActionItem banner) {
        this.banner = banner;
    }

    public List<BizPicInfoBlock> getBizBlocks() {
        return bizBlocks;
    }

    public void setBizBlocks(List<BizPicInfoBlock> bizBlocks) {
        this.bizBlocks = bizBlocks;
    }

    public Action getMoreAction() {
        return moreAction;
    }

    public void setMoreAction(Action moreAction) {
        this.moreAction = moreAction;
    }
}
