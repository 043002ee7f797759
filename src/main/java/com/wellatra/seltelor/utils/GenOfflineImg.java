/*
 * Renders a payment image on a background thread and saves it. The image has a top band with two
 * icons, a red panel holding a QR code with either a plain caption or an amount card, and a bottom
 * band with a logo. run calls initPaint, prepare and drawAll in that order, because drawing relies
 * on the paints, sizes and result bitmap set up by the first two. The saved path is posted to
 * mHandler as a message with what 1. Afterwards every bitmap is recycled, including the QR bitmap
 * passed to the constructor.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.wellatra.seltelor.R;

import java.lang.ref.WeakReference;

public class GenOfflineImg {
	/**
	 * A weak reference does not keep the context reachable. run and prepare return early when it
	 * has been cleared.
	 */
	WeakReference<Context> mContextRef;

    private Bitmap mQrcodeBmp;
	private String mQrText = "扫一扫，向我付款";
	private double mMoney;

	/**
	 * The image is as wide as the screen. Its bands are stacked as mTopHeight,
	 * mRedPaddingTopBottom, mTxtWithoutMoneyHeight, a square QR area mContentWidth tall, then
	 * mBottomHeight, and their sum is mResultHeight.
	 */
	private int mResultWidth;
	private int mResultHeight;
	private int mPaddingLeftRight;
	private int mTopHeight;
	private int mQrMargin;
	private int mContentWidth;
	private int mRedPaddingTopBottom;
	private int mTxtWithoutMoneyHeight;
	private int mBottomHeight;

	private Paint mIconPaint;
	private TextPaint mMoneyTxtPaint;
	private TextPaint mSmallTxtPaint;
	private TextPaint mTitleTxtPaint;

	private Bitmap mResultBmp;
	private Bitmap mWeChatBmp;
	private Bitmap mZfbBmp;
	private Bitmap mLogoBmp;
	
	private Handler mHandler = new OfflineImgHandler(this);
	IDrawListener mListener;
	
	public interface IDrawListener{
		public void afterDraw(String path);
	}
	
	/**
	 * The caller gives up the bitmap: run recycles it after saving, so it must not be reused.
	 */
	public GenOfflineImg(Context con, Bitmap bmp, double money){
		mContextRef = new WeakReference<Context>(con);
		mQrcodeBmp = bmp;
		mMoney = money;
	}
	
	public void start(){
		new Thread(new DrawAndSaveTask()).start();
	}
	
	private class DrawAndSaveTask implements Runnable{
		@Override
		public void run() {
			if(mContextRef.get() == null) return;
			
			initPaint();
			prepare();
			drawAll();

			// The image is saved before any bitmap is recycled. The returned path travels as
			// msg.obj.
			String offLinePayPath = FileHelper.saveBitmapToCamera(mResultBmp);
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = offLinePayPath;
			mHandler.sendMessage(msg);
			
			// Recycling happens after the message is sent, and the recycled bitmaps cannot be
			// drawn again.
			recycleBmp(mQrcodeBmp);
			recycleBmp(mResultBmp);
			recycleBmp(mLogoBmp);
			recycleBmp(mWeChatBmp);
			recycleBmp(mZfbBmp);
		}
	}

	private void initPaint() {
		mIconPaint = new Paint();

		mMoneyTxtPaint = new TextPaint();
		// Sizes are given in sp. Only the title paint is set to white, and the others keep Paint's
		// default black.
		mMoneyTxtPaint.setTextSize(Util.sp2px(mContextRef.get(), 30));

		mSmallTxtPaint = new TextPaint();
		mSmallTxtPaint.setTextSize(Util.sp2px(mContextRef.get(), 14.5f));

		mTitleTxtPaint = new TextPaint();
		mTitleTxtPaint.setTextSize(Util.sp2px(mContextRef.get(), 22));
		mTitleTxtPaint.setColor(Color.parseColor("#ffffffff"));
	}

	private void prepare() {
		Context context = mContextRef.get();
		if(context == null) return;
		
		// 初始化
		mResultWidth = Util.getScreenWidth((Activity) context);
		// For a 1080 px screen, the side padding is (int)(1080 * 0.32 / 2) = 172 and the content
		// width is 648, so the QR code is scaled to 648 - mQrMargin.
		mPaddingLeftRight = (int) (mResultWidth * 0.32f / 2);
		mTopHeight = Util.dpToPx(context.getResources(), 90);
		mQrMargin = Util.dpToPx(context.getResources(), 2);
		mContentWidth = (int) (mResultWidth * 0.60f);
		mRedPaddingTopBottom = Util.dpToPx(context.getResources(), 30);
		mTxtWithoutMoneyHeight = Util.dpToPx(context.getResources(), 65);
		mBottomHeight = Util.dpToPx(context.getResources(), 75);

		// 解码出来大的bitmap
		mWeChatBmp = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.receipt_save_wechat);
		mZfbBmp = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.receipt_save_zfb);
		mLogoBmp = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_save_receipt_logo);

		// 缩放图片
		int wechatHeight = Util.dpToPx(context.getResources(), 30);
		// With forceClip set, both icons are always scaled to 30dp high with their aspect ratio
		// kept. The logo is only scaled down, never up.
		mWeChatBmp = scaleBitmpByHeight(mWeChatBmp, wechatHeight, true);
		mZfbBmp = scaleBitmpByHeight(mZfbBmp, wechatHeight, true);
		mQrcodeBmp = scaleBitmap(mQrcodeBmp, mContentWidth - mQrMargin, true);

		int logoHeight = Util.dpToPx(context.getResources(), 30);
		mLogoBmp = scaleBitmpByHeight(mLogoBmp, logoHeight, false);

		mResultHeight = mTopHeight + mRedPaddingTopBottom + mBottomHeight;
		mResultHeight += mTxtWithoutMoneyHeight;
		mResultHeight += mContentWidth;

		mResultBmp = Bitmap.createBitmap(mResultWidth, mResultHeight,
				Bitmap.Config.ARGB_8888);
	}

	private void drawAll() {
		Canvas canvas = new Canvas(mResultBmp);
		canvas.drawColor(Color.WHITE);

		drawTop(canvas);
		drawContent(canvas);
		drawBottom(canvas);
	}

	private void drawTop(Canvas canvas) {
		drawRect(canvas, 0, 0, mResultWidth, mTopHeight,
				Color.parseColor("#ffffffff"));
		// Both icons are centered vertically using the first icon's height. The second icon is
		// right-aligned at the right padding.
		int wechatHeight = mWeChatBmp.getHeight();
		drawBmp(canvas, mWeChatBmp, mPaddingLeftRight,
				(mTopHeight - wechatHeight) / 2, mIconPaint);
		drawBmp(canvas, mZfbBmp,
				mResultWidth - mPaddingLeftRight - mZfbBmp.getWidth(),
				(mTopHeight - wechatHeight) / 2, mIconPaint);
		drawRect(
				canvas,
				0,
				mTopHeight,
				mResultWidth,
				mPaddingLeftRight,
				Color.parseColor("#FF534C"));
	}

	private void drawContent(Canvas canvas) {
		// A red panel covers the caption area and the square QR area.
		drawRect(canvas, 0, mTopHeight + mRedPaddingTopBottom, mResultWidth,
				mTxtWithoutMoneyHeight + mContentWidth,
				Color.parseColor("#FF534C"));

		int qrcodeTop = 0;
		// An amount of exactly zero shows the white title caption over a white square behind the
		// QR code. Otherwise a white card inset by the side padding holds the amount and a smaller
		// caption.
		if (mMoney == 0) {
			qrcodeTop = mTopHeight + mRedPaddingTopBottom
					+ mTxtWithoutMoneyHeight;
			int textWidth = getTextWidth(mQrText, mTitleTxtPaint);
			drawText(canvas, mQrText, (mResultWidth - textWidth) / 2,
					mTopHeight + mRedPaddingTopBottom + 15, mTitleTxtPaint,
					mResultWidth);

			// 扫描框
			drawRect(canvas, (mResultWidth - mContentWidth) / 2, qrcodeTop,
					mContentWidth, mContentWidth,
					Color.parseColor("#ffffff"));
		} else {
			qrcodeTop = mTopHeight + mRedPaddingTopBottom
					+ mTxtWithoutMoneyHeight;

			// 白色区域
			drawRect(canvas, mPaddingLeftRight,
					mTopHeight + mRedPaddingTopBottom,
					mResultWidth - mPaddingLeftRight * 2,
					mTxtWithoutMoneyHeight + mContentWidth + 10,
					Color.parseColor("#ffffff"));

			String moneyTxt = "¥" + TextUtils.decimalFormat(mMoney);
			int txtWidth = getTextWidth(moneyTxt, mMoneyTxtPaint);
			int txtHeight = getTextHeight(moneyTxt, mMoneyTxtPaint);
			int verticalDiff = Util.dpToPx(mContextRef.get().getResources(), 10);
			// The amount sits 10dp below the card top. The caption below it starts at twice that
			// gap plus the amount's text height.
			drawText(canvas, moneyTxt, (mResultWidth - txtWidth) / 2,
					mTopHeight + mRedPaddingTopBottom + verticalDiff,
					mMoneyTxtPaint, mContentWidth);

			int textWidth = getTextWidth(mQrText, mSmallTxtPaint);
			drawText(canvas, mQrText, (mResultWidth - textWidth) / 2,
					mTopHeight + mRedPaddingTopBottom + verticalDiff * 2
							+ txtHeight, mSmallTxtPaint, mContentWidth);
		}

		// 二维码图标
		drawBmp(canvas, mQrcodeBmp,
				(mResultWidth - mQrcodeBmp.getWidth()) / 2,
				qrcodeTop + (mContentWidth - mQrcodeBmp.getHeight()) / 2,
				mIconPaint);
	}

	private void drawBottom(Canvas canvas) {
		Context context = mContextRef.get();
		if(context == null) return;
		
		// The bottom band starts right after the QR area, at the sum of all the heights above it.
		int bottomTop = mTopHeight + mRedPaddingTopBottom + mContentWidth
				+ mTxtWithoutMoneyHeight;
		drawRect(canvas, 0, bottomTop, mResultWidth,
				mBottomHeight, Color.parseColor("#FF534C"));

		int verticalDiff = Util.dpToPx(context.getResources(),20); // 20为logo与底部区域顶端的距离
		drawBmp(canvas, mLogoBmp, (mResultWidth - mLogoBmp.getWidth()) / 2,
				bottomTop + verticalDiff, mIconPaint);
	}

	private Bitmap scaleBitmpByHeight(Bitmap bitmap, int height,
			boolean forceClip) {
		if (bitmap.getHeight() > height || forceClip) {
			// Integer math keeps the aspect ratio: a 200x100 bitmap scaled to height 30 gets width
			// 30*200/100 = 60. The source bitmap is not recycled here.
			int width = height * bitmap.getWidth() / bitmap.getHeight();
			Bitmap resultBitmap = Bitmap.createScaledBitmap(bitmap, width,
					height, false);
			return resultBitmap;
		}
		return bitmap;
	}

	private Bitmap scaleBitmap(Bitmap bitmap, int width, boolean forceClip) {
		if (bitmap.getWidth() > width || forceClip) {
			// Same as scaleBitmpByHeight with the axes swapped: a 100x200 bitmap scaled to width
			// 50 gets height 100.
			int height = width * bitmap.getHeight() / bitmap.getWidth();
			Bitmap resultBitmap = Bitmap.createScaledBitmap(bitmap, width,
					height, false);
			return resultBitmap;
		}
		return bitmap;
	}

	private void drawRect(Canvas canvas, int left, int top, int src_width,
			int src_height, int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		// Converts the width and height into the right and bottom edges that Canvas.drawRect
		// expects.
		canvas.drawRect(left, top, left + src_width, top + src_height, paint);
	}

	private void drawBmp(Canvas canvas, Bitmap bitmap, int left, int top,
			Paint paint) {
		// Null or already recycled bitmaps are skipped instead of being drawn.
		if (bitmap == null || bitmap.isRecycled())
			return;

		canvas.save();
		canvas.drawBitmap(bitmap, left, top, paint);
		canvas.restore();
	}

	private void drawText(Canvas canvas, String text, int left, int top,
			TextPaint paint, int ellipsizedByteAt) {
		// The text wraps at the given width. left and top move the canvas origin, so the layout is
		// drawn at that offset.
		StaticLayout layout = new StaticLayout(text, paint,
		        ellipsizedByteAt, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
				true);
		canvas.save();
		canvas.translate(left, top);
		layout.draw(canvas);
		canvas.restore();
	}

	public int getTextWidth(String text, Paint paint) {
		return (int) paint.measureText(text);
	}
	
	private int getTextHeight(String text, Paint paint){
		// The height is descent minus ascent plus leading, taken from the font metrics of
		// mTitleTxtPaint.
		Paint.FontMetrics fontMetrics = mTitleTxtPaint.getFontMetrics();
		float fontHeight = fontMetrics.descent - fontMetrics.ascent;
		return (int) (fontMetrics.leading + fontHeight);
	}
	
	private void recycleBmp(Bitmap bmp){
		// The check makes repeated calls on the same bitmap harmless.
		if(bmp != null && !bmp.isRecycled()){
			bmp.recycle();
		}
	}
	
	public void setDrawListener(IDrawListener listener){
		this.mListener = listener;
	}
}
