/*
 * Renders a shareable product image into an in-memory ARGB bitmap. The bitmap holds the source
 * picture scaled to a square, an optional price label at a caller-supplied offset, and an optional
 * QR code of the buy URL with title text beside it. The constructor does all the work in a fixed
 * order: it derives sizes from the screen width, reads font metrics, allocates the canvas at a
 * height that depends on hasQrcode, then paints the white background, icon, price, QR code and
 * title. saveBitmap later hands the finished mBitmap to a background thread that writes it out.
 */
package com.wellatra.seltelor.goodstuff;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.share_sdk.qrcode.IQRCodeWriter;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class GenMultiView {
	/**
	 * Must be an Activity, because clientSize casts it to read the screen width; it is also used
	 * to inflate the price layout and, after saving, to send the scan broadcast.
	 */
	Context context = null;
	/**
	 * Finished composite, package-visible so SaveBitmapRunnable can read it; createBitmap sets it
	 * and drawBitmap fills it.
	 */
	Bitmap mBitmap = null;
	private Bitmap mLoadBitmap = null;
	/** 二维码占位框宽度 */
	private int QR_WIDTH;
    /** 大图尺寸 */
    private int ICON_WIDTH;
	/** 屏幕尺寸 */
	private int SCREEN_WIDTH;
	/**间隔尺寸*/
	private int PADDING;

	/** 是否包含二维码*/
	private boolean hasQrcode;
	/** 是否有价格*/
	private boolean hasPrice;
	private MarketProduct mMarketProduct;
	/**
	 * Optional two-element offset for the price label relative to the icon's top-left corner; with
	 * any other length the label stays at that corner.
	 */
	private int[] mPosition;
	/**版面上的异型文本所占宽度，减去左右间隔*/
	private int TEXT_WIDTH;
	/**二维码旁边的两行说明文本*/
	private final String[] TITLE = {"长按识别二维码或扫一扫购买", "From 示例商城"};
	private Paint.FontMetrics mFontMetrics = null;
	/**
	 * Line height of the 16sp text, computed once before drawing and used to space the lines
	 * beside the QR code.
	 */
	private int mFontHeight = 0;

	public GenMultiView(Context context, Bitmap bmp, MarketProduct mMarketProduct, int[] position, boolean hasPrice,
	                    boolean hasQrcode) {
		this.context = context;
		mLoadBitmap = bmp;
		this.mPosition = position;
		this.hasPrice = hasPrice;
		this.hasQrcode = hasQrcode;
		this.mMarketProduct = mMarketProduct;
		// Order matters: clientSize fills the widths that createBitmap and every draw step read,
		// and getTitleFontMetrics must run before setTitle uses mFontHeight.
		clientSize(context);
		getTitleFontMetrics();
		createBitmap();
		drawBitmap();
	}

	/**
	 * 获取所需的尺寸参数
	 *
	 * @param context
	 */
	private void clientSize(Context context) {
		SCREEN_WIDTH = Util.getScreenWidth((Activity) context);
		PADDING = 20;
		// On a 1080px screen this gives ICON_WIDTH 1040 and QR_WIDTH 324, and TEXT_WIDTH 1080 -
		// (60 + 324) = 696, the room right of the QR code after three paddings.
		ICON_WIDTH = SCREEN_WIDTH - PADDING * 2;
		QR_WIDTH = (int)(SCREEN_WIDTH * 0.3f);
		TEXT_WIDTH = SCREEN_WIDTH - (PADDING * 3 + QR_WIDTH);
	}

	/**
	 * 创建画布
	 */
	private void createBitmap() {
		// With a QR code the canvas gains one padding and one QR height, giving 1080 by 60 + 1040
		// + 324 = 1424 on a 1080px screen; without one it is 1080 by 40 + 1040 = 1080.
		if (hasQrcode) {
			mBitmap = Bitmap.createBitmap(SCREEN_WIDTH, PADDING * 3 + ICON_WIDTH + QR_WIDTH, Bitmap.Config.ARGB_8888);
		} else {
			mBitmap = Bitmap.createBitmap(SCREEN_WIDTH, PADDING * 2 + ICON_WIDTH, Bitmap.Config.ARGB_8888);
		}
	}

	/**
	 * 绘制画布
	 */
	private void drawBitmap() {
		Canvas canvas = new Canvas(mBitmap);
		// The white fill goes first because the later layers cover only the icon, label, QR and
		// text areas.
		canvas.drawColor(Color.WHITE);
		setIcon(canvas);
		if (hasPrice) {
			setPrice(canvas);
		}
		if (hasQrcode) {
			setQrcode(canvas);
		}
	}

	/**
	 * 获取两行文本文字的文字尺寸
	 */
	private void getTitleFontMetrics() {
		// 获取画笔
		Paint paint = new Paint();
		// 设置文字字号大小
		paint.setTextSize(Util.sp2px(context, 16));
		// 获取字符宽度与高度
		mFontMetrics = paint.getFontMetrics();
		// 行距: mFontMetrics.descent - mFontMetrics.ascent + mFontMetrics.leading
		mFontHeight = (int)(mFontMetrics.descent - mFontMetrics.ascent + mFontMetrics.leading);
	}

	/**
	 * 绘制价格标签
	 *
	 * @param canvas
	 */
	private void setPrice(Canvas canvas) {
		canvas.save();
		drawPrice:
		{
			// The label is a snapshot of a laid-out view, so its width and height follow the
			// length of the price text.
			Bitmap bitmap = makePriceView();
			/** 价格标签宽度*/
			int priceWidth = bitmap.getWidth();
			/** 价格标签高度*/
			int priceHeight = bitmap.getHeight();
			/** 产品原图坐标范围*/
			int fromX = 0;
			/** 产品原图坐标范围*/
			int toX = ICON_WIDTH - priceWidth;
			/** 产品原图坐标范围*/
			int fromY = 0;
			/** 产品原图坐标范围*/
			int toY = ICON_WIDTH - priceHeight;
			if (bitmap == null || bitmap.isRecycled()) {
				break drawPrice;
			}
			Paint paint = new Paint();
			// Each offset is capped at the largest value that keeps the label inside the icon
			// square, computed above as ICON_WIDTH minus the label size.
			if (mPosition != null && mPosition.length == 2) {
				fromY = mPosition[0] <= toX ? mPosition[0] : toX;
				fromX = mPosition[1] <= toY ? mPosition[1] : toY;
			}
			// Adding PADDING converts icon-relative offsets to canvas coordinates, since setIcon
			// draws the icon at (PADDING, PADDING).
			canvas.drawBitmap(bitmap, fromX + PADDING, fromY + PADDING, paint);
		}
		canvas.restore();
	}

	/**
	 * 产生价格标签的图片
	 * @return
	 */
	private Bitmap makePriceView() {
		View view = LayoutInflater.from(context).inflate(R.layout.share_price_item, null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		TextView priceText = (TextView) view.findViewById(R.id.priceTxt);
		// When getPintuan returns a non-null object its sale price is shown instead of the
		// product's own.
		if (mMarketProduct.getPintuan() != null) {
			priceText.setText(mMarketProduct.getPintuan().getSale_price());
		} else {
			priceText.setText(mMarketProduct.getSale_price());
		}
		// The inflated view is never attached to a window, so it is measured at its natural size
		// with UNSPECIFIED and laid out by hand before its drawing cache is built.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	/**
	 * 绘制标题标签
	 *
	 * @param canvas
	 */
	private void setTitle(Canvas canvas) {
		canvas.save();
		/** 空隙宽度*/
		int mTitlePaddingHeight = 0;
		Paint paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.black));
		paint.setTextSize(Util.sp2px(context, 16));
		String name = mMarketProduct.getTitle();
		name = name == null ? "" : name;
		/** 标题文字长度，不换行*/
		float titleWidth = paint.measureText(name);
		// A title that fits in TEXT_WIDTH takes one line, so three lines share the QR-height band;
		// a longer one is wrapped and the band holds four lines.
		if (titleWidth <= TEXT_WIDTH) {
			// Spare height in the band divided by four offsets the first baseline: with QR_WIDTH
			// 324 and mFontHeight 50 this is (324 - 150) / 4 = 43.
			mTitlePaddingHeight = (QR_WIDTH - mFontHeight * 3) / 4;
			// Text starts right of the QR code at 2*PADDING + QR_WIDTH, and each baseline steps
			// one line height down from the icon's bottom edge at 2*PADDING + ICON_WIDTH.
			canvas.drawText(name, PADDING * 2 + QR_WIDTH, PADDING * 2 + ICON_WIDTH + mFontHeight + mTitlePaddingHeight, paint);
			paint.setColor(context.getResources().getColor(R.color.grey8));
			canvas.drawText(TITLE[0], PADDING * 2 + QR_WIDTH, PADDING * 2 + ICON_WIDTH + mFontHeight * 2 + mTitlePaddingHeight, paint);
			canvas.drawText(TITLE[1], PADDING * 2 + QR_WIDTH, PADDING * 2 + ICON_WIDTH + mFontHeight * 3 + mTitlePaddingHeight, paint);
		} else {
			String[] showTitles = splitProductName(paint, name);
			// With four lines and mFontHeight 50 the offset becomes (324 - 200) / 4 = 31; only the
			// first two wrapped pieces are drawn.
			mTitlePaddingHeight = (QR_WIDTH - mFontHeight * 4) / 4;
			canvas.drawText(showTitles[0], PADDING * 2 + QR_WIDTH, PADDING * 2 + ICON_WIDTH + mFontHeight + mTitlePaddingHeight, paint);
			canvas.drawText(showTitles[1], PADDING * 2 + QR_WIDTH, PADDING * 2 + ICON_WIDTH + mFontHeight * 2 + mTitlePaddingHeight, paint);
			paint.setColor(context.getResources().getColor(R.color.grey8));
			canvas.drawText(TITLE[0], PADDING * 2 + QR_WIDTH, PADDING * 2 + ICON_WIDTH + mFontHeight * 3 + mTitlePaddingHeight, paint);
			canvas.drawText(TITLE[1], PADDING * 2 + QR_WIDTH, PADDING * 2 + ICON_WIDTH + mFontHeight * 4 + mTitlePaddingHeight, paint);
		}
		canvas.restore();
	}

	/**
	 * 切分分享标题
	 * @param paint
	 * @param name
	 * @return
	 */
	private String[] splitProductName(Paint paint, String name) {
		int nameWidth = 0;
		List<String> titlesList = new ArrayList<>();
		int startPosition = 0;
		// Adds up the ceiling of each glyph's width; a newline ends the line at once and is not
		// counted, and passing TEXT_WIDTH ends the line before the current character. With 50px
		// glyphs and TEXT_WIDTH 696, the 14th glyph reaches 700, so the line holds 13.
		for (int j = 0; j < name.length(); j++) {
			char ch = name.charAt(j);
			// 获得字符所占的像素宽度
			float[] widths = new float[1];
			String str = String.valueOf(ch);
			paint.getTextWidths(str, widths);
			if (ch != '\n') {
				nameWidth = nameWidth + (int) Math.ceil(widths[0]);
			}
			if (ch == '\n') {
				titlesList.add(name.substring(startPosition, j));
				startPosition = j + 1;
			} else {
				// j is stepped back and the width reset, so the overflowing character is measured
				// again as the first one of the next line.
				if (nameWidth > TEXT_WIDTH) {
					titlesList.add(name.substring(startPosition, j));
					startPosition = j; //记录下次截取的位置
					j--;
					nameWidth = 0;
				} else if (j == name.length() - 1) {
					titlesList.add(name.substring(startPosition, name.length()));
				}
			}
		}
		return titlesList.toArray(new String[]{});
	}

	/**
	 * 绘制二维码
	 *
	 * @param canvas
	 */
	private void setQrcode(Canvas canvas) {
		canvas.save();
		// It is encoded as an exact QR_WIDTH square so that it fills the placeholder below the
		// icon.
		Bitmap bitmap = encode(QR_WIDTH, QR_WIDTH);
		// If encoding fails the area stays white, yet the title text is still drawn.
		if (bitmap != null) {
			Paint paint = new Paint();
			canvas.drawBitmap(bitmap, PADDING, PADDING * 2 + ICON_WIDTH, paint);
		}
		canvas.restore();
		// The title is drawn only together with the QR code because its layout is sized to the QR
		// band.
		setTitle(canvas);
	}

	/**
	 * 编码二维码图片
	 * @param width
	 * @param height
	 * @return
	 */
	private Bitmap encode(int width, int height) {
		String qrContentString = this.mMarketProduct.getBuy_url();
		Bitmap bitmap = null;
		IQRCodeWriter writer = new IQRCodeWriter();
		try {
			// Each matrix cell becomes one pixel, black when set and white otherwise; a
			// WriterException is logged and leaves null, which setQrcode treats as nothing to
			// draw.
			BitMatrix matrix = writer.encode(qrContentString, BarcodeFormat.QR_CODE, width, height);
			// 将matrix转换为bitmap
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 绘制产品图片
	 *
	 * @param canvas
	 */
	private void setIcon(Canvas canvas) {
		canvas.save();
		if (mLoadBitmap != null && !mLoadBitmap.isRecycled()) {
			Paint paint = new Paint();
			// The source is stretched to an ICON_WIDTH square whatever its aspect ratio, without
			// filtering.
			Bitmap mIconBitmap = Bitmap.createScaledBitmap(mLoadBitmap, ICON_WIDTH, ICON_WIDTH, false);
			// The scaled copy is recycled after drawing. The caller's bitmap is left untouched.
			canvas.drawBitmap(mIconBitmap, PADDING, PADDING, paint);
			// createScaledBitmap can return the source itself when no scaling is needed, so this
			// identity check keeps the caller's bitmap from being recycled.
			if (mIconBitmap != mLoadBitmap) {
				mIconBitmap.recycle();
			}
		}
		canvas.restore();
	}

	/**
	 * The save runs on a new thread and this returns at once; the returned value stays null in
	 * every case, and nothing starts when mBitmap is recycled.
	 */
	public String saveBitmap() {
		String filePath = null;
		if (mBitmap != null && !mBitmap.isRecycled()) {
			// 试着保存到相册
			if (mBitmap == null) {
				ToastUtil.showCenterForBusiness(context, "保存到相册失败");
			}
			new Thread(new SaveBitmapRunnable(this)).start();
		}
		return filePath;
	}

}
