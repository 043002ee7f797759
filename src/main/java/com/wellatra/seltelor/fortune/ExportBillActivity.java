/*
 * Lets the user pick a date range and an email address, then asks the server to mail a statement
 * for that range. Three tabs choose the last 7 days, the last 30 days or a custom range. The
 * custom start and end boxes open a shared date picker whose callback writes into startTime or
 * endTime, depending on timeTag. On start it also requests a default mailbox, which becomes the
 * email field's hint and the fallback address. complete() checks the range and the email before
 * orderMail() sends them with code 2001, and a successful reply may show a dialog whose button
 * closes the screen.
 */
package com.wellatra.seltelor.fortune;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.ActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.AssistPageInfoObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderMailParam;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.pickerTime.TimePickerView;
import com.wellatra.seltelor.view.pickerTime.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 导出对账单
 * 
 */
public class ExportBillActivity extends BaseActivity {
    private TextView sevenDaysTexView = null;
    private TextView thirtyDaysTexView = null;
    private TextView customTexView = null;
    TextView startTimeTexView = null;
    TextView endTimeTexView = null;
    private EditText emailEditView = null;
    private TextView completeTexView = null;
    /**
     * Holds the 7-day, 30-day and custom tabs at indexes 0 to 2; each tab's tag is its index,
     * which TimeRangeTabClickListener switches on.
     */
    TextView[] textViews = new TextView[3];
    /**
     * Today as yyyy-MM-dd, set once in initUI and used as the end of both preset ranges.
     */
    String dateTime = null;
    TextView customStartTimeTexView = null;
    TextView customEndTimeTexView = null;

    private final int ORDER_MAIL_CODE = 2001;
    private final int ASSIST_PAGE_INFO_CODE = 2002;
    private String emailAddress;    // 默认邮箱
    String startTime = null;
    String endTime = null;
    /**
     * With -1, the initial value, a picker selection updates neither field.
     */
    int timeTag = -1;   // 时间选择类型，0:起始时间，1:结束时间

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ExportBillActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initUI() {
        super.initUI();
        // The picker is built before the views are looked up; its callback only touches the custom
        // boxes when a date is chosen later, by which point they are assigned.
        initTimePicker();
        TextView titleTextView = (TextView) findViewById(R.id.titleTxtView);

        sevenDaysTexView = (TextView) findViewById(R.id.sevenDaysTexView);
        thirtyDaysTexView = (TextView) findViewById(R.id.thirtyDaysTexView);
        customTexView = (TextView) findViewById(R.id.customTexView);
        startTimeTexView = (TextView) findViewById(R.id.startTimeTexView);
        endTimeTexView = (TextView) findViewById(R.id.endTimeTexView);
        emailEditView = (EditText) findViewById(R.id.emailEditView);
        completeTexView = (TextView) findViewById(R.id.completeTexView);
        customStartTimeTexView = (TextView) findViewById(R.id.customStartTimeTexView);
        customEndTimeTexView = (TextView) findViewById(R.id.customEndTimeTexView);

        // Defaults to the 7-day preset: start is seven days before today and end is today, both
        // shown in the headline views and held in startTime and endTime, though no tab is marked
        // selected.
        dateTime = DateUtil.getNowString("yyyy-MM-dd");
        endTimeTexView.setText(dateTime);
        startTimeTexView.setText(DateUtil.getBeforeAfterDate(dateTime, -7));
        startTime = DateUtil.getBeforeAfterDate(dateTime, -7);
        endTime = dateTime;

        textViews[0] = sevenDaysTexView;
        textViews[1] = thirtyDaysTexView;
        textViews[2] = customTexView;
        // Tags are the array indexes 0, 1 and 2, so one shared listener can tell the tabs apart.
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTag(i);
            textViews[i].setOnClickListener(chooseTexClick);
        }
        completeTexView.setOnClickListener(this);
        customEndTimeTexView.setOnClickListener(this);
        customStartTimeTexView.setOnClickListener(this);
        titleTextView.setText("导出对账单");

        // 请求默认邮箱
        CashierRestUsage.requestAssistPageInfo(ASSIST_PAGE_INFO_CODE, getIdentification(), this);
    }

    /**
     * One picker is reused for both custom boxes; timeTag tells its callback which box opened it.
     */
    TimePickerView pickerTime;

    /**
     * 选择器初始化
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();   // 系统当前时间
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);

        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();//系统当前时间
        // month came from Calendar.get, so it is already zero-based and the upper bound is today;
        // later dates cannot be picked.
        endDate.set(year, month, day);
        //时间选择器
        pickerTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtil.parseDateToString(date, "yyyy-MM-dd");
                // Only the custom box's text changes here; the headline startTimeTexView and
                // endTimeTexView keep their old values until a tab is clicked.
                if (timeTag == 0) {
                    startTime = time;
                    customStartTimeTexView.setText(startTime);
                } else if (timeTag == 1) {
                    endTime = time;
                    customEndTimeTexView.setText(endTime);
                }
            }
        })
                .setDate(selectedDate)// 默认选中系统当前时间
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView finishBtn = (TextView) v.findViewById(R.id.finishBtn);
                        finishBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheels' current date to onTimeSelect above.
                                pickerTime.returnData();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.gray))
                .build();
    }


    /**
     * 开始时间、结束时间 tab点击事件类
     */
    class TimeRangeTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Clears every tab first so exactly one ends up selected.
            for (TextView textView : textViews) {
                textView.setSelected(false);
            }

            switch ((int) view.getTag()) {
                case 0:
                    textViews[0].setSelected(true);
                    startTime = DateUtil.getBeforeAfterDate(dateTime, -7);
                    endTime = dateTime;
                    break;
                case 1:
                    textViews[1].setSelected(true);
                    startTime = DateUtil.getBeforeAfterDate(dateTime, -30);
                    endTime = dateTime;
                    break;
                // The custom tab keeps whatever range is already held, such as dates picked
                // earlier or the last preset, and falls back to the 7-day range only when either
                // end is empty.
                case 2:
                    textViews[2].setSelected(true);
                    if (Util.isEmpty(startTime) || Util.isEmpty(endTime)) {
                        startTime = DateUtil.getBeforeAfterDate(dateTime, -7);
                        endTime = dateTime;
                    }
                    break;
            }

            startTimeTexView.setText(startTime);
            endTimeTexView.setText(endTime);
        }
    }

    /**
     * 开始时间、结束时间 tab点击事件监听
     */
    private View.OnClickListener chooseTexClick = new TimeRangeTabClickListener();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.completeTexView:
                complete();
                break;
            case R.id.customStartTimeTexView:   // 开始时间选择框点击事件
                // timeTag is set before show so the picker's callback writes to the matching
                // field.
                timeTag = 0;
                pickerTime.show(v);
                break;
            case R.id.customEndTimeTexView: // 结束时间选择框点击事件
                timeTag = 1;
                pickerTime.show(v);
                break;
        }
    }

    /**
     * 导出对账单
     */
    private void complete() {
        String email = emailEditView.getText().toString().trim();
        // An empty field falls back to the default mailbox shown as the hint; text the user typed
        // otherwise wins.
        if(Util.isEmpty(email) && !Util.isEmpty(emailAddress)){
            email = emailAddress;
        }
        // A -1 from comparing endTime with startTime stops the export with a range error toast
        // before the email is checked.
        if(DateUtil.compareDateTime(endTime, startTime, "yyyy-MM-dd") == -1){
            ToastUtil.showCenterForBusiness(ExportBillActivity.this, "请选择正确的时间范围");
            return;
        }
        // Still empty because no default mailbox arrived, or not a valid address, gives the
        // email-format toast.
        if(Util.isEmpty(email) || !Util.checkEmail(email)){
            ToastUtil.showCenterForBusiness(ExportBillActivity.this, getString(R.string.email_info));
            return;
        }
        orderMail(email);
    }

    /**
     * 导出对账单
     * @param email		导出邮箱
     */
    private void orderMail(String email) {
        // The dialog is dismissed in refreshUI when the ORDER_MAIL_CODE reply arrives.
        showProgressDialog();
        OrderMailParam orderMailParam = new OrderMailParam();
        orderMailParam.setEmail(email);
        orderMailParam.setStartDay(startTime);
        orderMailParam.setEndDay(endTime);
        OrderRestUsage.commitOrderMail(ORDER_MAIL_CODE, getIdentification(), this, orderMailParam);
    }

    /**
     * 刷新UI
     */
    @Override
    public void refreshUI(int resultCode, MSG msg) {
        super.refreshUI(resultCode, msg);
        if (resultCode == ORDER_MAIL_CODE) {
            if (msg.getIsSuccess()) {
                AuthInfoResp res = (AuthInfoResp) msg.getObj();
                if (!Util.isEmpty(res)) {
                    showInfo(res);
                }
            }
            // Dismissed whether or not the export succeeded.
            dismissProgressDialog();
        } else if (resultCode == ASSIST_PAGE_INFO_CODE) {
            if (msg.getIsSuccess()) {
                AssistPageInfoObject assistPageInfoObject = (AssistPageInfoObject) msg.getObj();
                if (!Util.isEmpty(assistPageInfoObject) && !Util.isEmpty(assistPageInfoObject.getMailAddress())) {
                    // Only the hint is set, so the field stays empty and complete() substitutes
                    // this address.
                    emailAddress = assistPageInfoObject.getMailAddress();
                    emailEditView.setHint(emailAddress);
                }
            }
        }
    }

    /**
     * 显示提示对话框
     */
    private void showInfo(AuthInfoResp res) {
        String title = res.getTitle();
        // The dialog needs a non-empty title and at least one action item; otherwise nothing is
        // shown.
        if (Util.isEmpty(title) || Util.isEmpty(res.getActionItems()) || res.getActionItems().size() <= 0)
            return;
        // A single space is used as the label when the first action's text is empty.
        String mainButton = " ";
        if (!Util.isEmpty(res.getActionItems().get(0).getText()))
            mainButton = res.getActionItems().get(0).getText();

        // Only the first action item supplies the button text; pressing it closes this screen, and
        // the empty second button does nothing.
        D.show(ExportBillActivity.this, "", "\n\n" + title + "\n", mainButton, "",
            new D.OnDialogActionListener() {
                @Override
                public void onMainAction(DialogFragment dlg) {
                    finish();
                }

                @Override
                public void onSlaveAction(DialogFragment dlg) {

                }
            });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_export_bill;
    }

}
