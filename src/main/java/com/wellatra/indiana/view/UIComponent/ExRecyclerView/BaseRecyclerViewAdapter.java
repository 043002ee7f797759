/*
 * Adapter base that requires each subclass to say which positions hold pinned items.
 */
package com.wellatra.indiana.view.UIComponent.ExRecyclerView;

import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract boolean isPinnedItem(int position);
}
