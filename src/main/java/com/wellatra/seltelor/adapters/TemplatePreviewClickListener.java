/*
 * Opens the shop template preview for one template's URL, asking for a result under request code
 * 101. It passes the adapter's shop decoration template, its info, its response object and the
 * slideshow flag.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.shopmamager.TempPreviewActivity;

class TemplatePreviewClickListener implements android.view.View.OnClickListener {

        final RecomitoAlbumsListAdapter adapter;
        final String url;

        TemplatePreviewClickListener(RecomitoAlbumsListAdapter adapter, String url) {
            this.adapter = adapter;
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            // The adapter's fields are read when the click happens, not when the listener is
            // built, so any later changes to them are passed.
            TempPreviewActivity.startActivityForResult(adapter.context, 101,
                    url, adapter.shopDecorationTemplate,
                    adapter.shopDecorationInfo,
                    adapter.shopDecorationTemplateResponseObj, adapter.isSlideshow);
        }
    }
