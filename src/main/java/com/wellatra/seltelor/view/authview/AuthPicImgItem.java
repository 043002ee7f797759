/*
 * An image form field that shows a sample picture and a tappable slot for the user's picture.
 * Tapping the slot calls IPicImgListener.onPick. The host is expected to pick an image and pass
 * its file path back through setPicImgPath, which stores the path and shows a scaled,
 * centre-cropped copy. The stored path is what getData submits and what verifyContent checks.
 */
package com.wellatra.seltelor.view.authview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.BaseAuthField;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * @describe:图片提交字段
 */

public class AuthPicImgItem extends BaseAuthField implements View.OnClickListener{

	public static final int TYPE_IMG = 2;
	private TextView mTvTitle;
	private ImageView mImgSample;
	private ImageView mImgPic;
	private IPicImgListener mPicImgListener;
	private String mPicPath;

	public AuthPicImgItem(Context context, boolean isRequired) {
		//设置基础view样式 不要在此之前使用findViewById
		super(context, isRequired);
	}

	@Override
	protected void init() {//注意：在此之前，不要使用
		super.init();
		mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
		mImgSample = (ImageView) mView.findViewById(R.id.img_sample);
		mImgPic = (ImageView) mView.findViewById(R.id.img_pic);
		mImgPic.setOnClickListener(this);
	}

	public void setPicImgListener(IPicImgListener picImgListener) {
		mPicImgListener = picImgListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_pic:
				if (mPicImgListener != null) {
					// With no listener set, tapping the image does nothing.
					mPicImgListener.onPick(this);
				}
				break;
			default:
				break;
		}
	}

	public void setPicImgPath(String imgPath) {
		// The path is stored before the file check, so a path to a missing file still counts as
		// filled but shows no image.
		mPicPath = imgPath;
		if (!TextUtils.isEmpty(imgPath)) {
			File imgFile = new File(imgPath);
			if (imgFile.exists()) {
				Bitmap mContentBitmap = BitmapFactory.decodeFile(imgPath);
				// Scales to the ImageView's current size; the view must already be laid out for
				// these sizes to be non-zero.
				Bitmap bp = ImageUtils.getScaleWithCutCenterBitmap(mContentBitmap, mImgPic.getWidth(), mImgPic.getHeight(), null);
				mImgPic.setImageBitmap(bp);
			}
		}
	}

	@Override
	public Map<String, String> getData() {
		Map<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(mKeyName)) {
			// The path is put even if it is null, as long as a key name exists.
			params.put(mKeyName, mPicPath);
		}
		return params;
	}

	@Override
	public String verifyContent() {
		String verifyStr = "";
		// Only the stored path is checked, and super.verifyContent is not called, unlike the text
		// fields.
		if (isRequired && TextUtils.isEmpty(mPicPath)) {
			verifyStr = mTvTitle.getText() + "必填";
		}
		return verifyStr;
	}

	public interface IPicImgListener {
		public void onPick(AuthPicImgItem item);
	}

	@Override
	public int genDeliverViewId() {
		return R.id.view_deliver;
	}

	@Override
	public int genItemViewId() {
		return R.layout.item_auth_img_layout;
	}

	public void setData(String itemFieldName, String sampleUrl, String keyName, int viewType) {
		mKeyName = keyName;
		// mType is what AuthFieldsContainerView.getParams filters on, so the caller sets the group
		// this image belongs to.
		mType = viewType;
		mTvTitle.setText(itemFieldName);
		ImageLoaderUtil.displayImage(mContext, sampleUrl, mImgSample);
	}
}
