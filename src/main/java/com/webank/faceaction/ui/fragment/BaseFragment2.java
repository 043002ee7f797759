/*
 * Base fragment that inflates a shared layout holding a title bar and a content container, then
 * calls the subclass's initViews during onCreateView. Inside initViews the subclass calls
 * addContentView to put its own layout into that container. findView and findClickView search only
 * the container, so they work only after onCreateView has set it. findClickView registers the
 * fragment itself as click listener, which is why onClick is an empty hook for subclasses to
 * override.
 */
package com.webank.faceaction.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.webank.faceaction.R;
import com.webank.faceaction.ui.component.TitleBar;

abstract public class BaseFragment2 extends Fragment implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private LinearLayout contentLayout;
    private TitleBar titleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so addContentView can inflate subclass layouts later, during initViews.
        this.layoutInflater = inflater;
        View view = inflater.inflate(R.Layout2.wbcfmid_base_fragment_layout, container, false);
        contentLayout = view.findViewById(R.Id.wbcf_mid_contain);
        // Looked up through findView, so the title bar is searched for inside the content
        // container.
        titleBar = findView(R.Id.wbcf_mid_title_bar);
        // Runs before the view is returned, so subclasses fill the container while onCreateView is
        // still in progress.
        initViews();
        return view;
    }

    //子类集成后需要实现此方法，setContentView都不用调了
    abstract public void initViews();

    public <T extends View> T findView(int id) {
        return contentLayout.findViewById(id);
    }

    @Override
    public void onClick(View view) {
        //指定点击事件就不用在每个界面实现了
    }

    public void setTitleClickListener(TitleBar.TitleBarListener listener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if(listener != null) {
            titleBar.setClickListener(listener);
        }
    }

    public void setTitle(String text) {
        titleBar.setTitle(text);
    }

    public <T extends View> T  findClickView(int id) {
        // If the id is not inside the container, v is null and the next line throws.
        View v = contentLayout.findViewById(id);
        v.setOnClickListener(this);
        return (T) v;
    }

    /**
     * 只设置标题栏的标题
     */
    public void setTitleOnly(String text) {
        titleBar.setTitleOnly(text);
    }

    public View addContentView(int layoutId) {
        // Inflated with no root, so the XML root's layout params are dropped; MATCH_PARENT params
        // are set by hand next.
        View view = layoutInflater.inflate(layoutId, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentLayout.addView(view);
        // Returns the container rather than the inflated child, so callers look up views through
        // it.
        return contentLayout;
    }
}
