/*
 * Displays MaterialInfo pictures in a RecyclerView, giving them rounded corners in grid mode and
 * square corners otherwise. The item list is stored by reference through setArr, and a null list
 * counts as zero items. Each holder binds through setData, which tags the image with the item's
 * segue value, loads its picture URL and attaches a click listener built from the holder and
 * position.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.view.RoundRectImageView;

import java.util.List;

public final class KotlinAdapter extends RecyclerView.Adapter<KotlinAdapter.KotlinHolder> {
    private final Context c;
    /**
     * Read at bind time, so a change only affects rows bound after it.
     */
    private boolean isGrid;
    private List<? extends MaterialInfo> arr;

    public KotlinAdapter(Context c, boolean isGrid) {
        super();
        this.c = c;
        this.isGrid = isGrid;
    }

    public final Context getC() {
        return this.c;
    }

    public final boolean isGrid() {
        return this.isGrid;
    }

    public final void setGrid(boolean isGrid) {
        this.isGrid = isGrid;
    }

    public final List<MaterialInfo> getArr() {
        // Raw cast that returns the stored list itself, or null if none was set.
        return (List) this.arr;
    }

    /**
     * Only stores the reference; the RecyclerView is not notified, so the caller has to request a
     * refresh for the new items to appear.
     */
    public final void setArr(List<? extends MaterialInfo> arr) {
        this.arr = arr;
    }

    public void onBindViewHolder(KotlinAdapter.KotlinHolder holder, int i) {
        List items = this.arr;
        // With a null list, getItemCount returns 0, so this null branch only passes null on to
        // setData, which then tags null and loads a null URL.
        MaterialInfo materialInfo = items != null ? (MaterialInfo) items.get(i) : null;
        holder.setData(materialInfo, i);
    }

    public KotlinAdapter.KotlinHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with no parent, so the root layout params from the item layout are not applied.
        View view = View.inflate(this.c, R.layout.kotlin_adapter, (ViewGroup) null);
        return new KotlinHolder(view);
    }

    public int getItemCount() {
        List items = this.arr;
        return items != null ? items.size() : 0;
    }

    public final class KotlinHolder extends RecyclerView.ViewHolder {
        private RoundRectImageView iv_kotlin;

        public KotlinHolder(View itemView) {
            super(itemView);
            View imageView = itemView.findViewById(R.id.iv_kotlin);
            this.iv_kotlin = (RoundRectImageView) imageView;
        }

        public final RoundRectImageView getIv_kotlin() {
            return this.iv_kotlin;
        }

        public final void setIv_kotlin(RoundRectImageView iv_kotlin) {
            this.iv_kotlin = iv_kotlin;
        }

        public final void setData(MaterialInfo info, int i) {
            this.iv_kotlin.setTag(info != null ? info.getSegue() : null);
            String pictureUrl = info != null ? info.getPictureUrl() : null;
            ImageLoaderUtil.display(KotlinAdapter.this.getC(), pictureUrl, (ImageView) this.iv_kotlin);
            if (KotlinAdapter.this.isGrid()) {
                // Grid mode rounds the corners with radius 20; list mode sets 0 so a recycled
                // holder loses any rounding.
                this.iv_kotlin.setmRadius((float) 20);
            } else {
                this.iv_kotlin.setmRadius((float) 0);
            }

            // A new listener is made on each bind so it carries this bind's position rather than
            // one from an earlier bind.
            this.iv_kotlin.setOnClickListener((View.OnClickListener) (new BottomAdClickListener(this, i)));
        }
    }
}
