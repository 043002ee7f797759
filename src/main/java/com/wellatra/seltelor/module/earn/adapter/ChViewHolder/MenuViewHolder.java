/*
 * Binds a menu row that combines a sort tab strip and a search tab menu, and routes their
 * selections to one OnSortChangeListener. Sort data and tab menu data are loaded separately. The
 * anchor view is handed to the search tab view before the base class receives it.
 */
package com.wellatra.seltelor.module.earn.adapter.ChViewHolder;

import android.content.Context;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.view.MultiExpandView.GoodSort;
import com.wellatra.seltelor.view.MultiExpandView.UICombineSort;
import com.wellatra.seltelor.view.UIComponent.SortTabView;
import com.wellatra.seltelor.view.search.SearchTabView;

/**
 * pro: 单行菜单视图
 */
public class MenuViewHolder extends SingleLineRecyclerViewHolder
{
    private SortTabView sortTabView = null;
    private SearchTabView searchTabView = null;
    private UICombineSort uiCombineSort = null;

    public MenuViewHolder(View view, Context context)
    {
        super(view, context);

        sortTabView = (SortTabView) view.findViewById(R.id.soreTabView);
        searchTabView = (SearchTabView) view.findViewById(R.id.searchTabView);
    }

    public MenuViewHolder setMenuInfos(MaterialInfo materialInfo)
    {
        // Only the sort strip receives the component; the search menu is filled through
        // setTabInfos.
        sortTabView.setData(materialInfo);
        return this;
    }

    @Override
    public SingleLineRecyclerViewHolder setAnchorView(View anchorView)
    {
        if (searchTabView != null)
        {
            searchTabView.setAnchorView(anchorView);
        }
        return super.setAnchorView(anchorView);
    }

    /**
     * Reads the current display type from the search tab view, so that view must have been found
     * in the layout.
     */
    public String getCurrExhiBitType()
    {
        return searchTabView.getCurrExhiBitType();
    }

    public MenuViewHolder setTabInfos(UICombineSort uiCombineSort)
    {
        // A null menu always clears the stored menu and reloads empty. A non-null menu is reloaded
        // only when it is a different instance from the stored one, so rebinding the same object
        // skips the reload.
        if (uiCombineSort == null)
        {
            this.uiCombineSort = null;
            searchTabView.loadMenu(null);
        }
        else if (this.uiCombineSort != uiCombineSort)
        {
            this.uiCombineSort = uiCombineSort;
            searchTabView.loadMenu(uiCombineSort);
        }
        return this;
    }

    public MenuViewHolder setOnStyleChangeListener(final OnSortChangeListener onSortChangeListener)
    {
        // Menu picks are forwarded as a style change that carries the selected type string.
        searchTabView.setOnMenuSelectedListener(new SearchTabView.OnSearchTabSelectedListener()
        {
            @Override
            public void onMenuSelected(String type)
            {
                if (onSortChangeListener != null)
                {
                    onSortChangeListener.onStyleChange(type);
                }
            }
        });

        sortTabView.setOnItemClickListener(new SortTabView.OnItemClickListener()
        {


            @Override
            public void setOnItemClickListener(int position, Object object)
            {
                // Only MaterialInfo payloads are forwarded, always with a null GoodSort; other
                // click objects are ignored.
                if (onSortChangeListener != null && object instanceof MaterialInfo)
                {
                    onSortChangeListener.onSortChange((MaterialInfo) object, null);
                }
            }
        });


        return this;
    }

    /**
     * pro: 排序样式变换监听
     */
    public interface OnSortChangeListener
    {
        public void onStyleChange(String styleType);

        public void onSortChange(MaterialInfo typeInfo, GoodSort goodSort);
    }
}
