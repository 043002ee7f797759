/*
 * A Dialog built in code: an optional tip, a four-column grid of the given platforms and a cancel
 * text, anchored to the bottom of the screen at full width. A grid tap marks the panel as chosen,
 * dismisses it and hands the platform at that position to OnekeyShare.onPlatformSelected. The
 * cancel text, the back key and a touch outside all cancel the dialog, and onCancel turns that
 * into OnekeyShare.onPanelCancel unless a platform was already chosen. The platforms list is
 * indexed by grid position in both the adapter and onItemClick, so it must not change while the
 * panel is open.
 */
package com.wellatra.indiana.share_sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import java.util.List;

/**
 * The share panel: a grid of the platforms at the bottom of the screen and a cancel button.
 */
public class PlatformListFakeActivity extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * Takes over the chosen platforms instead of the panel sharing the prepared parameters.
     */
    public interface IndirectListener {
        void onClick(List<Platform> list);
    }

    private final OnekeyShare onekeyShare;
    private final List<Platform> platforms;
    /**
     * Set on a grid tap, so that any cancel afterwards reports nothing.
     */
    private boolean chosen;

    public PlatformListFakeActivity(Context context, List<Platform> platforms, CharSequence shareTip, OnekeyShare onekeyShare) {
        super(context);
        this.onekeyShare = onekeyShare;
        this.platforms = platforms;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // 12 dp in pixels, truncated: a density of 2.0 gives 24 and 1.5 gives 18. The same value
        // pads the tip, the grid, each cell and the cancel text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        if (shareTip != null) {
            TextView tipView = new TextView(context);
            tipView.setText(shareTip);
            tipView.setGravity(Gravity.CENTER);
            tipView.setPadding(padding, padding, padding, 0);
            layout.addView(tipView);
        }
        GridView gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setPadding(0, padding, 0, padding);
        gridView.setAdapter(new PlatformAdapter(padding));
        gridView.setOnItemClickListener(this);
        layout.addView(gridView);
        TextView cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(padding, padding, padding, padding);
        cancelView.setOnClickListener(this);
        layout.addView(cancelView);
        setContentView(layout);

        // Outside touches cancel rather than dismiss, so they reach onCancel and report a failed
        // share.
        setCanceledOnTouchOutside(true);
        setOnCancelListener(this);
        Window window = getWindow();
        // With a transparent window background only the white layout shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before dismiss. Dismiss runs before the callback, so the panel is gone before
        // sharing starts.
        chosen = true;
        dismiss();
        onekeyShare.onPlatformSelected(platforms.get(position));
    }

    @Override
    public void onClick(View v) {
        // Calls cancel, not dismiss, so that the cancel listener fires and the failure is
        // reported.
        cancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (!chosen) {
            onekeyShare.onPanelCancel();
        }
    }

    /**
     * One cell per platform, labelled with the string resource named after the platform when
     * the app has one.
     */
    private class PlatformAdapter extends BaseAdapter {
        private final int padding;

        PlatformAdapter(int padding) {
            this.padding = padding;
        }

        @Override
        public int getCount() {
            return platforms.size();
        }

        @Override
        public Platform getItem(int position) {
            return platforms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when it is a TextView; every property is set again below,
            // since it still carries the previous platform's text.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, padding, 0, padding);
            String name = getItem(position).getName();
            // Looks up a string resource named by the lowercased platform name, e.g. "SinaWeibo"
            // looks for sinaweibo. getIdentifier returns 0 when there is none, and the raw name is
            // shown instead.
            int idName = getContext().getResources().getIdentifier(name.toLowerCase(), "string", getContext().getPackageName());
            view.setText(idName > 0 ? getContext().getString(idName) : name);
            return view;
        }
    }
}
