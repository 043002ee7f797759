/*
 * Shows the buyer's refund and dispute detail screen. The static launchers put an OrderInfo into
 * the intent, holding either only the order number, refund number and shop id or a caller-built
 * order. initUI takes that order, or rebuilds it from segue, checks it, draws it at once and
 * requests the full detail under ORDER_REFUND_TASK_ID. refreshUI routes results by task id: a
 * detail result replaces orderInfo and redraws everything through initOrderInfoTxt, and a contact
 * result is cached and shown as a phone list. The status timeline may start a one-second Timer
 * countdown, which onDestroy cancels, and back navigation returns the adapter's first order as the
 * result.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.ContactInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.RefundInfo;
import com.wellatra.seltelor.entities.RefundStatusMessage;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.ordermanager.base.adapter.BuyerRefundOrderAdapter;
import com.wellatra.seltelor.utils.DialogUtil;
import com.wellatra.seltelor.utils.OrderDataUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

/**买家退款详情
 */
public class BuyerRefundInfoDetailActivity extends BaseActivity
{

    /**
     * 订单信息的key
     */
    public static final String EXTRA_ORDER_INFO_KEY = "orderInfo";

    /**
     * 标题
     */
    protected TextView titleTxtView;

    /**
     * 订单状态Txt
     */
    protected TextView orderStatusTxtView;

    /**
     * 订单状态布局
     */
    protected LinearLayout orderStatusLinLay;

    /**
     * 订单状态箭头
     */
    protected ImageView refundStatusArrowImgView;

    /**
     * 订单状态项目
     */
    protected LinearLayout refundProgressLinLay;

    /**
     * 订单原因项目
     */
    protected LinearLayout refundProgressReasonLinLay;

    /**
     * 商品名称
     */
    protected TextView goodsNameTxtView;

    /**
     * 退款金额
     */
    protected TextView refundBalanceTxtView;

    /**
     * 退款类型
     */
    protected TextView refundTypeTxtView;

    /**
     * 退款说明
     */
    protected TextView refundInstrTxtView;

    /**
     * 凭证提示Txt
     */
    protected TextView voucherTipTxtView;

    /**
     * 凭证图片
     */
    protected DragLinearView voucherDragLinearView;

    /**
     * 退款流水号
     */
    protected TextView refundNoTxtView;

    /**
     * 申请时间
     */
    protected TextView applicationTimeTxtView;

    /**
     * 失败原因
     */
    protected TextView refundFailureTxtView;

    /**
     * 底部按钮view
     */
    protected LinearLayout bottomBtnLinLay;

    /**
     * 标题进度条
     */
    protected ProgressBar titleProgressBar;

    private final int MAX_REQUEST_COUNT = 3;

    /**
     * Label added as the last entry of every phone dialog, after the numbers.
     */
    private final String CANCEL_TXT = "取消";

    /**
     * Task id passed to the refund-detail request and matched in refreshUI to tell its result
     * apart from the contact lookup.
     */
    private final int ORDER_REFUND_TASK_ID = 1001;

    /**
     * Task id of the contact lookup; refreshUI shows the phone dialog or a failure toast when it
     * sees this id.
     */
    private final int CONTACT_TASK_ID = 1002;

    /**
     * Non-null only while a countdown runs; startTimer replaces it and endTimer cancels and clears
     * it.
     */
    private Timer orderTimer;

    /**
     * Contact numbers kept after the first successful lookup, so later call clicks open the dialog
     * without a new request.
     */
    private ContactInfo contactInfo;

    /**
     * Holds this order as its single item and fills the bottom buttons; back() reads the order
     * back from it.
     */
    BuyerRefundOrderAdapter buyerRefundOrderAdapter;

    /**
     * Starts as the launch data, which may carry only identifiers, and is replaced by the full
     * detail after each successful response.
     */
    protected OrderInfo orderInfo;

    /**
     * Voucher image addresses, rebuilt together with the voucher strip on every initTxt call.
     */
    ArrayList<String> imageUrlList;

    /**
     * Set to true when an expand or collapse starts; while it is true, both animation methods do
     * nothing.
     */
    boolean isAniming = false;

    int requestCount = 0;

    /**
     * Full height of the reason panel, used as the end value of the expand animation and the start
     * value of the collapse.
     */
    int refundProgressReasonLinLayHeight;

    /**
     * Subtitle of the first timeline row, assigned just before startTimer so the countdown has a
     * view to update.
     */
    TextView timerSubTitleTxtView;

    /**
     * Sends only the three identifiers; initUI closes the screen if the order number or refund
     * number is empty.
     */
    public static void startActivity(Context context, String orderNo, String refundNo, String shopID)
    {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrder_no(orderNo);
        orderInfo.setShop_id(shopID);

        RefundInfo refundInfo = new RefundInfo();
        refundInfo.setRefund_no(refundNo);

        orderInfo.setRefund_info(refundInfo);
        Intent intent = new Intent(context, BuyerRefundInfoDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        context.startActivity(intent);
    }

    /**
     * Same minimal order as startActivity; the cast means context must be an Activity, or a
     * ClassCastException is thrown.
     */
    public static void startActivityForResult(Context context, int requestCode, String orderNo, String refundNo,
        String shopID)
    {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrder_no(orderNo);
        orderInfo.setShop_id(shopID);

        RefundInfo refundInfo = new RefundInfo();
        refundInfo.setRefund_no(refundNo);

        orderInfo.setRefund_info(refundInfo);
        Intent intent = new Intent(context, BuyerRefundInfoDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant, so the result is delivered to the fragment rather than to its activity.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode, String orderNo, String refundNo,
        String shopID)
    {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrder_no(orderNo);
        orderInfo.setShop_id(shopID);

        RefundInfo refundInfo = new RefundInfo();
        refundInfo.setRefund_no(refundNo);

        orderInfo.setRefund_info(refundInfo);

        Intent intent = new Intent(fragment.getActivity(), BuyerRefundInfoDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The caller's order must already hold an order number and a refund_info with a refund number,
     * or initUI closes the screen.
     */
    public static void startActivityForResult(Context context, int requestCode, OrderInfo orderInfo)
    {
        Intent intent = new Intent(context, BuyerRefundInfoDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, int requestCode, OrderInfo orderInfo)
    {
        Intent intent = new Intent(fragment.getActivity(), BuyerRefundInfoDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Cancels the countdown so the Timer stops ticking once the screen is gone.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        endTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 103 with an OK result and non-null data reloads the detail, silently,
        // without the progress dialog.
        if (requestCode == 103 && resultCode == RESULT_OK && data != null)
        {
            requestOrderRefundInfo(false);
        }
    }

    @Override
    public int getLayoutResID()
    {
        return R.layout.activity_buyer_refund_info_detail;
    }

    @Override
    public void initUI()
    {
        // Read the launch extra first; a segue order checked below takes precedence over it.
        orderInfo = (OrderInfo)getIntent().getSerializableExtra(EXTRA_ORDER_INFO_KEY);

        titleTxtView = (TextView)findViewById(R.id.titleTxtView);
        titleProgressBar = (ProgressBar)findViewById(R.id.titleProgressBar);
        orderStatusTxtView = (TextView)findViewById(R.id.orderStatusTxtView);
        orderStatusLinLay = (LinearLayout)findViewById(R.id.orderStatusLinLay);
        refundProgressLinLay = (LinearLayout)findViewById(R.id.refundProgressLinLay);
        refundProgressReasonLinLay = (LinearLayout)findViewById(R.id.refundProgressReasonLinLay);
        bottomBtnLinLay = (LinearLayout)findViewById(R.id.bottomBtnLinLay);
        refundFailureTxtView = (TextView)findViewById(R.id.refundFailureTxtView);
        refundTypeTxtView = (TextView)findViewById(R.id.refundTypeTxtView);
        goodsNameTxtView = (TextView)findViewById(R.id.goodsNameTxtView);
        refundInstrTxtView = (TextView)findViewById(R.id.refundInstrTxtView);
        refundNoTxtView = (TextView)findViewById(R.id.refundNoTxtView);
        applicationTimeTxtView = (TextView)findViewById(R.id.applicationTimeTxtView);
        refundBalanceTxtView = (TextView)findViewById(R.id.refundBalanceTxtView);
        voucherTipTxtView = (TextView)findViewById(R.id.voucherTipTxtView);
        refundStatusArrowImgView = (ImageView)findViewById(R.id.refundStatusArrowImgView);
        voucherDragLinearView = (DragLinearView)findViewById(R.id.voucherDragLinearView);

        findViewById(R.id.orderStatusLinLay).setOnClickListener(new RefundProgressClickListener(this));
        findViewById(R.id.contactSellerTxtView).setOnClickListener(new RefundNoopClickListener(this));
        findViewById(R.id.callPhoneTxtView).setOnClickListener(new RefundCallClickListener(this));

        titleTxtView.setText("退款/维权");

        // When segue carries an order, a fresh OrderInfo built from its order number, shop id and
        // refund number replaces the intent extra.
        if (segue != null && segue.getOrder() != null)
        {
            orderInfo = new OrderInfo();
            orderInfo.setOrder_no(segue.getOrder().getOrder_no());
            orderInfo.setShop_id(segue.getShop_id());

            RefundInfo refundInfo = new RefundInfo();
            refundInfo.setRefund_no(segue.getOrder().getRefundNo());
            orderInfo.setRefund_info(refundInfo);
        }

        // The detail request needs both the order number and the refund number, so without them a
        // toast is shown and the screen closes before any request.
        if (orderInfo == null || orderInfo.getRefund_info() == null || Util.isEmpty(orderInfo.getOrder_no())
            || Util.isEmpty(orderInfo.getRefund_info().getRefund_no()))
        {
            ToastUtil.showCenter(this, "订单号或维权号为空");
            finish();
            return;
        }

        // The adapter must exist before initOrderInfoTxt, because addBottomView fills it.
        buyerRefundOrderAdapter = new BuyerRefundOrderAdapter(this);

        // Draw whatever the launch data holds right away, then fetch the full detail with the
        // progress dialog showing.
        initOrderInfoTxt();

        requestOrderRefundInfo(true);
    }

    /**
     * Whatever the task id, the progress dialog is dismissed at the end; only an invalid detail
     * result returns early after dismissing it itself.
     */
    @Override
    public void refreshUI(int id, MSG msg)
    {
        super.refreshUI(id, msg);
        if (id == ORDER_REFUND_TASK_ID)
        {
            if (msg.getIsSuccess())
            {
                // An empty result, a missing order number or a missing refund_info keeps the
                // current data on screen and shows a failure toast.
                OrderInfo temp = OrderDataUtil.dealWithOrderRefund((OrderInfo)msg.getObj());
                if (temp == null || Util.isEmpty(temp.getOrder_no()) || temp.getRefund_info() == null)
                {
                    dismissProgressDialog();
                    ToastUtil.showCenter(this, "获取退款单详情失败");
                    return;
                }
                orderInfo = temp;
                orderInfo.getRefund_info().setCurrent_time(orderInfo.getCurrent_time());
                initOrderInfoTxt();
            }
        } else if(id== CONTACT_TASK_ID){
            if (msg.getIsSuccess())
            {
                contactInfo = (ContactInfo)msg.getObj();
            }
            // contactInfo is checked rather than the success flag, so a failed lookup still opens
            // the dialog if an earlier result is cached, and toasts only when none exists.
            if (contactInfo != null)
            {
                showContactTipDialog();
            }
            else
            {
                ToastUtil.showCenter(this, "获取联系信息失败");
            }
        }
        dismissProgressDialog();
    }

    /**
     * isShow false gives a silent reload, as after returning with request code 103; the result
     * arrives in refreshUI as ORDER_REFUND_TASK_ID.
     */
    final void requestOrderRefundInfo(boolean isShow)
    {
        if (isShow)
        {
            showProgressDialog();
        }
        OrderRestUsage.orderBuyerRefundDetail(ORDER_REFUND_TASK_ID,
                                              getIdentification(),
                                              this,
                                              orderInfo.getOrder_no(),
                                              orderInfo.getRefund_info().getRefund_no(),
                                              orderInfo.getShop_id());
    }

    /**
     * The progress dialog shown here is dismissed in refreshUI when the CONTACT_TASK_ID result
     * arrives.
     */
    private void requestContactInfo()
    {
        showProgressDialog();
        OrderRestUsage.checkContact(CONTACT_TASK_ID,
                                              getIdentification(),
                                              this,
                                              orderInfo.getWp_aid());
    }

    /**
     * Runs on every redraw; the old rows are removed before adding so a reload does not duplicate
     * the timeline.
     */
    private void initRefundProgressView()
    {
        refundProgressReasonLinLay.getViewTreeObserver().addOnGlobalLayoutListener(new RefundReasonLayoutListener(this));
        refundProgressLinLay.removeAllViews();
        addRefundProgressView(refundProgressLinLay, true);
    }

    /**
     * Adds one row per status message. For three messages: row 0 gets the big dot and no top line,
     * rows 1 and 2 get the small dot and a top line, rows 0 and 1 show a bottom line, and row 2
     * hides it and gets the dp2 bottom margin.
     */
    private void addRefundProgressView(ViewGroup view, boolean isShowTime)
    {
        if (orderInfo == null || orderInfo.getRefund_info() == null
            || orderInfo.getRefund_info().getStatus_info() == null)
        {
            return;
        }

        // The status text is set even when there are no messages; showRefundProgressViewClick only
        // toggles the panel once this text is non-empty.
        orderStatusTxtView.setText(orderInfo.getRefund_info().getStatus_info().getStatus());
        if (orderInfo.getRefund_info().getStatus_info().getMessage() == null)
        {
            return;
        }
        Drawable bigDrawable = ContextCompat.getDrawable(this, R.drawable.icon_white_round_big);
        Drawable smallDrawable = ContextCompat.getDrawable(this, R.drawable.icon_white_round_small);

        int margin = getResources().getDimensionPixelSize(R.dimen.dp2);
        int count = orderInfo.getRefund_info().getStatus_info().getMessage().size();
        for (int i = 0; i < count; i++)
        {
            RefundStatusMessage refundStatusMessage =
                orderInfo.getRefund_info().getStatus_info().getMessage().get(i);
            View itemView = inflateView(R.layout.activity_refund_progress_item);
            TextView titleTxtView = (TextView)itemView.findViewById(R.id.titleTxtView);
            TextView timeTxtView = (TextView)itemView.findViewById(R.id.timeTxtView);
            TextView addressTxtView = (TextView)itemView.findViewById(R.id.addressTxtView);
            TextView subTitleTxtView = (TextView)itemView.findViewById(R.id.subTitleTxtView);
            View topLineView = itemView.findViewById(R.id.topImgLineView);
            View bottomLineView = itemView.findViewById(R.id.bottomLineView);
            RelativeLayout lastReLay = (RelativeLayout)itemView.findViewById(R.id.lastReLay);
            ImageView roundImgView = (ImageView)itemView.findViewById(R.id.roundImgView);
            if (i == 0)
            {
                topLineView.setVisibility(View.GONE);
                // 大圆点
                roundImgView.setImageDrawable(bigDrawable);
            }
            else
            {
                topLineView.setVisibility(View.VISIBLE);
                // 小圆点
                roundImgView.setImageDrawable(smallDrawable);
            }
            if (i != count - 1)
            {
                bottomLineView.setVisibility(View.VISIBLE);
            }
            else
            {
                bottomLineView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)lastReLay.getLayoutParams();
                layoutParams.bottomMargin = margin;
            }

            titleTxtView.setText(refundStatusMessage.getContent());
            timeTxtView.setText(refundStatusMessage.getTime());
            // The address row is only made visible here and never hidden, so its layout default
            // applies when the address is empty.
            if (!Util.isEmpty(refundStatusMessage.getAddress()))
            {
                addressTxtView.setText(refundStatusMessage.getAddress());
                addressTxtView.setVisibility(View.VISIBLE);
            }

            // Only the first row can show the buyer tip, and only when it has an auto-process
            // time; the countdown also needs isShowTime and a normal auto-process time.
            if (i != 0 || Util.isEmpty(refundStatusMessage.getAuto_process_time()))
            {
                subTitleTxtView.setVisibility(View.GONE);
            }
            else
            {
                subTitleTxtView.setVisibility(View.VISIBLE);
                subTitleTxtView.setText(orderInfo.getRefund_info().getBuyerRefundStatusTipTxt());
                if (isShowTime && orderInfo.getRefund_info().isNormalAutoProcessTime())
                {
                    timerSubTitleTxtView = subTitleTxtView;
                    startTimer();
                }
            }

            view.addView(itemView);
        }
    }

    /**
     * Ends any earlier timer first so only one countdown runs; the task fires at once and then
     * every 1000 ms on the Timer's background thread.
     */
    private void startTimer()
    {
        endTimer();
        orderTimer = new Timer();
        orderTimer.schedule(new CountdownTask(this), 0, 1000);
    }

    /**
     * May be called with no timer running; it still sets the field to null.
     */
    final void endTimer()
    {
        if (orderTimer != null)
        {
            orderTimer.cancel();
        }
        orderTimer = null;
    }

    /**
     * Called with the launch data and again after each successful detail response, so every step
     * rebuilds its views from the current orderInfo.
     */
    private void initOrderInfoTxt()
    {
        bottomBtnLinLay.setVisibility(View.VISIBLE);
        initRefundProgressView();
        initDragLinearView();
        initTxt();
        addBottomView();
    }

    /**
     * Makes the voucher strip display-only: no delete button, no dragging and no add image.
     */
    private void initDragLinearView()
    {
        voucherDragLinearView.setShowDelBtn(false);
        voucherDragLinearView.setDisableDrag(true);
        voucherDragLinearView.setShowAddImg(false);
        voucherDragLinearView.setOnItemViewListener(new BuyerRefundImageItemListener(this));
    }

    final void initTxt()
    {
        // With no order details, an empty OrderDetail stands in, so the goods title line below
        // still runs.
        OrderDetail orderDetail = new OrderDetail();
        if (orderInfo.getOrder_details() != null && orderInfo.getOrder_details().size() != 0)
        {
            orderDetail = orderInfo.getOrder_details().get(0);
        }

        String title = null;
        // Status "6" labels reject_reason as a cancel reason and "4" as a reject reason; any other
        // status hides the failure line.
        if ("6".equals(orderInfo.getRefund_info().getRefund_status()))
        {
            title = "取消原因：";
        }
        else if ("4".equals(orderInfo.getRefund_info().getRefund_status()))
        {
            title = "拒绝原因：";
        }
        if (!Util.isEmpty(title))
        {
            refundFailureTxtView.setVisibility(View.VISIBLE);
            refundFailureTxtView.setText(title + orderInfo.getRefund_info().getReject_reason());
        }
        else
        {
            refundFailureTxtView.setVisibility(View.GONE);
        }

        refundBalanceTxtView.setText(orderInfo.getRefund_info().getFormatRefundBalance());

        // Refund type "0" shows refund only; any other value, null included, shows return and
        // refund.
        refundTypeTxtView.setText("0".equals(orderInfo.getRefund_info().getRefund_type()) ? "仅退款" : "退货退款");
        goodsNameTxtView.setText(orderDetail.getGoods_title());
        refundInstrTxtView.setText(Util.isEmpty(orderInfo.getRefund_info().getRefund_remark()) ? "暂无"
            : orderInfo.getRefund_info().getRefund_remark());

        refundNoTxtView.setText(orderInfo.getRefundNo());
        applicationTimeTxtView.setText(orderInfo.getRefund_info().getCreate_time());

        // The URL list and the strip are rebuilt from scratch; the tip text shows instead of the
        // strip only when there are no vouchers.
        imageUrlList = new ArrayList<>();
        voucherDragLinearView.removeItemView();
        LinkedList<DragLinearView.ImageTagElement> elemList = new LinkedList<>();
        // The loop needs getRefundVouchers to return a non-null collection, or a
        // NullPointerException is thrown.
        for (String element : orderInfo.getRefund_info().getRefundVouchers())
        {
            imageUrlList.add(element);
            elemList.add(new DragLinearView.ImageTagElement(null, element));
        }
        if (elemList.size() != 0)
        {
            voucherTipTxtView.setVisibility(View.GONE);
            voucherDragLinearView.setVisibility(View.VISIBLE);
            voucherDragLinearView.addMutilItemView(elemList, false);
        }
        else
        {
            voucherTipTxtView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes orderInfo the adapter's only item, marked as shown in a detail screen and called from
     * an activity, then has the adapter build buttons into bottomBtnLinLay with titleProgressBar.
     */
    private void addBottomView()
    {
        orderInfo.setActivityCall(true);
        orderInfo.setShowInDetail(true);
        buyerRefundOrderAdapter.getDataList().clear();
        buyerRefundOrderAdapter.getDataList().add(orderInfo);
        buyerRefundOrderAdapter.registerDataSetObserver(new OrderAdapterObserver(this));
        buyerRefundOrderAdapter.switchOrderStatus(null, titleProgressBar, null, bottomBtnLinLay);
    }

    /**
     * Over 400 ms, rotates the arrow from 0 to 180 degrees while a height value runs from 0 to
     * refundProgressReasonLinLayHeight; the update listener receives each value.
     */
    private void showRefundProgressAnim()
    {
        if (!isAniming)
        {
            isAniming = true;

            ObjectAnimator animator1 = ObjectAnimator.ofFloat(refundStatusArrowImgView, "rotation", 0, 180);
            ValueAnimator animator2 = ValueAnimator.ofInt(0, refundProgressReasonLinLayHeight);
            animator2.addUpdateListener(new AnimationHeightUpdateListener(this));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new AnimationVisibilityListener(this));
            animatorSet.setDuration(400);
            animatorSet.playTogether(animator1, animator2);
            animatorSet.start();
        }
    }

    /**
     * Reverse of the expand: the arrow turns from 180 to 360 degrees, which looks the same as 0,
     * and the height runs back down to 0.
     */
    private void hiddenRefundProgressAnim()
    {
        if (!isAniming)
        {
            isAniming = true;

            ObjectAnimator animator1 =
                ObjectAnimator.ofFloat(refundStatusArrowImgView, "rotation", 180, 360);
            ValueAnimator animator2 = ValueAnimator.ofInt(refundProgressReasonLinLayHeight, 0);
            animator2.addUpdateListener(new RefundReasonHeightListener(this));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new RefundReasonAnimListener(this));
            animatorSet.setDuration(400);
            animatorSet.playTogether(animator1, animator2);
            animatorSet.start();
        }
    }

    /**
     * A panel height of 0 means collapsed, so it expands; any other height collapses it. Nothing
     * happens while the status text is empty.
     */
    public void showRefundProgressViewClick()
    {
        if (!Util.isEmpty(orderStatusTxtView.getText().toString()))
        {
            if (refundProgressReasonLinLay.getLayoutParams().height == 0)
            {
                showRefundProgressAnim();
            }
            else
            {
                hiddenRefundProgressAnim();
            }
        }
    }

    /**
     * Two order types take their numbers from the contact lookup, cached after the first success.
     * Other orders use one number: wp_contact for master self-distribution orders, otherwise the
     * shop mobile.
     */
    public void callPhoneClick()
    {
        if (orderInfo.isWpOrderType() || orderInfo.isWpDisOrderType())
        {
            // 请求联系接口
            if(contactInfo != null){
                showContactTipDialog();
            }else {
                requestContactInfo();
            }
        }
        else
        {
            String number = null;
            if (orderInfo.isMasterSelfDistriOrderType())
            {
                number = orderInfo.getWp_contact();
            }
            else
            {
                number = orderInfo.getShop_mobile();
            }
            if (!Util.isEmpty(number))
            {
                // The dialog lists the number, then the cancel label; the listener is given the
                // number.
                String[] phoneArr = new String[] {number, CANCEL_TXT};
                DialogUtil.show(this,
                                null,
                                phoneArr,
                                true,
                                new RefundCallDialogListener(this, number));
            }
            else
            {
                ToastUtil.showCenterForBusiness(this, "卖家没有提供电话号码!");
            }
        }
    }

    /**
     * Does nothing while contactInfo is null. Two numbers, for example, give a three-entry dialog
     * (both numbers, then cancel), and the listener gets the same list.
     */
    private void showContactTipDialog()
    {
        if (contactInfo != null)
        {
            if (contactInfo.getContact() != null && contactInfo.getContact().size() != 0)
            {
                List<String> phoneList = new ArrayList<>();
                phoneList.addAll(contactInfo.getContact());
                phoneList.add(CANCEL_TXT);
                String[] phoneArr = new String[phoneList.size()];
                for (int i = 0; i < phoneList.size(); i++)
                {
                    phoneArr[i] = phoneList.get(i);
                }
                DialogUtil.show(this, null, phoneArr, true, new RefundCallListDialogListener(this, phoneList));
            }
            else
            {
                ToastUtil.showCenterForBusiness(this, "卖家没有提供电话号码!");
            }
        }
    }

    /**
     * Returns the adapter's first order as the result; with an empty adapter the screen finishes
     * without setting a result.
     */
    final void back()
    {
         if(buyerRefundOrderAdapter.getCount() != 0){
             orderInfo = buyerRefundOrderAdapter.getItem(0);
             setResult(RESULT_OK,new Intent().putExtra(EXTRA_ORDER_INFO_KEY, orderInfo));
         }
        finish();
    }

    @Override
    public void backClick(View view){
        back();
    }

    /**
     * A back-key press goes to back() and is consumed, so super.dispatchKeyEvent never sees it and
     * cannot finish the screen without the result.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            back();
            handled = true;
        }
        else
        {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

}
