/*
 * Shows a web page for a material inside a list item by loading the material's picture URL into
 * the embedded web view.
 */
package com.wellatra.seltelor.home.adapter.HViewHolder;

import android.content.Context;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.utils.FloatRoute;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.View.MdAppWebView;

public class WebViewHolder extends SingleLineRecyclerViewHolder {

    final MdAppWebView webView;
    FloatRoute webViewFloatRoute = new FloatRoute();
    boolean isWebInterceptTouch=false;
    private final int MIN_X_DISTANCE = 50;

    public WebViewHolder(View itemView, Context context) {
        super(itemView, context);
        webView = (MdAppWebView) itemView.findViewById(R.id.marketingWebView);
    }

    public void setInfo(MaterialInfo materialInfo) {
        // A null material or an empty URL hides the web view instead; otherwise the view is shown,
        // loaded and given a touch listener built with this holder.
        if(materialInfo!=null&& !Util.isEmpty(materialInfo.getPictureUrl())) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(materialInfo.getPictureUrl());
            webView.setOnTouchListener(new WebTouchListener(this));
        }else{
            webView.setVisibility(View.GONE);
        }
    }



}
