/*
 * Fills a SortTabView with a material's child materials, shown as icons only. The child list is
 * copied, trimmed by the column value and given the parent's material type. It is then written
 * back into the material before the tab view is set up.
 */
package com.wellatra.seltelor.home.adapter.HViewHolder;

import android.content.Context;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.view.UIComponent.SortTabView;
import com.wellatra.seltelor.view.UIComponent.sortbean.MenuMode;

import java.util.ArrayList;
import java.util.List;

public class HMultiPictureViewHolder extends SingleLineRecyclerViewHolder {

    private final SortTabView sortTabView;

    public HMultiPictureViewHolder(View itemView, Context context) {
        super(itemView, context);
        sortTabView = (SortTabView) itemView.findViewById(R.id.sortview);
    }

    public void setDataInfo(MaterialInfo materialInfo) {
        if(sortTabView!=null){
            sortTabView.cleanDatas();
            int itemcount = (int) materialInfo.getColumn();
            List<MaterialInfo> list = new ArrayList<>();
            // A whole column value keeps at most that many entries, so 4.0 keeps the first four of
            // six; a fractional one such as 4.5 keeps all six.
            if(itemcount==materialInfo.getColumn()){
                for(int i=0;i<itemcount&&i<materialInfo.getMaterialList().size();i++){
                    materialInfo.getMaterialList().get(i).setMaterialType(materialInfo.getMaterialType());
                    list.add(materialInfo.getMaterialList().get(i));
                }
            }else{
                for(int i=0;i<materialInfo.getMaterialList().size();i++){
                    materialInfo.getMaterialList().get(i).setMaterialType(materialInfo.getMaterialType());
                    list.add(materialInfo.getMaterialList().get(i));
                }
            }

            // Replaces the material's own list, so binding the same object again starts from the
            // already trimmed list.
            materialInfo.setMaterialList(list);
            sortTabView.setData(materialInfo, MenuMode.ONLY_ICON);
            sortTabView.setOnItemClickListener(new SortItemClickListener(this));
        }
    }

}
