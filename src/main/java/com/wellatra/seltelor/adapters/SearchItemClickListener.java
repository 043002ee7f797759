package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.market.SearchResultActivity;

/**
 * Opens search results for the clicked category item.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final ProsperProductAdapter adapter;

    SearchItemClickListener(ProsperProductAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p/>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter comes from the clicked list, not from the field, and must be a
        // CategoryAdatper or the cast throws.
        CategoryAdatper categoryAdapter = (CategoryAdatper) parent.getAdapter();
        // The field adapter is used only for its context; the item at the clicked position becomes
        // the search argument.
        SearchResultActivity.startActivity(adapter.context, categoryAdapter.getItem(position));
    }
}
