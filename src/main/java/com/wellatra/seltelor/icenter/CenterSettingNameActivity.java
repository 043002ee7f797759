/*
 * Edits the shop title. The field is prefilled from the cached Shop, and save sends a Shop with
 * only its title set through ShopRestUsage.edit. A successful reply copies the field's text into
 * the cached Shop's title and shows a confirmation dialog whose listener comes from
 * CenterSettingNameDialogListener.
 */
package com.wellatra.seltelor.icenter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;

public class CenterSettingNameActivity extends BaseActivity
{
	EditText name;

	private final int REQ_ID_EDIT_NAME = 1000;

	/**
	 * Needs name to be bound first, which is why initUI calls this after findViewById. append
	 * leaves the cursor after the prefilled title.
	 */
	void afterViews()
	{
		showTopLeftArrow();
		topTitle.setText(getString(R.string.dianpumincheng));
		if (MdSellerApplication.getInstance().getShop() != null
				&& !Util.isEmpty(MdSellerApplication.getInstance().getShop()
						.getTitle()))
		{
			name.append(MdSellerApplication.getInstance().getShop().getTitle());
		}
	}

	void save()
	{
		String nameString = name.getText().toString();
		// An empty title is rejected locally and no request is sent.
		if (Util.isEmpty(nameString))
		{
			D.showError(this, getString(R.string.minchenbukeyiweikong));
		}
		else
		{
			Shop shop = new Shop();
			shop.setTitle(nameString);
			ShopRestUsage.edit(REQ_ID_EDIT_NAME, this.getIdentification(),
					CenterSettingNameActivity.this, shop);
		}
	}

	@Override
	public void refreshUI(int requestId, MSG msg)
	{
		super.refreshUI(requestId, msg);
		// The title is read again from the field at reply time, so text typed while the request
		// was pending is what gets cached.
		if (msg.getIsSuccess())
		{
			MdSellerApplication.getInstance().getShop()
					.setTitle(name.getText().toString());
			D.show(CenterSettingNameActivity.this,
					getString(R.string.chenggong), getString(R.string.yibaocun),
					onClickListener);
		}
	}

	/**
	 * Built when the activity is constructed and reused for every confirmation dialog.
	 */
	private DialogInterface.OnClickListener onClickListener = new CenterSettingNameDialogListener(
			this);

	void close()
	{
		this.finish();
	}

	@Override
	public void initUI()
	{
		name = (EditText) this.findViewById(R.id.centersettingname_edit);
		afterViews();
		this.findViewById(R.id.centersettingname_save).setOnClickListener(this);
		this.findViewById(R.id.common_toplayout_left).setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		int resId = view.getId();
		if (resId == R.id.centersettingname_save)
		{
			save();
		}
		else if (resId == R.id.common_toplayout_left)
		{
			close();
		}
	}

	@Override
	public int getLayoutResID()
	{
		return R.layout.centersetting_name_layout;
	}
}
