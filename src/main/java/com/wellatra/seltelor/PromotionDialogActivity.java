/*
 * Full-screen page showing a title and HTML content passed as intent extras. The title is rendered
 * from HTML into a text view, and the content is loaded into a web view. The Back key ends in
 * back, which closes the page.
 */
package com.wellatra.seltelor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.View.MdAppWebView;

/**
 * 推广赚钱界面
 */
public class PromotionDialogActivity extends BaseActivity {

    /**
     * Callers pass both texts here; they travel as the extras onCreate reads under the same keys.
     */
    public static void startActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, PromotionDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");

        // Missing or empty extras become empty strings, so the HTML rendering below never receives
        // null.
        title = Util.isEmpty(title) ? "" : title;
        content = Util.isEmpty(content) ? "" : content;

        ((TextView) findViewById(R.id.promotion_title)).setText(Html.fromHtml(title));
        ((MdAppWebView) findViewById(R.id.promotion_web)).loadData(content, "text/html; charset=UTF-8", null);

        ((ImageView) findViewById(R.id.title_back)).setOnClickListener(new BackClickListener(this));
    }

    final void back() {
        this.finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The Back press is consumed on key down and closes the page. All other keys go through
        // the normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
