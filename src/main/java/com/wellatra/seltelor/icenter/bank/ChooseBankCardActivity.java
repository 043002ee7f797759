/*
 * Lets the user pick one card from a list of bank cards passed in through the intent. The static
 * startActivity stores the ArrayList under EXTRA_BANK_CARD_LIST, and initUI reads it back before
 * wiring the views, setting the title and building the list. The adapter holds the selected
 * position, which starts at 0, and each row tap moves it and redraws the rows.
 */
package com.wellatra.seltelor.icenter.bank;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.BankCardListAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡。
 *
 */
public class ChooseBankCardActivity extends BaseActivity {
	/**
	 * Intent key shared by startActivity, which writes it, and initUI, which reads it.
	 */
	private static final String EXTRA_BANK_CARD_LIST = "bankCardList";
	private Button backBtn;
	private TextView tv_title;
	private MoreDropDownView moreBtn;
	ListView bank_list;
	List<BankCard> bankCardList;
	private boolean hasBindBankCard; // 是否有绑定银行卡。
	Button save_btn;
	BankCardListAdapter adapter;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_bankcard_choose;
	}

	@Override
	public void initUI() {
		// Without the extra, bankCardList stays null and initBankListView creates no adapter.
		if (getIntent().getSerializableExtra(EXTRA_BANK_CARD_LIST) != null) {
			bankCardList = (List<BankCard>) getIntent().getSerializableExtra(EXTRA_BANK_CARD_LIST);
		}
		initView();
		initTitleInfo();
		initBankListView();
	}

	private void initView() {
		bank_list = (ListView) this.findViewById(R.id.swipe_bank_list);
		save_btn = (Button) this.findViewById(R.id.lefedbtn);
		backBtn = (Button)findViewById(R.id.lefthomebtn);
		tv_title = (TextView)findViewById(R.id.titletxt);
		moreBtn = (MoreDropDownView) this.findViewById(R.id.more);
		// Save button clicks reach onClick because this activity is the listener.
		save_btn.setOnClickListener(this);
	}
	
	private void initTitleInfo(){
		tv_title.setText("\u9009\u62e9\u5df2\u7ed1\u5b9a\u50a8\u503c\u5361");
		moreBtn.setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化银行卡保存的listView。
	 */
	private void initBankListView() {
		// Only a non-empty list gets an adapter, with the first row pre-selected.
		if (null != bankCardList && !bankCardList.isEmpty()) {
			adapter = new BankCardListAdapter(this);
			adapter.setSelectedPosition(0);
			bank_list.setAdapter(adapter);
		}
		bank_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.setSelectedPosition(position);
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) 
	{
		int id = v.getId();
		if (id == R.id.lefedbtn) {
			
		}
	}
	
	/**
	 * The list goes in as a Serializable extra and comes back through getSerializableExtra in
	 * initUI.
	 */
	public static void startActivity(Context context, ArrayList<BankCard> list) {
		Intent intent = new Intent(context, ChooseBankCardActivity.class);
		intent.putExtra(EXTRA_BANK_CARD_LIST, list);
		context.startActivity(intent);
	}

}
