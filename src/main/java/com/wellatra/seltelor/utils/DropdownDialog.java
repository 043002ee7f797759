/*
 * A confirmation dialog for agreeing to a buyer's return-and-refund request. The caller sets a
 * listener and a list of String[] entries before showing it; onCreate then builds the views once
 * from that list and stretches the window to the screen width. The cancel button, the OK button
 * and the back key each report a type code and curIndex to the listener, then dismiss the dialog.
 * There is no callback when no listener is set.
 */
package com.wellatra.seltelor.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.SimpleStringAdapter;

import java.util.ArrayList;

/**
 *  弹窗（退货退款）
 */
public class DropdownDialog extends Dialog implements  View.OnClickListener{
	
	/**
	 * Receives type 0 for cancel or back and 1 for OK, always together with curIndex.
	 */
	private onBtnClick listener = null;
	
	Context context = null;
	
	private TextView tvTips=null;	     // 提示
	private TextView tvComment=null;	 // 评论
	private SimpleStringAdapter adapter=null; // 下拉列表适配器
	
	TextView dropDown=null; // 选项
	private TextView namePhoneTxtView=null;
	ListView lvDropdown=null;
	ArrayList<String[]> data=null;
	/**
	 * Index of the chosen entry. It starts at 0, so the first entry is reported unless other code
	 * changes it.
	 */
	int curIndex=0;

	private TextView btn_cancel=null;	// 取消按钮
	private TextView btn_ok=null;		// 确定按钮
	
	public interface onBtnClick {
		public void onClick(int type, int index);
	}
	
	/**
	 * Disabling outside-touch and back cancellation stops the dialog from closing silently. Back
	 * is instead routed through onKeyDown so the listener still hears about it.
	 */
	public DropdownDialog(Context context, int theme) {
		super(context, theme);
		this.setCanceledOnTouchOutside(false);// 点击外部区域不关闭
		this.setCancelable(false);// 按返回键不取消
		this.context = context;
	}

	public DropdownDialog(Context context) {
		this(context, R.style.dialog_dist_mgr_add_goods);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_dropdown);

		initView();
		initWindow();
	}
	
	public DropdownDialog setListener(onBtnClick listener) {
		this.listener = listener;
		return this;
	}
	
	/**
	 * Must be called before the dialog is first shown. initDropDown reads data only once, during
	 * onCreate, so later calls have no effect on the views.
	 */
	public DropdownDialog setData(ArrayList<String[]> data) {
		this.data = data;
		
		return this;
	}
	
	private void initWindow(){
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// For example, on a 1080-pixel-wide display the dialog is 1080 pixels wide.
		lp.width = d.widthPixels; // 宽度为屏幕宽度
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}

	private void initView(){
		
		// tvTips and tvComment must be bound before initDropDown, because every branch there
		// writes to them.
		this.tvTips=(TextView) findViewById(R.id.tvTips);
		this.tvComment=(TextView) findViewById(R.id.tvComment);

		initDropDown();
		initButton();
	}

	private void initDropDown()
	{
		this.dropDown=(TextView) findViewById(R.id.dropDown);
		this.namePhoneTxtView=(TextView) findViewById(R.id.namePhoneTxtView);
		this.lvDropdown=(ListView) findViewById(R.id.lvDropdown);
		// A null or empty list turns the dialog into a plain yes/no confirmation with an
		// explanatory note. It returns early, so no adapter or item listener is installed.
		if(data==null || data.size()==0) {
			tvTips.setText("确认同意买家退货退款吗？");
			tvTips.setTextSize(20);
			dropDown.setBackgroundResource(R.drawable.border_grey_only_top_padding);
			dropDown.setPadding(0, Util.dpToPx(context.getResources(), 43), 0, Util.dpToPx(context.getResources(), 10));
			dropDown.setSingleLine(false);
			dropDown.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			dropDown.setText("现在通过示例商城网页版(pc.shop.example) 即可预设退货的收货地址，操作更方便。");
			tvComment.setVisibility(View.GONE);
			return;
		}
		// Each entry is expected to hold at least two strings. Element 0 is shown as the main text
		// and element 1 as the second line or suffix.
		String[] item = data.get(0);
		if(data.size()==1)
		{
			dropDown.setBackgroundResource(R.drawable.border_grey_only_top_padding);
			dropDown.setPadding(0, Util.dpToPx(context.getResources(), 20), 0, Util.dpToPx(context.getResources(), 10));
			dropDown.setEllipsize(TextUtils.TruncateAt.END);
			dropDown.setSingleLine(true);
			dropDown.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

			dropDown.setText(item[0]);
			namePhoneTxtView.setVisibility(View.VISIBLE);
			namePhoneTxtView.setText(item[1]);
		} else {
			// With two or more entries, the field shows the first entry's two strings joined by a
			// space, on one ellipsized line styled as a spinner. Tapping it is handed to
			// DropdownToggleClickListener.
			dropDown.setText(item[0] + " " + item[1]);
			dropDown.setSingleLine(true);
			dropDown.setLines(1);
			dropDown.setEllipsize(android.text.TextUtils.TruncateAt.END);
			dropDown.setBackgroundResource(R.drawable.spinner_normal);
			dropDown.setPadding(Util.dpToPx(context.getResources(), 7), Util.dpToPx(context.getResources(), 10), Util.dpToPx(context.getResources(), 16), Util.dpToPx(context.getResources(), 10));
			dropDown.setOnClickListener(new DropdownToggleClickListener(this));
		}
		tvTips.setText("同意退货后，买家将按以下地址进行退货，请再次确认~");
		tvTips.setTextSize(18);
		tvComment.setVisibility(View.VISIBLE);
		
		adapter=new SimpleStringAdapter(context);
		adapter.setList(data);
		lvDropdown.setAdapter(adapter);
		lvDropdown.setOnItemClickListener(new DropdownItemClickListener(this));
	}
	
	private void initButton() {
		this.btn_cancel=(TextView) findViewById(R.id.btn_cancel);
		this.btn_ok=(TextView) findViewById(R.id.btn_ok);
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回键等同于取消
			if (null != listener) {
				// Back behaves exactly like the cancel button. Returning true consumes the key so
				// the default handling does not run as well.
				this.listener.onClick(0, curIndex);
			}
			dismissDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_cancel:// 取消按钮，点击时退出DIALOG
				if (null != listener) {
					this.listener.onClick(0, curIndex);
				}
				dismissDialog();
				break;
			case R.id.btn_ok:// 确定按钮
				if (null != listener) {
					this.listener.onClick(1, curIndex);
				}
				dismissDialog();
				break;
		}
	}

	private void dismissDialog() {
		this.dismiss();
	}
}
