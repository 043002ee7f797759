/*
 * Lets a buyer request a refund for one item of an order. startActivityForRequest passes the order
 * and the item, and initUI reads them back, shows the refund amount and sets up the type and
 * reason wheel dialogs and the voucher image strip. Photos picked in the album screen pass through
 * HandlPhotoTask into the strip. On save, the type, reason and amount are checked; any images are
 * uploaded first, and the refund request goes out only once the upload reply has produced a JSON
 * list of paths. The RefundInfo from the save reply is put on the item and returned as the result.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.WheelMenuAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.RefundInfo;
import com.wellatra.seltelor.entities.WheelMenuInfo;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.market.AlbumsActivity;
import com.wellatra.seltelor.market.task.HandlPhotoTask;
import com.wellatra.seltelor.utils.CommissionTextWatcher;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.SelectWheelViewDialog;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.DragLinearView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 类名称：RequestRefundActivity
 * 类描述：申请退款
 */
public class RequestRefundActivity extends BaseActivity {
	
	/** 订单信息的key */
    private static final String EXTRA_ORDER_INFO_KEY = "orderInfo";
    /** 订单商品信息的key */
    public static final String EXTRA_ORDER_DETAIL_KEY = "orderDetail";
	
	protected TextView titleTxtView;
	
	/** 
     * 退款类型 
     */
	protected TextView refundTypeTxtView;
	
	/** 
     * 退款原因
     */
	protected TextView refundReasonTxtView;
    
	/** 
     * 最多退款金额 
     */
	protected TextView mostAmountLabelTxtView;
	
	/** 
     * 退款金额
     */
	protected EditText orderBalanceEditTxt;
	
	/** 
     * 退款说明
     */
	protected EditText refundInstruTxtView;
	
	/** 
     * 凭证
     */
	protected DragLinearView voucherDragLinearView;
    
    /** 凭证上传选择图片的最大数目*/
    private final int PHOTO_MAX_COUNT = 5;
    
    /** 处理选中图片的taskId*/
    private final int HANDL_PHOTO_TASK_ID = 1001;
    /** 选择图片请求的requestCode*/
    private final int SELECTED_PHOTO_REQUEST_CODE = 101;
    
    /** 上传图片*/
    private final int UPLOAD_IMG_TASK_ID = 101;

    /** 保存申请退款请求的taskId*/
    private final int SAVE_REFUND_TASK_ID = 102;
	
    /** 订单基本信息 */
    protected OrderInfo orderInfo;
    
    /**
     * 订单商品
     */
    protected OrderDetail orderDetail;
    
    /** 退款类型选择框 */
    private SelectWheelViewDialog selectRefundTypeDialog;
    
    /** 退款原因选择框 */
    SelectWheelViewDialog selectRefundReasonDialog;
    
    /** 退款凭证 */
    private String vocherJson;
    
    /**
     * 选中的退款类型
     */
    WheelMenuInfo currRefundTypeMenu = null;
    
    /**
     * 选中的退款原因
     */
    WheelMenuInfo currRefundReasonMenu = null;
	
	/**
     * 申请退款页面入口
     * @param context
     * @param requestCode
     * @param orderInfo
     * @param orderDetail
     */
    public static void startActivityForRequest(Context context, int requestCode, 
                OrderInfo orderInfo, OrderDetail orderDetail) {
        // initUI reads both extras back under the same keys; context is cast to Activity, so it
        // must be one for the result to come back.
        Intent intent = new Intent(context, RequestRefundActivity.class);
        intent.putExtra(EXTRA_ORDER_DETAIL_KEY, orderDetail);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        ((Activity)context).startActivityForResult(intent, requestCode);
        
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> selectedImgPathList = null;
        
        if(requestCode == SELECTED_PHOTO_REQUEST_CODE) {
            if(resultCode == RESULT_OK && data != null) {
                
                // The album screen returns the picked files as a serializable list under
                // "selectedPathList".
                selectedImgPathList = (ArrayList<String>) data.getSerializableExtra("selectedPathList");
                if(selectedImgPathList != null) {
                    showProgressDialog();
                    // The progress dialog stays up until refreshUI handles HANDL_PHOTO_TASK_ID.
                    execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, selectedImgPathList));
                } else {
                    dismissProgressDialog();
                }
            }
        } 
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Both dialogs are created only when initUI had order data, so either may still be null
        // here.
        if (selectRefundTypeDialog != null) {
            selectRefundTypeDialog.dismissDialog();
        }
        
        if (selectRefundReasonDialog != null) {
            selectRefundReasonDialog.dismissDialog();
        }
    }

    @Override
	public void initUI() {
		// Both extras are needed; if either is missing the screen shows a toast and closes.
		orderInfo = (OrderInfo) getIntent().getSerializableExtra(EXTRA_ORDER_INFO_KEY);
		orderDetail = (OrderDetail) getIntent().getSerializableExtra(EXTRA_ORDER_DETAIL_KEY);
		
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		refundTypeTxtView = (TextView) findViewById(R.id.refundTypeTxtView);
		refundReasonTxtView = (TextView) findViewById(R.id.refundReasonTxtView);
		mostAmountLabelTxtView = (TextView) findViewById(R.id.mostAmountLabelTxtView);
		orderBalanceEditTxt = (EditText) findViewById(R.id.orderBalanceEditTxt);
		refundInstruTxtView = (EditText) findViewById(R.id.refundInstruTxtView);
		voucherDragLinearView = (DragLinearView) findViewById(R.id.voucherDragLinearView);
		
		findViewById(R.id.refundTypeLinLay).setOnClickListener(new RefundTypeClickListener(this));
		findViewById(R.id.refundReasonLinLay).setOnClickListener(new RefundReasonClickListener(this));
		findViewById(R.id.saveBtn).setOnClickListener(new RequestRefundSaveClickListener(this));
		
		titleTxtView.setText("申请退款");
		
		if(orderInfo != null && orderDetail != null) {
            //初始化文本相关
            initTxt();
            
            //初始化弹出列表
            initWheelDialog();
            
            //初始化DragLinearView控件
            initDragLinearView();
            
		} else {
			ToastUtil.showCenter(this, "订单数据为空");
			finish();
		}
	}
	
	@Override
	public void refreshUI(int taskKey, MSG msg) {
		super.refreshUI(taskKey, msg);
		
		// Replies are told apart by task id: photo processing, image upload, and the refund
		// request itself.
		if(taskKey == HANDL_PHOTO_TASK_ID) {
            if(msg.getIsSuccess()) {
                List<String> imgPathList = (List<String>) msg.getObj();
                // The processed paths are appended to the images already in the strip.
                addVoucherImg(imgPathList);
            }
            
            dismissProgressDialog();
        } else if(taskKey == UPLOAD_IMG_TASK_ID) {
            if(msg.getIsSuccess()) {
                List<String> uploadImgPathList = (List<String>) msg.getObj();
                if(uploadImgPathList != null && uploadImgPathList.size() != 0) {
                    Gson gson = new Gson();
                    try {
                        // Stores the uploaded paths as a JSON array; requestSave clears it before
                        // uploading, so a failed upload leaves it empty.
                        vocherJson = gson.toJson(uploadImgPathList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            
            // The progress dialog is kept open on success because requestRefund follows; it is
            // closed only on failure.
            if(!Util.isEmpty(vocherJson)) {
                requestRefund();
            } else {
                ToastUtil.showCenter(this, "图片上传失败");
                dismissProgressDialog();
            }
        } else if(taskKey == SAVE_REFUND_TASK_ID) {
			if(msg.getIsSuccess()) {
                ToastUtil.showCenterForBusiness(this, "申请成功");
                // The reply's RefundInfo is attached to the item, which is returned under the
                // orderDetail key.
                RefundInfo refundInfo = (RefundInfo) msg.getObj();
                orderDetail.setRefund_info(refundInfo);
                setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ORDER_DETAIL_KEY, orderDetail));
                finish();
			}
			// Closed whether or not the request succeeded; the screen stays open on failure.
			dismissProgressDialog();
		}
	}
	
	/**
     * 初始化文本相关
     */
    private void initTxt() {
        
        //最多退款金额
    	String maxPriceStr = MathUtil.with2DECStr(orderDetail.getRefundBalanceFloat() + "");
		// The label reads "(最多" plus the formatted amount and ")", with ",含运费" inserted before the
		// bracket when the refund freight is above zero.
		String showTxt = "(最多" + maxPriceStr;
        if (orderDetail.getRefundFreight() > 0) {
        	showTxt += ",含运费";
		}
        showTxt += ")"; 
        mostAmountLabelTxtView.setText(showTxt);
        
        //初始化输入最多退款金额
        orderBalanceEditTxt.setText(maxPriceStr);
        // Unshipped orders can only be refunded in full, so the amount is locked at the maximum;
        // otherwise the cursor is put at the end for editing.
        if(orderInfo.isUnShippedStatus()) {
            InputMethodUtil.hiddenSoftInput(this, orderBalanceEditTxt);
            orderBalanceEditTxt.setFocusable(false);
            orderBalanceEditTxt.setFocusableInTouchMode(false);
        } else {
            orderBalanceEditTxt.setSelection(orderBalanceEditTxt.length());
        }
        // The watcher is added after the initial text is set, so filling in the maximum does not
        // go through it.
        orderBalanceEditTxt.addTextChangedListener(new CommissionTextWatcher(orderBalanceEditTxt, 2.1474836E09F, null));
    }
    
    /**
     * 获取该笔订单允许退款的最高限额
     * @return
     */
    private float getMaxRefundPrice() {
    	float maxBalance = orderDetail.getSubTotalFloat();    	
    	float freight = 0f;
    	
    	if(!orderInfo.isShippedStatus() && !orderInfo.isWithoutLogisticsStatus()) 
    		freight = orderInfo.getOrderFreightBalanceFloat();
    	
    	boolean isLastGoods = false;
    	if(orderInfo.getOrder_details() != null) {
    		if(orderInfo.getOrder_details().size() > 1) {
    			for (OrderDetail temp : orderInfo.getOrder_details()) {
					if(
							(
								orderDetail.isGoodsIdEmpty() ? (!Util.isEmpty(orderDetail.getWp_goods_id()) && orderDetail.getWp_goods_id().equals(temp.getWp_goods_id())) : (!Util.isEmpty(orderDetail.getGoods_id()) && orderDetail.getGoods_id().equals(temp.getGoods_id()))
							) 
							) {
						continue;
					}
					
					if(temp.getRefund_info() == null) {
						isLastGoods = true;
						break;
					}
					if(
							"0".equals(temp.getRefund_info().getRefund_status()) 
							|| "1".equals(temp.getRefund_info().getRefund_status()) 
							|| "2".equals(temp.getRefund_info().getRefund_status()) 
							|| "3".equals(temp.getRefund_info().getRefund_status())) {
						continue;
					} else if("4".equals(temp.getRefund_info().getRefund_status())) {
						isLastGoods = true;
						break;
					} else if("5".equals(temp.getRefund_info().getRefund_status())) {
						isLastGoods = true;
						break;
					} else if("6".equals(temp.getRefund_info().getRefund_status())) {
						isLastGoods = true;
						break;
					} else if("7".equals(temp.getRefund_info().getRefund_status())) {
						continue;
					}
				}

    			if(isLastGoods) {
    				maxBalance = maxBalance - orderDetail.getGoodsCouponBalanceFloat();
    			} else {
    				maxBalance = maxBalance + freight - orderDetail.getGoodsCouponBalanceFloat();
    			}
    		} else {
    			maxBalance = maxBalance + freight - orderDetail.getGoodsCouponBalanceFloat();
    		}
    		
    	} 
    	return maxBalance;
    }
    
    /**
     * Codes "0" and "1" are what requestRefund sends as the refund type.
     */
    WheelMenuInfo REFUND_ONLY = new WheelMenuInfo("0", "仅退款"); 
    private WheelMenuInfo RETURN_REFUND = new WheelMenuInfo("1", "退货退款"); 
    private WheelMenuInfo[] DEFAULT_REFUND_TYPE = new WheelMenuInfo[]{REFUND_ONLY, RETURN_REFUND};
    
    /**
     * 初始化弹出列表
     */
    private void initWheelDialog() {
        //弹出列表相关
    	selectRefundTypeDialog = new SelectWheelViewDialog(this);
    	selectRefundReasonDialog = new SelectWheelViewDialog(this);
        
        selectRefundTypeDialog.setOnSelectWheelListener(new RefundTypeSelectListener(this));
        selectRefundReasonDialog.setOnSelectWheelListener(new RefundReasonSelectListener(this));
        
        // Unshipped orders get only the refund-only type and the pre-shipment reasons, and the
        // type listener's ok is called with position 0 as if the user had picked it.
        if(orderInfo.isUnShippedStatus()) {
        	WheelMenuAdapter adapter = new WheelMenuAdapter(Arrays.asList(new WheelMenuInfo[]{REFUND_ONLY}));
        	selectRefundTypeDialog.setWheelAdapter(adapter);
        	selectRefundReasonDialog.setWheelAdapter(new WheelMenuAdapter(Arrays.asList(VKConstants.BEFORE_SHIPMENT_REFUND_REASON)));
        	selectRefundTypeDialog.getOnSelectWheelListener().ok(adapter, 0, REFUND_ONLY.getName());
		} else {
	        selectRefundTypeDialog.setWheelAdapter(new WheelMenuAdapter(Arrays.asList(DEFAULT_REFUND_TYPE)));
	        selectRefundReasonDialog.setWheelAdapter(new WheelMenuAdapter(new ArrayList(Arrays.asList(VKConstants.AFTER_SHIPMENT_REFUND_REASON))));
		}
    }
    
    /**
     * 初始化DragLinearView控件
     */
    private void initDragLinearView() {
        // The delete icon resource is set here too, so the strip needs no other setup before
        // images are added.
        voucherDragLinearView.setOnAddClickListener(new ImageAddClickListener(this));
        voucherDragLinearView.setOnItemViewListener(new RequestRefundImageItemListener(this));
        voucherDragLinearView.setDelImgResId(R.drawable.icon_del_gray);
    }
    
	/***
     * 添加图片进图片容器DragLinearView中
     * @param imgPathList
     */
    private void addVoucherImg(List<String> imgPathList) {
        if(imgPathList != null) {
            LinkedList<DragLinearView.ImageTagElement> imgElementList = new LinkedList<DragLinearView.ImageTagElement>();
            
            for (String path : imgPathList) {
                // Each image element carries only its local path; the first argument is left null.
                imgElementList.add(new DragLinearView.ImageTagElement(null, path));
            }
            voucherDragLinearView.addMutilItemView(imgElementList);
        }
        
    }
    
    /***
     * 启动图片选择界面
     */
    final void startSelectImageActivity() {
        // This is the number of images already in the strip, not the slots left; with 3 images the
        // album gets 3 and the cap of 5, and at 5 only a toast is shown.
        int leftSeat = voucherDragLinearView.getItemCount();
        if(leftSeat >= PHOTO_MAX_COUNT) {
            ToastUtil.showCenterForBusiness(this, "最多选择 " + PHOTO_MAX_COUNT + " 张");
        } else {
            AlbumsActivity.startActivityForResult(this, SELECTED_PHOTO_REQUEST_CODE, 
                    leftSeat, PHOTO_MAX_COUNT);
        }
    }
    
    /**
     * 获取的图片列表
     * @return
     */
    private List<String> getImgPathList() {
        List<View> viewList = voucherDragLinearView.getItemViewList();
        List<String> imgPathList = new ArrayList<String>();
        
        for (View view : viewList) {
            // Paths are read from each item view's tag, and views without a tag are skipped.
            if(!Util.isEmpty(view.getTag())) {
                imgPathList.add(view.getTag().toString());
            }
        }
        return imgPathList;
    }
    
    /***
     * 保存：有凭证图片时先上传图片，再请求申请退款
     */
    private void requestSave() {
        // Shown here and closed in refreshUI once the upload or refund reply arrives.
        showProgressDialog();
        
        List<String> imgPathList = getImgPathList();
        // Without images the request is sent straight away with the current vocherJson.
        if(imgPathList == null || imgPathList.size() == 0) {
            requestRefund();
        } else {
            // Cleared so refreshUI can tell whether this upload produced a voucher list.
            vocherJson = null;
            GoodsRestUsage.uploadProductImg(UPLOAD_IMG_TASK_ID, this.getIdentification(), 
                    this, imgPathList);
        }
    }
    
    /***
     * 请求申请退款
     */
    private void requestRefund() {
    	String wpGoodsId;
		String wpSkuId;
		// When the item has no goods id, the wp goods and sku ids are sent in its place.
		if (orderDetail.isGoodsIdEmpty()) {
			wpGoodsId = orderDetail.getWp_goods_id();
			wpSkuId = orderDetail.getWp_sku_id();
		} else {
			wpGoodsId = orderDetail.getGoods_id();
			wpSkuId = orderDetail.getSku_id();
		}
		
        // Sends the type's code but the reason's name, and the amount exactly as typed; saveClick
        // has already checked that both menus are chosen.
        OrderRestUsage.orderBuyerRefund(SAVE_REFUND_TASK_ID, this.getIdentification(), this, 
                orderInfo.getOrder_no(), orderInfo.getShop_id(), wpGoodsId, 
                wpSkuId, orderDetail.getGoods_type(), currRefundTypeMenu.getCode(), 
                currRefundReasonMenu.getName(), orderBalanceEditTxt.getText().toString(), refundInstruTxtView.getText().toString(), vocherJson);
    }
    
    /**
     * 退款类型点击事件
     */
    public void selectRefundTypeClick() {
    	selectRefundTypeDialog.showDialog();
    }
    
    /**
     * 退款原因点击事件
     */
    public void selectRefundReasonClick() {
    	selectRefundReasonDialog.showDialog();
    }
    
    /**
     * 保存点击事件
     */
    public void saveClick() {
    	// The type is checked first, then the reason, then the amount; the first failure shows its
    	// toast and stops.
    	if(currRefundTypeMenu == null) {
    		ToastUtil.showCenterForBusiness(this, "请选择退款类型");
    		return;
    	}
    	
    	if(currRefundReasonMenu == null) {
    		ToastUtil.showCenterForBusiness(this, "请选择退款原因");
    		return;
    	}
    	
    	float balance = 0.0f;
    	
    	// Text that does not parse, such as "" or ".", leaves balance at 0 and is rejected below.
    	try {
        	balance = Float.parseFloat(orderBalanceEditTxt.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	if(balance <= 0) {
    		ToastUtil.showCenterForBusiness(this, "请输入合理的退款金额");
    		return;
    	}
    	
        // requestSave decides whether images must be uploaded before the refund request.
        requestSave();

    }
    
	@Override
	public int getLayoutResID() {
		return R.layout.activity_request_refund;
	}

}
