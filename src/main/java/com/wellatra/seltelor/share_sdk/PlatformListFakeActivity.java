/*
 * A dialog built in code that OnekeyShare shows as its share panel. It holds an optional tip line,
 * a four-column grid of platforms from ShareGridAdapter, and a cancel text. Tapping a grid item
 * dismisses the dialog and hands that platform to OnekeyShare.onPlatformSelected. Cancelling
 * through the cancel text, the back key or an outside touch reports onPanelCancel instead.
 */
package com.wellatra.seltelor.share_sdk;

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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.wellatra.seltelor.adapters.ShareGridAdapter;

import java.util.List;

/**
 * The share panel: a grid of the platforms at the bottom of the screen and a cancel button.
 */
public class PlatformListFakeActivity extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * Takes over the chosen platforms instead of the panel sharing the prepared parameters.
     */
    public interface IndirectListener {
        /**
         * OnekeyShare calls this with a list holding only the chosen platform.
         */
        void onClick(List<Platform> list);
    }

    private final OnekeyShare onekeyShare;
    private final ShareGridAdapter adapter;
    /**
     * Set before a platform is handed on, so onCancel never also reports a cancel for a panel
     * where something was chosen.
     */
    private boolean chosen;

    public PlatformListFakeActivity(Context context, List<Platform> platforms, CharSequence shareTip, OnekeyShare onekeyShare) {
        super(context);
        this.onekeyShare = onekeyShare;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // 12 dp in pixels, used for the tip, grid and cancel padding. At density 2.0 it is 24 px.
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
        adapter = new ShareGridAdapter(context, platforms);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        layout.addView(gridView);
        TextView cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(padding, padding, padding, padding);
        cancelView.setOnClickListener(this);
        layout.addView(cancelView);
        setContentView(layout);

        // An outside touch cancels rather than just dismisses, so it reaches onCancel and counts
        // as a cancelled share.
        setCanceledOnTouchOutside(true);
        setOnCancelListener(this);
        Window window = getWindow();
        // A transparent window background, bottom gravity and full width make the white layout sit
        // as a sheet along the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        chosen = true;
        dismiss();
        // The dialog is dismissed before the choice is reported. dismiss does not run the cancel
        // listener.
        onekeyShare.onPlatformSelected(adapter.getItem(position));
    }

    @Override
    public void onClick(View v) {
        // Uses cancel rather than dismiss, so onCancel runs and OnekeyShare reports a failed
        // share.
        cancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (!chosen) {
            onekeyShare.onPanelCancel();
        }
    }
}
