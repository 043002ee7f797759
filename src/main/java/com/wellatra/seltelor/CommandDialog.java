/*
 * Shows a pop-up dialog built from a CommandDialogBean passed in the launching intent: a title, a
 * list of picture items and a row of action buttons. onCreate reads the bean, scales the dp
 * settings by screen density, then fills the views. The list height is fitted to its rows up to a
 * cap. Row taps come back through segue to open an app page.
 */
package com.wellatra.seltelor;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.Dialog.ButtonStyle;
import com.seltelor.library.net.bean.model.Dialog.CommandDialogBean;
import com.wellatra.seltelor.home.popmanager.base.BasePopDialog;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

public class CommandDialog extends BasePopDialog {

    private TextView tvTitle = null;
    private ImageView ivClose = null;
    private ListView listView = null;
    private LinearLayout layoutBtns = null;

    private CommandDialogBean bean = null;
    /**
     * Screen density read in initParams. The row adapter also reads it, so it must be set before
     * the adapter is created.
     */
    float density = 0;
    //配置
    private int BTN_MARGIN_LR = 4;//按钮距离左右间距
    private int BTN_PADDING = 10;//按钮内边距

    /**
     * Cap on the list height in dp, converted to pixels in checkAndSetListViewHeight.
     */
    private int LISTVIEW_MAX_HEIGHT = 240;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);

        bean = (CommandDialogBean) getIntent().getSerializableExtra("data");

        // Without the serialized bean there is nothing to show, so the dialog closes and no views
        // are set up.
        if (bean == null) {
            finish();
        } else {
            // Scaling must come first, because the buttons and the row adapter both use the scaled
            // values.
            initParams();
            initViews();
        }
    }

    private void initParams() {
        density = getResources().getDisplayMetrics().density;
        BTN_MARGIN_LR *= density;
        BTN_PADDING *= density;
    }

    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        listView = (ListView) findViewById(R.id.list_view);
        layoutBtns = (LinearLayout) findViewById(R.id.layout_btns);

        addTitle(bean.getTitle());

        ivClose.setOnClickListener(new CloseClickListener(this));

        setDataList();
        addButtons();
    }

    private void setDataList() {
        CommandDialog$InfoAdapter adapter = new CommandDialog$InfoAdapter(this, this);
        adapter.setList(bean.getInfos());
        listView.setAdapter(adapter);

        checkAndSetListViewHeight(listView);
    }

    private void addTitle(String title) {
        String html_prefix = "<font";
        // Only titles containing a font tag are parsed as HTML. Any other title is shown as plain
        // text, so tags of other kinds would appear literally.
        if (title.contains(html_prefix)) {
            tvTitle.setText(Html.fromHtml(title));
        } else {
            tvTitle.setText(bean.getTitle());
        }
    }

    private void addButtons() {
        List<ButtonStyle> btns = bean.getActions();
        if (btns != null && btns.size() > 0) {
            // With several actions the close icon is hidden, and with exactly one it is shown.
            // With no actions, its visibility is left as the layout set it.
            if (btns.size() > 1) {
                ivClose.setVisibility(View.GONE);
            } else {
                ivClose.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < btns.size(); i++) {
                layoutBtns.addView(createButton(btns.get(i)));
            }
        }
    }

    @TargetApi(16)
    private TextView createButton(ButtonStyle style) {
        TextView btn = new TextView(this);
        // A width with weight 1 gives each button an equal share of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.gravity = Gravity.CENTER;
        params.setMargins(BTN_MARGIN_LR, 0, BTN_MARGIN_LR, 0);
        btn.setLayoutParams(params);
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(BTN_PADDING, BTN_PADDING, BTN_PADDING, BTN_PADDING);
        btn.setText(style.getTitle());
        // A size of 0 or less falls back to 18 sp.
        btn.setTextSize(style.getTextSize() > 0 ? style.getTextSize() : 18);//默认18
        btn.setTextColor(isValidColor(style.getTextColor()) ? Color.parseColor(style.getTextColor()) : Color.WHITE);

        // Without a usable background color the button gets no drawable at all, so its radius and
        // border settings are not applied either.
        if (isValidColor(style.getBgColor())) {
            int strokeWidth = style.getBorderWidth();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(style.getBgColor()));
            // The radius is scaled from dp, while the border width below is passed as raw pixels.
            drawable.setCornerRadius(style.getRadius() * density);
            if (style.getBorderWidth() > 0) {
                // A border color that fails isValidColor falls back to a fixed default color.
                int strokeColor = isValidColor(style.getBorderColor()) ? Color.parseColor(style.getBorderColor()) : Color.parseColor("#FF534c");
                drawable.setStroke(strokeWidth, strokeColor);
            }

            // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                btn.setBackground(drawable);
            }else{
                btn.setBackgroundDrawable(drawable);
            }
        }
        // The style is stored on the view as its tag, alongside the click listener that receives
        // the view.
        btn.setTag(style);
        btn.setOnClickListener(new ButtonClickListener(this));
        return btn;
    }

    private boolean isValidColor(String color) {
        // Accepts strings shaped like #RRGGBB or #AARRGGBB by prefix and length only. The digits
        // themselves are left to Color.parseColor.
        return color != null && (color.length() == 7 || color.length() == 9) && color.startsWith("#");
    }

    final void segue(GlobalPageSegue pageSegue) {
        // A row without a segue does nothing when tapped.
        if (pageSegue != null) {
            WebViewNativeMethodController control = new WebViewNativeMethodController(this, null);
            control.segueAppSpecifiedPages(pageSegue);
        }
    }

    public void checkAndSetListViewHeight(ListView listView) {
        //ListView的Adapter
        CommandDialog$InfoAdapter listAdapter = (CommandDialog$InfoAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalListHeight = 0;
        // Each row is built fresh, with no recycled view, and measured unconstrained, so the sum
        // is the height needed to show every row.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            //计算子项所占宽高
            listItem.measure(0, 0);
            //累加子项高度到总高度
            totalListHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //分割栏所占高度
        int dividerHeight = listView.getDividerHeight();
        // Dividers sit only between rows, hence count minus one. For example, three rows of 300 px
        // with a 2 px divider give 904 px.
        params.height = totalListHeight + dividerHeight * (listAdapter.getCount() - 1);

        // At density 3 the cap is 720 px, so the 904 px example is cut to 720 and the list scrolls
        // instead.
        if(params.height > (LISTVIEW_MAX_HEIGHT * density)){
            params.height = (int)(LISTVIEW_MAX_HEIGHT * density);
        }

        listView.setLayoutParams(params);

    }
}
