/*
 * Profile settings screen that shows the cached Shop's avatar, nickname, shop key and
 * self-introduction, and sends taps to the matching edit screens. Changing the avatar runs as a
 * chain of asynchronous steps: permission grant, a source-choice dialog, a camera or gallery
 * result, cropping, an upload that returns a URL, and finally a shop edit carrying that URL. When
 * the edit succeeds, the cached Shop is updated and the views are redrawn. refreshData runs on
 * every onResume, so edits made in child screens appear on return. imagePathString, mAvatar and
 * mTimer carry state between these steps.
 */
package com.wellatra.seltelor.icenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.httpclient.UploadRestUsage;
import com.wellatra.seltelor.icenter.address.AddressManagerActivity;
import com.wellatra.seltelor.icenter.settings.NicknameActivity;
import com.wellatra.seltelor.icenter.settings.SelfIntroduceActivity;
import com.wellatra.seltelor.icenter.settings.ShopKeyActivity;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CenterSettingActivity extends PermissionBaseActivity
{

	private CircleImageView circleImageView;
	private TextView center_setting_name_result;
	private TextView center_setting_shop_key_result;
	private TextView tv_self_intro;

	/**
	 * Reply id for the shop edit that stores the new avatar URL; it is only sent after an upload
	 * succeeds.
	 */
	private final int REQ_ID_SHOP_EDIT_AVATAR = 1001;
	/**
	 * Reply id for the image upload started by uploadImage.
	 */
	private final int REQ_ID_UPLOAD_HEAD_IMG = 1003;
	/**
	 * Holds the uploaded URL between the upload reply and the edit reply, so the cached Shop is
	 * changed only once the edit succeeds.
	 */
	private String mAvatar = null;
	/**
	 * Path of the cropped file, set when the crop result arrives; the upload reply deletes this
	 * file whether the upload worked or not.
	 */
	String imagePathString;
	/**
	 * Created only while null, so a second empty crop result does not start a second timer.
	 */
	CountDownTimer mTimer = null;
	private String qrcodeUrl;

	public static void startActivity(Context from)
	{
		from.startActivity(new Intent(from, CenterSettingActivity.class));
	}

	@Override
	public int getLayoutResID()
	{
		return R.layout.center_setting_layout;
	}

	@Override
	public void initUI()
	{

		center_setting_name_result = (TextView) this
				.findViewById(R.id.center_setting_name_result);

		center_setting_shop_key_result = (TextView) this
				.findViewById(R.id.center_setting_shop_key_result);
		tv_self_intro = (TextView) this.findViewById(R.id.tv_self_intro);
		circleImageView = (CircleImageView) this
				.findViewById(R.id.center_setting_headimg);
		topLeft = (TextView) this.findViewById(R.id.common_toplayout_left);
		topTitle = (TextView) this.findViewById(R.id.common_toplayout_title);
		TextView title = (TextView) this
				.findViewById(R.id.center_setting_name_result_title);
		TextView tvIntro = (TextView) findViewById(R.id.tv_intro_label);
		TextView tvHeader = (TextView) findViewById(R.id.tv_header);

		showTopLeftArrow();
		// Enrolled users see company labels instead of personal ones, and the name row loses its
		// arrow.
		if (user.isEnroll())
		{
			topTitle.setText("公司信息");
			title.setText("公司名称");
			tvIntro.setText("公司介绍");
			tvHeader.setText("公司LOGO");
			findViewById(R.id.img_name_arrow).setVisibility(View.INVISIBLE);
		}
		else
		{
			topTitle.setText("个人信息");
		}
		topLeft.setOnClickListener(this);
		this.findViewById(R.id.center_setting_headimg_layout)
				.setOnClickListener(this);
		this.findViewById(R.id.center_setting_name_layout)
				.setOnClickListener(this);
		this.findViewById(R.id.layout_shop_key).setOnClickListener(this);
		this.findViewById(R.id.layout_introduce).setOnClickListener(this);
		this.findViewById(R.id.tv_receive_addr).setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		refreshData();
	}

	private void refreshData()
	{
		Shop shop = MdSellerApplication.getInstance().getShop();
		// With no cached Shop, the views keep whatever they showed before.
		if (shop != null)
		{
			if (!Util.isEmpty(shop.getAvatar()))
			{
				ImageLoaderUtil.display(CenterSettingActivity.this,
						shop.getAvatar(), circleImageView);
			}

			if (Util.isEmpty(shop.getNickname()))
			{
				this.center_setting_name_result
						.setText(getString(R.string.Not_Set));
			}
			else
			{
				this.center_setting_name_result.setText(shop.getNickname());
			}
			if (Util.isEmpty(shop.getShop_key()))
			{
				this.center_setting_shop_key_result
						.setText(getString(R.string.Not_Set));
			}
			else
			{
				// Once a shop key exists its arrow is hidden, matching shopKeySetting, which opens
				// the editor only while the key is empty.
				findViewById(R.id.img_shop_key_arrow).setVisibility(
						View.INVISIBLE);
				this.center_setting_shop_key_result
						.setText(shop.getShop_key());
			}
			if (Util.isEmpty(shop.getPersonal_desc())) {
				tv_self_intro.setText(getString(R.string.Not_Set));
			}else{
				tv_self_intro.setText(shop.getPersonal_desc());
			}
		}
	}

	private DialogInterface.OnClickListener headimgListener = new CenterSettingPhotoDialogListener(
			this);

	/**
	 * Only requests permission; the choice dialog opens from afterGrantCameraStorage once
	 * permission is granted.
	 */
	private void headimgSetting()
	{
		grantStorageCamera();
	}

	@Override
	protected void afterGrantCameraStorage()
	{
		super.afterGrantCameraStorage();
		// The dialog listener receives the tapped index, so reordering these items changes what
		// each index means to headimgListener.
		String[] items = new String[] {
				getString(R.string.congshoujixiangchexuanzhe),
				getString(R.string.paizhao), getString(R.string.quxiao) };
		D.show(this, getString(R.string.shezhitouxiang), items,
				headimgListener);
	}

	@Override
	public void refreshUI(int requestId, MSG msg)
	{
		super.refreshUI(requestId, msg);
		if (requestId == REQ_ID_SHOP_EDIT_AVATAR)
		{
			if (msg.getIsSuccess())
			{
				// On success the cached avatar is replaced only if a Shop is cached; failure
				// leaves it untouched.
				if (MdSellerApplication.getInstance().getShop() != null)
				{
					MdSellerApplication.getInstance().getShop()
							.setAvatar(mAvatar);
					refreshData();
				}
			}
			else
			{
				D.showError(this, "修改失败，请重试");
			}
		}
		else if (requestId == REQ_ID_UPLOAD_HEAD_IMG)
		{
			// The progress dialog opened in onActivityResult closes here, and the temporary crop
			// file is removed before the result is checked.
			dismissProgressDialog();
			File file = new File(imagePathString);
			if (file != null && file.exists())
			{
				file.delete();
			}
			if (msg.getIsSuccess())
			{
				// The reply object is treated as a list of URLs; only the first is used because a
				// single image was uploaded.
				List<String> avatarList = (List<String>) msg.getObj();
				if (avatarList != null && avatarList.size() > 0)
				{
					mAvatar = avatarList.get(0);
					Shop shop = new Shop();
					shop.setNecessary(user);
					shop.setAvatar(mAvatar);
					ShopRestUsage.edit(REQ_ID_SHOP_EDIT_AVATAR,
							this.getIdentification(),
							CenterSettingActivity.this, shop);
				}
				else
				{
					D.showError(this, "修改失败，请重试");
				}
			}
			else
			{
				D.showError(this, "修改失败，请重试");
			}
		}
	}

	private void nicknameSetting()
	{
		startActivity(new Intent(this, NicknameActivity.class));
	}

	private void shopKeySetting()
	{
		Shop shop = MdSellerApplication.getInstance().getShop();
		// The key editor opens only when a Shop is cached and has no key yet, so a key cannot be
		// changed here once set.
		if (shop != null && Util.isEmpty(shop.getShop_key()))
		{
			startActivity(new Intent(this, ShopKeyActivity.class));
		}
	}

	private void introSetting()
	{
		startActivity(new Intent(this, SelfIntroduceActivity.class));
	}

	private void gotoReceiveAddr()
	{
		AddressManagerActivity.startActivity(this);
	}

	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		int resId = view.getId();
		if (resId == R.id.common_toplayout_left)
		{
			finish();
		}
		else if (resId == R.id.center_setting_headimg_layout)
		{
			IStatistics.getInstance(this).pageStatistic(
					MdSellerApplication.getInstance().getPageName(),
					"personalhead",
					"tap");
			headimgSetting();
		}
		else if (resId == R.id.center_setting_name_layout)
		{
			IStatistics.getInstance(this).pageStatistic(
					MdSellerApplication.getInstance().getPageName(),
					"personalname",
					"tap");
			// The nickname editor opens only when enrollType is "0"; any other value ignores the
			// tap.
			if("0".equals(user.enrollType)){
				nicknameSetting();
			}
		}
		else if (resId == R.id.layout_shop_key)
		{
			shopKeySetting();
		}
		else if (resId == R.id.layout_introduce)
		{
			introSetting();
		}
		else if (resId == R.id.tv_receive_addr)
		{
			gotoReceiveAddr();
		}
	}

	/**
	 * onActivityResult matches these against the codes the camera, gallery and crop screens were
	 * started with, so the values must stay equal to those.
	 */
	private final static int REQUEST_CODE_CAMERA = 5001;// 相机的拍照请求
	private final static int REQUEST_CODE_LOCAL = 5002;
	private final static int REQUEST_CODE_CROP_IMAGE = 5003;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results fall through with no action.
		if (resultCode == RESULT_OK)
		{// 返回结果码-1表示成功
			switch (requestCode)
			{
				case REQUEST_CODE_CAMERA:
					// The camera output and crop output URIs are kept as static fields in
					// ImageUtils. Each crop writes to a file named from the current millisecond
					// time plus ".jpg".
					if (ImageUtils.imageUriFromCamera != null)
					{
						ImageUtils.cropImage(this,
								ImageUtils.imageUriFromCamera,
								System.currentTimeMillis() + ".jpg");
					}
					break;
				case REQUEST_CODE_LOCAL:
					if (data != null && data.getData() != null)
					{
						ImageUtils.cropImage(this, data.getData(),
								System.currentTimeMillis() + ".jpg");
					}
					break;
				case REQUEST_CODE_CROP_IMAGE:
					// The progress dialog opens before the crop output is checked.
					showProgressDialog();
					if (ImageUtils.cropImageUri != null)
					{
						imagePathString = (ImageUtils.cropImageUri).getPath();
						File imFile = new File(imagePathString);
						// A missing or zero-length crop file means the crop is not ready yet. A
						// timer of 12 * 1000 = 12000 ms, ticking every 1000 ms, is started with
						// that file instead of uploading now.
						if (imFile.exists() && imFile.length() > 0)
						{
							uploadImage(imagePathString);
						}
						else
						{
							if (mTimer == null)
							{
								mTimer = new ImageUploadCountDownTimer(
										CenterSettingActivity.this, 12 * 1000,
										1 * 1000, imFile);
								mTimer.start();
							}
						}
					}
					break;
                default:
                    break;
			}
		}
	}

	/**
	 * Wraps the single path in a list because the upload call takes several images; its reply
	 * comes back as REQ_ID_UPLOAD_HEAD_IMG.
	 */
	final void uploadImage(String path)
	{
		List<String> imgUrlList = new ArrayList<String>();
		imgUrlList.add(path);
		UploadRestUsage.uploadMultiImg(REQ_ID_UPLOAD_HEAD_IMG,
				this.getIdentification(), CenterSettingActivity.this,
				user.wid, imgUrlList);
	}
}
