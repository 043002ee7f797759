/*
 * Applies a tap on FortuneListActivity's bill-type list. The tapped row's config supplies the
 * screen title and the fragment index, the view is switched, and the adapter's arrow moves to that
 * row.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.BasicExhibitDataConfig;

class BillTypeItemClickListener implements AdapterView.OnItemClickListener {

    final FortuneListActivity activity;

    BillTypeItemClickListener(FortuneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        //收支列表的筛选
        BasicExhibitDataConfig bedc = activity.billTypeConfig.get(position);
        activity.title.setText(bedc.getTitle());
        activity.fragmentIndex = bedc.getType();
        activity.switchView();
        activity.billTypeListviewAdapter.setArrowItemPosition(position);
        // The list is redrawn so the arrow marker is shown at the newly chosen position.
        activity.billTypeListviewAdapter.notifyDataSetChanged();
    }

}
