/*
 * Shows a server-built bank card form and submits it, either as a new card binding or, when a
 * withdraw number is passed in, as a change to that record. initUI reads the payment password and
 * withdraw number from the Intent, builds the views, then asks for the form. refreshUI routes each
 * reply by task id, and a successful fetch rebuilds the list through refreshData. Picking a wheel
 * value either stores it in the field or, for fields flagged for reload, fetches the form again
 * with that value. Commit checks the required fields, flattens every field into one parameter map
 * and sends it; a successful add or modify returns RESULT_OK and closes.
 */
package com.wellatra.seltelor.icenter.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.Action;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.SpecailBankAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.BaseItemFields;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.SpecialBankCardInfo;
import com.wellatra.seltelor.entities.SpecialBankCardObject;
import com.wellatra.seltelor.httpclient.BankCardRestUsage;
import com.wellatra.seltelor.utils.DialogUtil;
import com.wellatra.seltelor.utils.SelectDeepWheelViewDialog;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppendSpecialBankCardActivity extends BaseActivity implements SpecailBankAdapter.SelectItem,SelectDeepWheelViewDialog.OnSelectWheelListener {
    /**
     * Intent extra keys shared by the static starters and initUI.
     */
    private final static String EXTRA_PAYMENT_PASSWORD = "paymentPassword";
    private final static String EXTRA_WITHDRAW_NUM = "withdraw";
    /**
     * Task ids handed to the BankCardRestUsage calls and matched again in refreshUI; they are not
     * Activity request codes.
     */
    public final int REQUEST_GET_INFO_ID = 12345;
    public final int REQUEST_ADD_INFO_ID = 1001;
    private final int REQUEST_MODIFY_INTERNATIONAL_BANK_DETAIL_ID = 1002;
    /**
     * 绑定银行卡密码
     */
    private String password;
    /**
     * 提现号
     */
    private String withdraw;
    /**
     * Field last picked in or confirmed from the wheel dialog.
     */
    private BaseItemFields cardInfo;
    private Button rightBtn;
    private ListView listView;
    private SelectDeepWheelViewDialog deepWheelViewDialog;
    private SpecailBankAdapter adapter;
    private Button commit;
    /**
     * 只有修改银行卡才会调用
     */
    private TextView alterTip;
    /**
     * Replaced by each successful form fetch; refreshData and the right button check it for null,
     * since the reply object may be null.
     */
    private SpecialBankCardObject cardObject;
    /**
     * Button text for the one-time server dialog; it keeps its value across refreshes when a later
     * dialog has no actions.
     */
    private String actionTitle ;
    /**
     * Passes a null withdraw number, so the screen opens in add mode.
     */
    public static void startActivityForResult(Context context, int requestCode, String paymentPassword) {

        startActivityForResult(context,requestCode,paymentPassword,null);
    }

    /**
     * context must be an Activity, because it is cast to one to start for a result.
     */
    public static void startActivityForResult(Context context, int requestCode, String paymentPassword,String withDrawNum) {
        Intent intent = new Intent(context, AppendSpecialBankCardActivity.class);
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, paymentPassword);
        intent.putExtra(EXTRA_WITHDRAW_NUM, withDrawNum);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void initUI() {
        // A null or empty withdraw number selects add mode here, in initLayout and on commit.
        password = getIntent().getStringExtra(EXTRA_PAYMENT_PASSWORD);
        withdraw = getIntent().getStringExtra(EXTRA_WITHDRAW_NUM);
        initLayout();
        cardObject = new SpecialBankCardObject();
        BaseRequest request = new BaseRequest();
        Map<String,String> params = new HashMap<String, String>();
        // Form request for this scene; in add mode ww_id is null, which HashMap accepts.
        params.put("sceneId","OutBankCardApp");
        params.put("ww_id",withdraw);
        request.setParameterInput(params);
        getBankInfo(request);

    }

    private void initLayout(){
        topLeft= (TextView) findViewById(R.id.backBtn);
        topTitle= (TextView) findViewById(R.id.titleTxtView);
        rightBtn= (Button) findViewById(R.id.rightBtn);
        listView = (ListView) findViewById(R.id.listview_special_bankcard);
        commit = (Button) findViewById(R.id.bt_bankcard_commit);
        alterTip = (TextView) findViewById(R.id.altertips);
        commit.setOnClickListener(this);
        commit.setEnabled(true);
        topLeft.setOnClickListener(this);
        // The tip is shown only in modify mode, and refreshData fills it only while it is visible.
        if(Util.isEmpty(withdraw)){
            alterTip.setVisibility(View.GONE);
            topTitle.setText(getString(R.string.append_bankcard));
        }else{
            alterTip.setVisibility(View.VISIBLE);
            topTitle.setText(getString(R.string.update_bankcard));
        }
        rightBtn.setOnClickListener(this);
        // The adapter calls selectItem when a row needs the wheel dialog.
        adapter = new SpecailBankAdapter(this);
        adapter.setSelectListener(this);
        listView.setAdapter(adapter);
        deepWheelViewDialog = new SelectDeepWheelViewDialog(this);
        deepWheelViewDialog.setOnSelectWheelListener(this);
    }

    private void getBankInfo(BaseRequest request){
        // Each request shows the progress dialog; refreshUI hides it after any task id, success or
        // not.
        showProgressDialog();
        BankCardRestUsage.getBindBankCard(REQUEST_GET_INFO_ID, getIdentification(), this,request);
    }

    private void addBankInfo(BaseRequest request){
        showProgressDialog();
        BankCardRestUsage.bindBankCard(REQUEST_ADD_INFO_ID, getIdentification(), this,request);
    }

    private void modifyInternationalBankDetail(BaseRequest request){
        showProgressDialog();
        BankCardRestUsage.modifyInternationalBankDetail(REQUEST_MODIFY_INTERNATIONAL_BANK_DETAIL_ID, getIdentification(), this,request);
    }


    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId){
            case REQUEST_ADD_INFO_ID:
                if (msg.getIsSuccess()) {
                    if(!Util.isEmpty(msg.getMsg())){
                        ToastUtil.showCenter(AppendSpecialBankCardActivity.this, msg.getMsg());
                    }
                    // The caller gets only RESULT_OK with an empty Intent; on failure the screen
                    // stays open.
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                break;
            case REQUEST_GET_INFO_ID:
                if(msg.getIsSuccess()){
                    // A successful fetch replaces the whole form, including after a reload
                    // triggered by the wheel dialog.
                    cardObject = (SpecialBankCardObject) msg.getObj();
                    refreshData();
                }else{
                    ToastUtil.showCenter(this,msg.getMsg());
                }
                break;
            case REQUEST_MODIFY_INTERNATIONAL_BANK_DETAIL_ID:
                if(msg.getIsSuccess()){
                    if(!Util.isEmpty(msg.getMsg())){
                        ToastUtil.showCenter(AppendSpecialBankCardActivity.this, msg.getMsg());
                    }
                    setResult(RESULT_OK,new Intent());
                    finish();
                }
                break;



        }
        dismissProgressDialog();
    }

    private void refreshData(){
        if(cardObject!=null){
            commit.setText(cardObject.getBottomBtnTitle());
            if(alterTip.getVisibility()==View.VISIBLE){
                alterTip.setText(cardObject.getAlterTip());
            }
            if(cardObject.getRightNavBtn()!=null){
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setText(cardObject.getRightNavBtn().getTitle());
            }
            List<SpecialBankCardInfo> list = cardObject.getList();
            // Rows are the fields of every group, flattened in order: groups holding 2 and 3
            // fields give 5 rows. A null or empty group list keeps the current rows.
            if(list!=null && list.size()>0){
                adapter.getDataList().clear();
                for (int i = 0; i <list.size() ; i++) {
                    SpecialBankCardInfo cardInfo = list.get(i);
                    if(cardInfo.getContains()!=null && cardInfo.getContains().size()>0){
                        adapter.getDataList().addAll(cardInfo.getContains());
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

        // The server dialog is shown once per shop: a stored value under the shop id key marks it
        // as seen, and that value is written before the dialog appears.
        if (cardObject!=null &&cardObject.getDialog() != null &&
                Util.isEmpty(GlobalSimpleDB.getString(this,user.shop_id))) {

            String  title = cardObject.getDialog().getTitle();
            String  content = cardObject.getDialog().getContent();
            List<Action> list = cardObject.getDialog().getActions();
            if(list != null &&list.size()>0){
                actionTitle = list.get(0).getTitle();
                mAction = list.get(0);

            }
            // Fixed default texts are used when the server leaves the button or title empty.
            actionTitle =Util.isEmpty(actionTitle)?"知道了":actionTitle;
            title =  Util.isEmpty(title)?"温馨提示":title;
            GlobalSimpleDB.store(this, user.shop_id, user.shop_id);

            DialogUtil.show(AppendSpecialBankCardActivity.this,
                    title,content,actionTitle,
                    new SpecialBankCardDialogListener(AppendSpecialBankCardActivity.this));
        }
    }



    /**
     * First action of the server dialog, recorded when the dialog is built.
     */
    Action mAction ;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.backBtn:
                finish();
                break;
            case R.id.bt_bankcard_commit:
                if(checkStatus()){
                    BaseRequest request = new BaseRequest();
                    Map<String,String> params = new HashMap<String, String>();
                    for (BaseItemFields bankCardInfo:adapter.getDataList()){
                        // Country fields hold a value split on ':' and only the last part is sent,
                        // so "Kenya:KE" becomes "KE"; a value with no colon is sent whole.
                        if("recipientCountryCode".equals(bankCardInfo.getKeyName()) || "bankDestinationCountry".equals(bankCardInfo.getKeyName())){
                            String[] arrays =bankCardInfo.getValue().split(":");
                            params.put(bankCardInfo.getKeyName(),arrays[arrays.length-1]);
                        }else{
                            params.put(bankCardInfo.getKeyName(),bankCardInfo.getValue());
                        }
                    }
                    // Added after the field values, so it overrides any field that uses the same
                    // key.
                    params.put("payment_password",password);
                    request.setParameterInput(params);
                    // Same mode choice as in initLayout: no withdraw number adds a card, otherwise
                    // the record is modified with ww_id added.
                    if(Util.isEmpty(withdraw)){
                        addBankInfo(request);
                    }else{
                        params.put("ww_id",withdraw);
                        modifyInternationalBankDetail(request);
                    }
                }
                break;
            case R.id.rightBtn:
                if(cardObject!=null &&cardObject.getRightNavBtn()!=null){
                    // The segue from the right nav button is handed to the web view controller,
                    // which opens the page.
                    WebViewNativeMethodController controller = new WebViewNativeMethodController(this,null);
                    controller.segueAppSpecifiedPages(cardObject.getRightNavBtn().getSegue());
                }
                break;
        }
    }

    /**
     * Only fields of type 0 are required. The check stops at the first empty one and shows its
     * title with a "cannot be empty" toast; an empty list passes.
     */
    private boolean checkStatus(){
        boolean status=true;
        for(BaseItemFields info :adapter.getDataList()){
            if(0 == info.getType() && Util.isEmpty(info.getValue())){
                status=false;
                ToastUtil.showCenterForBusiness(this, info.getTitle() + "不能为空");
                break;
            }
        }
        return status;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_append_special_bankcard;
    }

    @Override
    public void selectItem(BaseItemFields info) {
        // Remembers the tapped field and opens the wheel dialog for it.
        this.cardInfo= info;
        deepWheelViewDialog.setCardInfo(info);
        deepWheelViewDialog.showDialog();
    }

    @Override
    public void ok(BaseItemFields cardInfo, String value , String subtitle) {
        // A field flagged "1" is not stored locally. A non-empty pick fetches the form again with
        // that key and value added, and the reply replaces the rows. An empty pick does nothing.
        if("1".equals(cardInfo.getNeedReload())){
            if(!Util.isEmpty(value)){
                BaseRequest request = new BaseRequest();
                Map<String,String> params = new HashMap<String, String>();
                params.put("sceneId","OutBankCardApp");
                params.put("ww_id",withdraw);
                params.put(cardInfo.getKeyName(),value);
                request.setParameterInput(params);
                getBankInfo(request);
            }
        }else{
            // Otherwise the field is updated only when the dialog returns a subtitle.
            if(subtitle!=null){
                cardInfo.setSubtitle(subtitle);
                cardInfo.setValue(value);
                adapter.notifyDataSetChanged();
            }
        }
        this.cardInfo =cardInfo;
    }
}
