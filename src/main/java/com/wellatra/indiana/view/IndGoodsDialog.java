/*
 * A bottom dialog for choosing how many shares of a goods item to join. The constructor inflates
 * and binds the views and installs the listeners; the caller registers an OnDialogClickListener,
 * fills the dialog with setData and opens it with show. Picking a preset radio button or editing
 * the quantity stores the amount in selQuantity and calls loadData, which only asks the listener
 * to act through onSelectJoinNum. A later setData with isReLoad false writes selQuantity back into
 * the quantity view, capped at restNum. The finish button reports the typed quantity through
 * onCommitOrder, the close button reports onDialogCancel, and both dismiss the dialog.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsInfo;
import com.melnerix.library.net.bean.model.Vo.treasure.JoinNumResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DisplayUtil;
import com.wellatra.indiana.utils.ImageLoaderUtil;

import java.util.List;

public class IndGoodsDialog {
    Context context;

    CustomDialog customDialog;

    /**
     * Read from the last action item in setData. It caps the quantity input and, on a setData that
     * is not a reload, the value written back from selQuantity.
     */
    public int restNum = 0;//剩余份数

    private TextView tvPeriods;
    private TextView tvAllCount;
    private TextView tvRestCount;
    private ImageView imgInGoodsCover;
    private ImageButton btnClose;
    private TextView tvDesc;
    RadioGroup radioGroup;

    TextView tvTips, tvMoney;
    private Button btnFinish;
    QuantityView2 quantityView;
    double price = 0;
    /**
     * Money template from extInfo entry 3; its @@@ placeholder receives the formatted price.
     */
    String moneyTips = null;
    int riskCount = -1;

    public IndGoodsDialog(Context context) {
        this.context = context;
        customDialog = new CustomDialog(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_ind_goods_indiana, null);
        customDialog.setContentView(contentView);
        findViews(contentView);
        setListener();
    }

    private void findViews(View contentView) {
        tvPeriods = (TextView) contentView.findViewById(R.id.tvPeriods);
        tvAllCount = (TextView) contentView.findViewById(R.id.tvAllCount);
        tvRestCount = (TextView) contentView.findViewById(R.id.tvRestCount);
        imgInGoodsCover = (ImageView) contentView.findViewById(R.id.imgInGoodsCover);
        btnClose = (ImageButton) contentView.findViewById(R.id.btnClose);
        tvDesc = (TextView) contentView.findViewById(R.id.tvDesc);
        radioGroup = (RadioGroup) contentView.findViewById(R.id.radioGroup);
        tvTips = (TextView) contentView.findViewById(R.id.tvTips);
        tvMoney = (TextView) contentView.findViewById(R.id.tvMoney);
        btnFinish = (Button) contentView.findViewById(R.id.btnFinish);
        quantityView = (QuantityView2) contentView.findViewById(R.id.quantityView);
    }

    private void setListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The button's tag is the item index string set in setData; a tag that is not a
                // number selects 0.
                checkedButton = (RadioButton) radioGroup.findViewById(i);
                try {
                    selQuantity = Integer.parseInt(checkedButton.getTag().toString());
                } catch (NumberFormatException e) {
                    selQuantity = 0;
                }
                loadData();
            }
        });

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numStr = quantityView.getNumStr();
                if (TextUtils.isEmpty(numStr)) {
                    Toast.makeText(context,"请输入已选数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reads the typed text, not the selQuantity field, which this local hides. A
                // quantity of 0 leaves the dialog open and sends nothing.
                int selQuantity = Integer.parseInt(numStr);
                if (selQuantity == 0) {
                    return;
                }
                dismiss();
                //回调选择的购买份数
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCommitOrder(selQuantity);
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDialogCancel();
                }
                dismiss();
            }
        });

        //选择数量已经增减事件
        quantityView.setOnAddSubClickListener(new QuantityView2.OnAddSubClickListener() {
            @Override
            public boolean onAddSubClickListener(boolean addFlag) {
                return true;
            }
        });

        quantityView.setOnTextWatcherListener(new QuantityView2.OnTextWatcherListener() {

            @Override
            public void afterTextChanged(String content) {
                // Every text change copies the current number into selQuantity and asks the
                // listener to refresh, the same path as a radio selection.
                selQuantity = quantityView.getNumInt();
                loadData();
            }
        });
    }

    /**
     * 展示窗口
     */
    public void show() {
        //按屏幕宽度显示在底部
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        customDialog.show(Gravity.BOTTOM, dm.widthPixels);
    }

    public void dismiss() {
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }

    /**
     * joinNumResponse must not be null. A null action list keeps the previous buttons and restNum,
     * and a null goods model keeps the previous texts, image, price and riskCount.
     */
    public void setData(JoinNumResponse joinNumResponse, boolean isReLoad) {

        PictureInfo goodsModel = joinNumResponse.getGoods();
        List<GoodsInfo> listCounts = joinNumResponse.getActionItemList();

        if (listCounts != null) {
            radioGroup.removeAllViews();

            //遍历数据
            for (int i = 0; i < listCounts.size(); i++) {

                GoodsInfo gcInfo = listCounts.get(i);

                // Only the last item's index becomes restNum, which is also the largest number the
                // quantity view accepts. An index that does not parse gives 0.
                if (i == listCounts.size() - 1) {

                    try {
                        restNum = Integer.parseInt(gcInfo.getIndex());
                    } catch (Exception e) {
                        restNum = 0;
                    }

                    //设置输入框最多只能输入最大值
                    quantityView.setMaxCountNum(restNum);

                }
                RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(R.layout.layout_rb_ind_goods_indiana, null);
                rb.setText(gcInfo.getTitle());
                // The tag carries the item's index, which onCheckedChanged parses into
                // selQuantity.
                rb.setTag(gcInfo.getIndex());
                // An item whose subtitle is "0" is shown greyed and made unclickable; any other
                // subtitle gets a click listener.
                if(gcInfo.getSubtitle().equals("0")){
                    rb.setClickable(false);
                    rb.setTextColor(Color.parseColor("#dddddd"));
                }else{
                    rb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }

                // Each preset button is 35 dp square with 5 dp margins on every side, converted
                // with DisplayUtil.dip2px.
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(DisplayUtil.dip2px(context, 35), DisplayUtil.dip2px(context, 35));
                int margin = DisplayUtil.dip2px(context, 5);
                lp.setMargins(margin, margin, margin, margin);
                radioGroup.addView(rb, lp);
            }

        }

        if (goodsModel != null) {
            List<String> extInfo = goodsModel.getExtInfo();

            //所需份数
            goodsModel.getSegue();
            //商品名称
            String goodsName = goodsModel.getTitle();
            //商品描述
            String desc = goodsModel.getSubtitle();
            //商品封面
            String coverUrl = goodsModel.getTitleIconUrl();

            // extInfo is read by position: 0 total count, 1 remaining count, 2 period, 3 money
            // template, 4 tips, 5 price, 6 risk count. Entries 0 to 4 must exist. A missing or
            // unparsable entry 5 or 6 gives 0, because each catch takes any Exception, including
            // an out-of-range get.
            if (extInfo != null) {
                tvAllCount.setText(Html.fromHtml(extInfo.get(0)));

                tvRestCount.setText(Html.fromHtml(extInfo.get(1)));

                tvPeriods.setText(Html.fromHtml(extInfo.get(2)));

                moneyTips = extInfo.get(3);
                tvTips.setText(Html.fromHtml(extInfo.get(4)));

                try {
                    price = Double.parseDouble(extInfo.get(5));
                } catch (Exception e) {
                    price = 0;
                }

                // Example: entry 5 "12.5" gives price 12.5, formatted as 12.50, so a template
                // "Total @@@" shows "Total 12.50".
                String format = String.format("%.2f", price);
                tvMoney.setText(Html.fromHtml(moneyTips.replace("@@@","" + format)));

                try {
                    riskCount = Integer.parseInt(extInfo.get(6));
                } catch (Exception e) {
                    riskCount = 0;
                }
            }

            tvDesc.setText(Html.fromHtml(desc));

            DisplayImageOptions options;
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(DisplayUtil.dip2px(context, 3)))
                    .build();

            // The cover is cached in memory and on disk and drawn with 3 dp rounded corners.
            ImageLoaderUtil.displayImage(context, coverUrl, imgInGoodsCover, options);

        }

        // A reload sets the quantity back to 1 even when restNum is smaller. Otherwise selQuantity
        // is capped at restNum: with restNum 5, a selQuantity of 8 shows 5 and a selQuantity of 3
        // shows 3.
        if (isReLoad) {
            // 参与份数重置1
            quantityView.setNumStr("1");

        } else {

            //量大于最高值,设置为最大值
            if (selQuantity > restNum) {
                quantityView.setNumStr("" + restNum);
            } else {
                quantityView.setNumStr("" + selQuantity);
            }
        }


    }


    RadioButton checkedButton;//选中的份数按钮
    /**
     * Shared by the radio listener, the text watcher and setData; the finish button does not read
     * it.
     */
    public int selQuantity = 0;//选中的份数

    public void loadData() {

        // No data is fetched here; without a listener, a selection changes nothing beyond
        // selQuantity.
        if (onDialogClickListener != null) {
            onDialogClickListener.onSelectJoinNum();
        }
    }

    /**
     * Opens the dialog for another goods, its quantity starting again at 1: the listener fetches
     * that goods' data as in loadData.
     */
    public void singleGoodInfo(String goodsId, String shopId) {
        selQuantity = 0;
        loadData();
    }

    boolean  isCheck = false;

    OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * onSelectJoinNum follows every selection or text change. onDialogCancel runs before the close
     * button dismisses, and onCommitOrder runs after the finish button dismisses with a non-zero
     * quantity.
     */
    public interface OnDialogClickListener {
        //选择份数回调
        public void onSelectJoinNum();



        //点击取消的回调
        public void onDialogCancel();

        //回调创建订单
        public void onCommitOrder(int selQuantity);

    }

    /**
     * 设置确认按钮是否可用
     * @param isEnable
     */
    public void setComfirBtnEnble(boolean isEnable){

        if(btnFinish!=null){
            // Only clickability changes; the button's enabled state and look stay as they are.
            btnFinish.setClickable(isEnable);
        }
    }

}
