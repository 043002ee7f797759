/*
 * Shows a dialog offering two ways to add goods plus a close button, and both options lead to the
 * same name-authentication check. The dialog is created on the first showSelectAddGoodsDialog call
 * and reused afterwards. After the tip text is first laid out, a one-shot layout listener rebuilds
 * it as a span string that greys the last character and the characters of lines it judges short.
 * beforeRowCount and initTxtCount carry state between the lines of that pass.
 */
package com.wellatra.indiana.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.TextView;

import com.wellatra.indiana.icenter.settings.CheckNameAuthActivity;
import com.wellatra.indiana.library.R;

/**
 * 提供添加商品的选择对话框
 */
public class SelectAddGoodsDialog {

	/** 上下文 */
	Context context;
	
	private final String SPACE_STR="";
	
	/** 我的商品dialog */
	private Dialog selectAddGoodsDialog;
	
	/** 初始化高亮显示字符数 */
	int initTxtCount=1;
	
	/** 上一行显示字符数 */
	int beforeRowCount;
	
	public SelectAddGoodsDialog(Context context){
		this.context=context;
	}
	
	/**
	 * 显示选择dialog
	 */
	public void showSelectAddGoodsDialog(){
		if (null==selectAddGoodsDialog) {
			selectAddGoodsDialog = new Dialog(context, R.style.IAnimDialog);
			Window window = selectAddGoodsDialog.getWindow();
			window.setContentView(R.layout.dialog_select_add_product);
			    final TextView selfTipView = (TextView) window.findViewById(R.id.addGoodsSelfTxtView);
			    selfTipView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
				final String tip = context.getResources().getString(R.string.add_self_tip_txt);
				selfTipView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
					@SuppressLint("NewApi")
					@Override
					public void onGlobalLayout() {
						ViewTreeObserver observer=selfTipView.getViewTreeObserver();
						// The listener removes itself on its first pass, using the API 16 method
						// name where available, so the spans are applied once.
						if(Build.VERSION.SDK_INT>=16){
							observer.removeOnGlobalLayoutListener(this);
						}else{
							observer.removeGlobalOnLayoutListener(this);
						}
						SpannableStringBuilder style = new SpannableStringBuilder();
						style.append(tip);
						int viewWidth=selfTipView.getMeasuredWidth();
						if (selfTipView.getLayout()!=null){
							int endLinePos = selfTipView.getLayout().getLineEnd(selfTipView.getLayout().getLineCount() - 1);
							// Spans are added only when the laid-out text ends somewhere other
							// than tip's length; otherwise the plain text is set back unchanged.
							if (tip.length()!=endLinePos){
								style.setSpan(new ForegroundColorSpan(Color.parseColor("#D9D9D9")), tip.length() - 1, tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								int lineNum = selfTipView.getLayout().getLineCount();
								beforeRowCount = selfTipView.getLayout().getLineEnd(0);
								// An estimate of characters per row, the view width divided by
								// 15sp in pixels; e.g. 300 px / 30 px gives 10.
								initTxtCount = viewWidth/ViewUtils.spToPx(15, selfTipView.getContext());
								for (int i = 1; i < lineNum; i++) {
									int rowCount = selfTipView.getLayout().getLineEnd(i) - beforeRowCount;
									if(rowCount<initTxtCount){
										if (beforeRowCount >= initTxtCount) {
											beforeRowCount = Math.min(beforeRowCount + initTxtCount, selfTipView.getLayout().getLineEnd(i));
										}
										style.setSpan(new ForegroundColorSpan(Color.parseColor("#D9D9D9")), beforeRowCount, selfTipView.getLayout().getLineEnd(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									}
									beforeRowCount = selfTipView.getLayout().getLineEnd(i);
								}
							}
							selfTipView.setText(style);
						}
					}
				});
				
			window.findViewById(R.id.wholesaleRelay).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					goToAddSelfRunActivity();
				}
			});
			window.findViewById(R.id.selfRelay).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					goToAddSelfRunActivity();
				}
			});
			window.findViewById(R.id.closeImgView).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					dismissAddGoodsDialog();
				}
			});
		}
		selectAddGoodsDialog.show();
	}
	
	/**
	 * 跳转自营商品分销界面
	 */
	final void goToAddSelfRunActivity(){
		// Passes a Runnable that does nothing, so neither option runs any code of its own after
		// the check.
		CheckNameAuthActivity.startActivityCheckLoginAuth(context, new Runnable() {

			@Override
			public void run() {
			}
		});
	}
	
	/**
	 * 关闭dialog
	 */
	public void dismissAddGoodsDialog(){
		if (null!=selectAddGoodsDialog) {
			selectAddGoodsDialog.dismiss();
		}
	}
}
