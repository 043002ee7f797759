/*
 * Binds an Action to a row with a title, an icon, a fixed footer text and a separator line, and
 * makes the row open the action's segue when tapped. setData and onClick share state only through
 * the row view's tag. setData stores the segue there or sets it to null, and onClick reads it
 * back. A row with a segue shows the footer and line. A row without one hides both and gets a null
 * tag.
 */
package com.wellatra.seltelor.module.v4.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.Action;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

/**
 * 商家详情秀场适配器适配器的ViewHolder
 */
public class ShowsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private TextView tv_title,tv_footer;

    private ImageView iv_head_icon;

    private View v_line;


    public ShowsViewHolder(View itemView) {
        super(itemView);
        tv_footer= (TextView) itemView.findViewById(R.id.tv_footer);
        tv_title= (TextView) itemView.findViewById(R.id.tv_title);
        iv_head_icon= (ImageView) itemView.findViewById(R.id.iv_head_icon);
        v_line=itemView.findViewById(R.id.v_line);
    }

    public void setData(Action data){
        // The footer always shows the same string resource. Only its visibility depends on the
        // data.
        tv_footer.setText(R.string.chakanxiangqing);
        tv_title.setText(data.getTitle());
        ImageLoaderUtil.display(itemView.getContext(),data.getIconUrl(),iv_head_icon);

        // With a segue, the row becomes clickable and carries the segue in its tag for onClick.
        if(data.getSegue()!=null){
            itemView.setOnClickListener(this);
            itemView.setTag(data.getSegue());
            v_line.setVisibility(View.VISIBLE);
            tv_footer.setVisibility(View.VISIBLE);
        }else{
            // With a null tag, onClick does nothing for this row, because it acts only on a tag
            // that is present.
            itemView.setTag(null);
            v_line.setVisibility(View.GONE);
            tv_footer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag=v.getTag();
        // Only a tag of type GlobalPageSegue leads to navigation. Any other tag is ignored.
        if(tag!=null && tag instanceof GlobalPageSegue){
            GlobalPageSegue segue= (GlobalPageSegue) tag;
            // A new controller is built for each tap from the row's context, with null as the
            // second argument.
            WebViewNativeMethodController controller=new WebViewNativeMethodController(itemView.getContext(),null);
            controller.segueAppSpecifiedPages(segue);
        }
    }
}
