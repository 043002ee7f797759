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

/**
 * Static message screen. The title is set to fixed text and the list adapter is never given data.
 */
public class MessageChattingActivity extends BaseActivity {

    @Override
    public void initUI() {
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topRight = (TextView) findViewById(R.id.common_toplayout_right);
        backBtn = (Button) findViewById(R.id.backBtn);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        listView = (ListView) findViewById(R.id.listView);

        findViewById(R.id.common_toplayout_left).setOnClickListener(this);

        // init() uses the buttons and the list found above, so it must run after these lookups.
        init();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.common_toplayout_left:
            common_toplayout_left();
            break;

        default:
            break;
        }
    }

    Button backBtn;

    Button rightBtn;

    ListView listView;

    TextView titleTxtView;

    private VShopMessageAdapter adapter;

    private List<VShopMessageObject> list = new ArrayList<VShopMessageObject>();

    void init() {
        initTitleLayout();

        adapter = new VShopMessageAdapter(this);
        listView.setAdapter(adapter);

    }

    private void initTitleLayout() {
        backBtn.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The button is measured with this text, and the right button then gets the same width so
        // the title stays centred.
        backBtn.setText("消息(23)");
        // The view must be measured before getMeasuredWidth returns a usable value.
        ViewUtils.measureView(backBtn);
        backBtn.getLayoutParams().width = backBtn.getMeasuredWidth();
        rightBtn.getLayoutParams().width = backBtn.getMeasuredWidth();
    }

    void common_toplayout_left() {
        finish();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_message_chatting;
    }
}
