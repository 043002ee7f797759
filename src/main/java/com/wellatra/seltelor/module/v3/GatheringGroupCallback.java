/*
 * Supplies group keys for the record list's item decoration by reading each bill's status from the
 * activity's adapter; removeDuplicationData writes that status. An empty list or a null status
 * gives "-1" as the id and an empty string as the label. The callback that receives a first string
 * ignores it.
 */
package com.wellatra.seltelor.module.v3;

import com.wellatra.seltelor.entities.Bill;
import com.wellatra.seltelor.module.v3.adapter.ItemDecoration;

class GatheringGroupCallback implements ItemDecoration.OnDecorationCallback {

    final GatheringRecordActivity activity;

    GatheringGroupCallback(GatheringRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public String onGroupId(int pos) {
        return activity.mGatheringAdapter.getBills().size() > 0 && activity.mGatheringAdapter.getBills().get(pos).getStatus() != null ? activity.mGatheringAdapter.getBills().get(pos).getStatus() : "-1";
    }

    @Override
    public String onGroupFirstStr(int pos) {
        return activity.mGatheringAdapter.getBills().size() > 0 && activity.mGatheringAdapter.getBills().get(pos).getStatus() != null ? activity.mGatheringAdapter.getBills().get(pos).getStatus() : "";
    }

    @Override
    public void onGroupFirstStr(String firstStr) {
    }
}
