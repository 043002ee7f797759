/*
 * Renders a white image as wide as the screen, holding a title line, a QR code for the holder's
 * URL and the shop avatar centred over the code, and can write that image to storage. The
 * constructor does all the drawing at once: it measures the title font, sizes the bitmap from it,
 * then paints the code, the logo on top of the code's centre, and the text. The font metrics must
 * be read first because createBitmap and every position use mFontHeight.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.holders.OtherHolder;
import com.wellatra.seltelor.share_sdk.qrcode.IQRCodeWriter;
import com.wellatra.seltelor.utils.BitmapUtil;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.Util;

/**
 * 生成二维码的View
 */
public class GenQrcodeView {

    private Context context = null;

    private Bitmap mBitmap = null;

    /**
     * Index 0 is used by default, and index 1 when the holder's money type is 2.
     */
    private final String[] TITLE = {"扫码成为合伙人领红包", "扫码成为我的合伙人"};
    private final int PADDING = 15;
    private int WIDTH = 0;

    private Paint.FontMetrics mFontMetrics = null;
    private int mFontHeight = 0;

    public GenQrcodeView(Context context) {
        this.context = context;
        // The context must be an Activity, because it is cast for the screen width lookup.
        WIDTH = Util.getScreenWidth((Activity) context);

        getTitleFontMetrics();
        createBitmap();
        drawBitmap();
    }

    private void createBitmap() {
        // For example, WIDTH 1080 gives a bitmap 1080 wide and 864 plus one font height tall.
        mFontHeight = (int)(mFontMetrics.descent - mFontMetrics.ascent);
        mBitmap = Bitmap.createBitmap(WIDTH, (int)(WIDTH*0.8f+mFontHeight), Bitmap.Config.ARGB_8888);
    }

    private void drawBitmap() {
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawColor(Color.WHITE);

        // The code is 0.7 of the width, e.g. 756 px on a 1080 px screen, inside the 0.8 width
        // area.
        int size = (int) (WIDTH*0.7f);

        //设置大二维码：
        setBigQrcode(canvas, size);

        //设置logo:
        setIcon(canvas, size);

        //加上文字
        setTitle(canvas);
    }

    private void getTitleFontMetrics() {
        Paint paint = new Paint();
        paint.setTextSize(Util.sp2px(context, 16));
        mFontMetrics = paint.getFontMetrics();
    }

    private void setTitle(Canvas canvas) {
        int type = 0;
        if (OtherHolder.getHolder().getMoneyType() == 2) {
            type = 1;
        }

        canvas.save();

        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.black));

        paint.setTextSize(Util.sp2px(context, 16));
        float width = paint.measureText(TITLE[type]);

        paint.setTextSize(Util.sp2px(context, 16));

        // The baseline sits half a font height below 5% of the width: WIDTH 1080 with a 60 px font
        // gives 54 + 30 = 84.
        float ydiv = mFontHeight/2;
        float top = WIDTH*0.05f + ydiv;

        canvas.drawText(TITLE[type], (WIDTH - width) / 2, top, paint);

        canvas.restore();
    }

    private void setBigQrcode(Canvas canvas, int size) {
        canvas.save();

        Bitmap bitmap = encode(size, size);
        if (bitmap != null) {

            Paint paint = new Paint();

            // With WIDTH 1080 and size 756, the code starts at x 162 and at y font height plus 54,
            // centred under the text band.
            float left = (WIDTH - bitmap.getWidth())/2;
            float top = mFontHeight + (WIDTH*0.8f - bitmap.getHeight())/2;

            canvas.drawBitmap(bitmap, left, top, paint);
        }

        canvas.restore();
    }

    private Bitmap encode(int width, int height) {
        Bitmap bitmap = null;
        String url = OtherHolder.getHolder().getUrl() + "&channelInfo=appewm";

        IQRCodeWriter writer = new IQRCodeWriter();
        try {
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height);

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // Each set matrix cell becomes a black pixel and every other cell a white one.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, (matrix.get(x, y) ? Color.BLACK : Color.WHITE));
                }
            }
        } catch (WriterException e1) {
            // The exception is only printed; null is returned, and setBigQrcode then leaves the
            // code out.
            e1.printStackTrace();
        }

        return bitmap;
    }

    private void setIcon(Canvas canvas, int size) {

        // The logo is a tenth of the code size but never under 50 px: size 756 gives 75, and size
        // 336 gives 33, which is raised to 50.
        int logoSize = (int) (size*0.1f);
        if (logoSize < 50) {
            logoSize = 50;
        }

        String mUrl = MdSellerApplication.getInstance().getShop().getAvatar();
        if (!Util.isEmpty(mUrl)) {
            // When an avatar URL exists the image loads synchronously, so it is drawn before the
            // constructor returns; the default avatar is used if it cannot be loaded.
            Bitmap logo = ImageLoader.getInstance().loadImageSync(mUrl, new ImageSize(logoSize, logoSize));
            if (logo == null) {
                logo = BitmapUtil.extractThumbNail(context.getResources(), R.drawable.default_avatar, logoSize, logoSize, true);
            }
            setSmall(canvas, logo);
        } else {
            setSmall(canvas, BitmapUtil.extractThumbNail(context.getResources(), R.drawable.default_avatar, logoSize, logoSize, true));
        }
    }

    final void setSmall(Canvas canvas, Bitmap mBitmap) {
        canvas.save();

        Bitmap headBitmap;
        float left, top;
        // A null or recycled bitmap draws nothing, leaving the code's centre uncovered.
        if (mBitmap != null && !mBitmap.isRecycled()) {

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);

            RectF r = new RectF();
            float border = 4;
            // The white rounded backing extends 4 px past the logo on each side, so a 75 px logo
            // gets an 83 px square with 8 px corners, centred with the code.
            r.left = (WIDTH - mBitmap.getWidth())/2 - border;
            r.top = mFontHeight + (WIDTH*0.8f - mBitmap.getHeight())/2 - border;
            r.right = r.left + mBitmap.getWidth() + border*2;
            r.bottom = r.top + mBitmap.getHeight() + border*2;
            canvas.drawRoundRect(r, 8, 8, paint);

            paint = new Paint();
            left = (WIDTH - mBitmap.getWidth())/2;
            top = mFontHeight + (WIDTH*0.8f - mBitmap.getHeight())/2;
            headBitmap = mBitmap;
            canvas.drawBitmap(headBitmap, left, top, paint);
        }
        canvas.restore();
    }

    public String saveBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            return FileHelper.saveBitmapToFileSystem(mBitmap);
        } else {
            return null;
        }
    }
}
