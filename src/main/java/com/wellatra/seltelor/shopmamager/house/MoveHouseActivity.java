/*
 * Entry screen for moving goods from a Taobao shop. On setup it stores "true" for the shelves
 * choice, shows a progress dialog and requests a Taobao login URL. refreshUI keeps the returned
 * object in mObj. Either start button then opens WebOauthActivity_3_1 with that URL, its two
 * keywords, a type (0 or 1 by button) and the shelves flag, and closes this screen. The checkbox
 * flips isClicked and stores it, so the saved "true"/"false" and the extra "1"/"0" describe the
 * same choice.
 */
package com.wellatra.seltelor.shopmamager.house;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.UserSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseTaobaoObject;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.webview.LocalHtmlActivity;
import com.wellatra.seltelor.webview.Model.BaseModel.LocalWebViewData;

public class MoveHouseActivity extends BaseActivity {

    /**
     * Starts true to match the "true" stored under shelves_id in initUI; each checkbox click flips
     * it.
     */
    private boolean isClicked = true;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, MoveHouseActivity.class));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.act_move_house;
    }

    TextView titleTxtView;
    @Override
    public void initUI() {
        titleTxtView = (TextView) findViewById(R.id.header_title_txt);
        serviceAgreTxtView = (TextView) findViewById(R.id.actOpshop_service_agreement_txt);
        shelvesCheckBox = (CheckBox) findViewById(R.id.move_house_shelves_checkbox);

        findViewById(R.id.move_house_taobao_start_btn).setOnClickListener(this);
        findViewById(R.id.move_house_all_btn).setOnClickListener(this);
        findViewById(R.id.move_house_shelves_checkbox).setOnClickListener(this);
        findViewById(R.id.actOpshop_service_agreement_txt).setOnClickListener(this);

        titleTxtView.setText("一键搬家");
        serviceAgreTxtView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Stored again on every opening of the screen, so the saved choice always starts in step
        // with isClicked.
        UserSimpleDB.saveUserString(this, "shelves_id", "true");
        showProgressDialog();
        // The answer arrives in refreshUI under MOVE_HOUSE_OAUTH_ID; until it succeeds mObj stays
        // null and both start buttons do nothing.
        GoodsRestUsage.getLoginUrlByTaobao(this, MOVE_HOUSE_OAUTH_ID, getIdentification(), "taobao");
    }

    ResponseTaobaoObject mObj;

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case MOVE_HOUSE_OAUTH_ID:
                if(msg.getIsSuccess()){
                    mObj = ((ResponseTaobaoObject) msg.getObj());
                    L.wd("url:" + mObj.getLogin_url() + "  shop:" + mObj.getShop_keyword() + " user:" + mObj.getUserid_keyword());
                }
                break;
            case START_MOVE_HOUSE_TASK_ID:
                break;
        }
        // Runs for every task id and for failed responses, so the dialog shown in initUI closes
        // once any answer arrives.
        dismissProgressDialog();
    }

    private final int MOVE_HOUSE_OAUTH_ID = 1001;
    private final int START_MOVE_HOUSE_TASK_ID = 1002;

    CheckBox shelvesCheckBox;
    TextView serviceAgreTxtView;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.actOpshop_service_agreement_txt:
                Intent intent = new Intent(this, LocalHtmlActivity.class);
                intent.putExtra("type", LocalWebViewData.LocalWebViewType.TYPE_SERVICE.value);
                startActivity(intent);
                break;
            case R.id.move_house_taobao_start_btn:
                // Ignored until the login URL has been loaded; the only difference from the other
                // start button is type 0 instead of 1.
                if(mObj != null) {
                    Intent i = new Intent(this, WebOauthActivity_3_1.class);
                    i.putExtra("title", "授权搬家");
                    i.putExtra("url", mObj.getLogin_url());
                    i.putExtra("shop_keyword", mObj.getShop_keyword());
                    i.putExtra("userid_keyword", mObj.getUserid_keyword());
                    i.putExtra("type", 0);
                    i.putExtra("shelves", isClicked ? "1" : "0");
                    startActivity(i);
                    finish();
                }
                break;
            case R.id.move_house_all_btn:
                if(mObj != null) {
                    Intent i = new Intent(this, WebOauthActivity_3_1.class);
                    i.putExtra("title", "授权搬家");
                    i.putExtra("url", mObj.getLogin_url());
                    i.putExtra("shop_keyword", mObj.getShop_keyword());
                    i.putExtra("userid_keyword", mObj.getUserid_keyword());
                    i.putExtra("type", 1);
                    i.putExtra("shelves", isClicked ? "1" : "0");
                    startActivity(i);
                    finish();
                }
                break;
            case R.id.move_house_shelves_checkbox:
                isClicked = !isClicked;
                // The view's selected state is kept equal to isClicked, and the same value is
                // stored so it persists.
                shelvesCheckBox.setSelected(isClicked);
                UserSimpleDB.saveUserString(this, "shelves_id", isClicked ? "true" : "false");
                break;
        }
    }
}
