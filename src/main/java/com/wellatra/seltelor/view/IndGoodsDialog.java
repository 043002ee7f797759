/*
 * Bottom-anchored dialog for choosing a quantity to join with. The constructor inflates the
 * content into a CustomDialog and wires listeners; setData then fills the texts, preset-quantity
 * radio buttons, price and limits from a JoinNumResponse. Quantity changes from the preset
 * buttons, the QuantityView2 add/subtract controls or typing all rewrite the money text by
 * substituting quantity times price into the moneyTips template. Finish reports the quantity
 * through onCommitOrder, close reports onDialogCancel, and loadData only forwards to
 * onSelectJoinNum.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.Vo.treasure.GoodsInfo;
import com.seltelor.library.net.bean.model.Vo.treasure.JoinNumResponse;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.DisplayUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ToastUtil;

import java.util.List;

public class IndGoodsDialog {

	Context context;
	CustomDialog customDialog;
	private ImageView imgInGoodsCover;
	private TextView tvDesc, tvAllCount, tvRestCount, tvPeriods, tvPartyCount;
	TextView tvTips, tvMoney;
	private ImageButton btnAdd, btnSubtract, btnClose;
	private Button btnFinish;
	RadioGroup radioGroup;
	/**
	 * Upper bound for the quantity, taken in setData from the last action item's index; typed
	 * values above it are clamped.
	 */
	public int restNum = 0;
	double price = 0;
	/**
	 * HTML template whose "@@@" is replaced by the amount; it is null until setData receives
	 * extInfo, so the quantity listeners depend on setData having run first.
	 */
	String moneyTips = null;
	QuantityView2 quantityView;
	/**
	 * -1 means setData has not read a limit; a parse failure sets it to 0.
	 */
	int riskCount = -1;
	public int selQuantity = 0;
	/**
	 * The preset radio button last clicked, tracked by hand for toggling.
	 */
	RadioButton checkedButton;
	boolean isCheck = false;

	public IndGoodsDialog(Context context) {
		this.context = context;
		customDialog = new CustomDialog(context);
		View view = LayoutInflater.from(context).inflate(
				2130903701, null);
		customDialog.setContentView(view);
		findViews(view);
		setListener();
	}

	private void findViews(View view) {

		tvPeriods = (TextView) view.findViewById(R.id.tv_period);
		tvAllCount = (TextView) view.findViewById(R.id.tv_all_count);
		tvRestCount = (TextView) view.findViewById(R.id.tv_rest_count);
		imgInGoodsCover = (ImageView) view
				.findViewById(R.id.img_in_goods_cover);
		btnClose = (ImageButton) view.findViewById(R.id.btn_close);
		tvDesc = (TextView) view.findViewById(R.id.tv_desc);
		radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);
		tvTips = (TextView) view.findViewById(R.id.tv_tips);

		tvMoney = (TextView) view.findViewById(R.id.tv_money);
		btnFinish = (Button) view.findViewById(R.id.btn_finish);
		quantityView = (QuantityView2) view.findViewById(R.id.quantityView);
	}

	private void setListener() {
		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
			}
		});

		btnFinish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (riskCount != -1) {
					// Example with riskCount 5: selQuantity 30 passes because 30 <= 60, while 70
					// fails both tests, shows the toast, resets the field to 5 and keeps the
					// dialog open.
					if (!(selQuantity <= riskCount || selQuantity <= riskCount * 12)) {
						ToastUtil.showToast("本次最多购买" + riskCount + "份，请重新选择");
						quantityView.setNumStr("" + riskCount);
						return;
					}
				}

				// The dialog closes before the listener runs, and the committed value is read from
				// quantityView, not from selQuantity.
				dismiss();
				if (onDialogClickListener != null) {
					onDialogClickListener
							.onCommitOrder(quantityView.getQuantity());
				}
			}
		});

		btnClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (onDialogClickListener != null) {
					onDialogClickListener.onDialogCancel();
				}
			}
		});

		quantityView.setOnAddSubClickListener(new QuantityView2.OnAddSubClickListener() {

			@Override
			public void onSubtractClick(View v, int quantity) {

				// The new quantity from the callback is written back before recomputing; the
				// amount is unformatted, so 3 at price 1 shows "3.0".
				quantityView.setNumStr("" + quantity);

				int quan = quantityView.getQuantity();

				/**
				 * 一月一期。四月一期的，按月计算，十二个月一期的 按年计算
				 * */
				tvMoney.setText(Html.fromHtml(moneyTips.replace("@@@", ""
						+ quan * price)));
			}

			@Override
			public void onAddClick(View v, int quantity) {
				quantityView.setNumStr("" + quantity);

				int quan = quantityView.getQuantity();

				/**
				 * 一月一期。四月一期的，按月计算，十二个月一期的 按年计算
				 * */

				tvMoney.setText(Html.fromHtml(moneyTips.replace("@@@", ""
						+ quan * price)));
			}
		});
		quantityView.setOnTextWatcherListener(new QuantityView2.OnTextWatcherListener() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				if (s == null) {
					return;
				}

				int quan = 0;
				// Empty text counts as 0. Example: with restNum 8, a typed 12 is clamped to 8 with
				// a toast.
				quan = TextUtils.isEmpty(s.toString()) ? 0 : Integer.parseInt(s
						.toString());

				if (quan > restNum) {
					quan = restNum;
					ToastUtil.showToast("其它人也在参与该宝次，最多拥有" + restNum + "个汇币");
					quantityView.setNumStr(quan + "");
				}

				tvMoney.setText(Html.fromHtml(moneyTips.replace("@@@", ""
						+ quan * price)));
			}
		});
	}

	public void show() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		customDialog.show(Gravity.BOTTOM, width);
	}

	public void dismiss() {
		if (customDialog != null) {
			customDialog.dismiss();
		}
	}

	public void setData(JoinNumResponse response, boolean isInit) {
		PictureInfo goods = response.getGoods();
		List<GoodsInfo> actionItemList = response.getActionItemList();
		// A null list keeps the previous buttons; otherwise they are rebuilt from scratch.
		if (actionItemList != null) {
			radioGroup.removeAllViews();
			for (int i = 0; i < actionItemList.size(); i++) {
				GoodsInfo info = actionItemList.get(i);
				
				// Only the last item's index sets the maximum; an unparsable index makes it 0.
				if(i == actionItemList.size()-1){
					try {
						restNum = Integer.parseInt(info.getIndex());
					} catch (Exception e) {
						restNum = 0;
					}
					quantityView.setMaxCountNum(restNum);
				}

				RadioButton radioButton = (RadioButton) LayoutInflater.from(
						context).inflate(2130903984,
						null);
				radioButton.setText(info.getTitle());
				// The tag holds the item's index string, which a click copies into the quantity
				// field.
				radioButton.setTag(info.getIndex());
				// Subtitle "0" disables clicks on the button and greys its text.
				if (info.getSubtitle().equals("0")) {
					radioButton.setClickable(false);
					radioButton.setTextColor(Color.parseColor("#dddddd"));
				} else {
					radioButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View view) {
							RadioButton radioButton = (RadioButton) view;
							// On the first click the tracked button is the clicked one, so that
							// button is toggled; later clicks toggle the previously tracked button
							// and then record the new one.
							if (checkedButton == null) {
								checkedButton = radioButton;
							}
							if (checkedButton != null) {
								checkedButton.toggle();
								checkedButton.invalidate();
							}
							checkedButton = radioButton;
							isCheck = radioButton.isChecked();
							quantityView
									.setNumStr(radioButton.getTag().toString());
						}
					});
				}
				// Each button is a 35dp square with 5dp margins.
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
						DisplayUtil.dip2px(context, 35),
						DisplayUtil.dip2px(context, 35));
				int dimen5 = DisplayUtil.dip2px(context, 5);
				params.setMargins(dimen5, dimen5, dimen5, dimen5);
				radioGroup.addView(radioButton, params);
			}
		}

		if (goods != null) {
			List<String> extInfo = goods.getExtInfo();
			String segue = goods.getSegue();
			String title = goods.getTitle();
			String subtitle = goods.getSubtitle();
			String titleIconUrl = goods.getTitleIconUrl();
			// Needs at least seven entries in fixed positions: texts for tvAllCount, tvRestCount
			// and tvPeriods, then the money template, the tips text, the price and the purchase
			// limit.
			if(extInfo != null){
				tvAllCount.setText(Html.fromHtml(extInfo.get(0)));
				tvRestCount.setText(Html.fromHtml(extInfo.get(1)));
				tvPeriods.setText(Html.fromHtml(extInfo.get(2)));
				moneyTips = extInfo.get(3);
				tvTips.setText(Html.fromHtml(extInfo.get(4)));
				try {
					price = Double.parseDouble(extInfo.get(5));
				} catch (Exception e) {
					price = 0.0f;
				}
				
				// The first amount shown is the unit price with two decimals, e.g. 1 becomes
				// "1.00", unlike the unformatted totals shown after quantity changes.
				String moneyStr = String.format("%.2f", price);
				tvMoney.setText(Html.fromHtml(moneyTips.replace("@@@", ""+ moneyStr)));
				
				try {
					riskCount = Integer.parseInt(extInfo.get(6));
				} catch (Exception e) {
					riskCount = 0;
				}
			}
			tvDesc.setText(Html.fromHtml(subtitle));

			com.nostra13.universalimageloader.core.DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(DisplayUtil.dip2px(context, 3)))
					.build();

			ImageLoaderUtil.displayImage(context, titleIconUrl,
					imgInGoodsCover, options);
		}

		// On first load the quantity starts at 1; otherwise the previous selection is restored,
		// capped at restNum.
		if (isInit) {
			quantityView.setNumStr("1");
		} else {
			if (selQuantity > restNum) {
				quantityView.setNumStr(restNum + "");
			} else {
				quantityView.setNumStr(selQuantity + "");
			}
		}

	}

	public void loadData() {
		// Nothing happens without a listener.
		if (onDialogClickListener != null) {
			onDialogClickListener.onSelectJoinNum();
		}
	}

	OnDialogClickListener onDialogClickListener;

	public void setOnDialogClickListener(
			OnDialogClickListener onDialogClickListener) {
		this.onDialogClickListener = onDialogClickListener;
	}

	public interface OnDialogClickListener {

		 void onSelectJoinNum();

		 void onCommitOrder(int quantity);
		 
		 void onDialogCancel();

	}
}
