/*
 * Shows a chat-style list of shop messages under a title bar. initUI looks up the views, wires the
 * top-left control, and then calls init. init sizes the title buttons and attaches the adapter.
 */
package com.wellatra.seltelor.chatting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.VShopMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.VShopMessageObject;
import com.wellatra.seltelor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageActivity_old extends BaseActivity {

    Button backBtn;

    ListView listView;

    Button rightBtn;

    TextView titleTxtView;

    private List<VShopMessageObject> list = new ArrayList<VShopMessageObject>();

    private VShopMessageAdapter adapter;

    void init() {
        initTitleLayout();

        adapter = new VShopMessageAdapter(this);
        listView.setAdapter(adapter);

    }

    /*
     * init title bar layout.
     */
    private void initTitleLayout() {
        // Width is set to wrap content before measuring, so the measured width fits the new label
        // text.
        backBtn.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        backBtn.setText("消息(23)");
        ViewUtils.measureView(backBtn);
        backBtn.getLayoutParams().width = backBtn.getMeasuredWidth();
        // The right button gets the same width as the back button, which keeps both sides of the
        // title equal.
        rightBtn.getLayoutParams().width = backBtn.getMeasuredWidth();
    }

    @Override
    public void initUI() {
        backBtn = (Button) findViewById(R.id.btn_back);
        rightBtn = (Button) findViewById(R.id.btn_right);
        titleTxtView = (TextView) findViewById(R.id.txtview_title);
        listView = (ListView) findViewById(R.id.listview);
        topLeft = (TextView) findViewById(R.id.top_left);
        topTitle = (TextView) findViewById(R.id.top_center);
        topRight = (TextView) findViewById(R.id.top_right);
        topLeft.setOnClickListener(this);
        // init must run after the lookups above, because it uses backBtn, rightBtn and listView.
        init();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        // Only the top-left control closes the screen.
        case R.id.top_left:
            finish();
            break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_chatting;
    }

}
