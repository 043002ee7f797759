/*
 * Shows a QR code for a link passed in by intent, with a title, a subtitle and a small icon
 * beneath it, under a top bar whose left item closes the screen and whose right item is wired to
 * save. onCreate binds the views and makes this activity the click listener for both top-bar
 * items. afterViews then reads the intent extras into fields, sizes the code from the screen
 * width, and hands those fields to encode and setSmallIcon. encode must run after url is read,
 * because it encodes that field; a missing url gives no bitmap and an error message, and the image
 * view keeps its layout content.
 */
package com.wellatra.indiana.share_sdk.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.zxing.WriterException;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.Util;

/**
 * 功能描述:生成二维码activity
 */


public class CreatedQRCodeActivity extends BaseActivity {
    private TextView topLeft, topRight, topTitle;
    /**
     * Filled from the intent extras of the same names in afterViews; GreenQRCode puts these keys,
     * so renaming a key on one side breaks the other.
     */
    private String url = null;
    private String message = null;
    private String subTitle = null;
    private String iconUrl = null;
    private LinearLayout create_qrcode_linearlayout;

    private ImageView imageView;
    private TextView create_qrcode_title;
    private TextView create_qrcode_subtitle;
    ImageView create_qrcode_smallicon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.created_qrcode_layout);

        topLeft = (TextView) this.findViewById(R.id.common_toplayout_left);
        topRight = (TextView) this.findViewById(R.id.common_toplayout_right);
        topTitle = (TextView) this.findViewById(R.id.common_toplayout_title);

        create_qrcode_linearlayout = (LinearLayout) this.findViewById(R.id.create_qrcode_linearlayout);
        imageView = ((ImageView) this.findViewById(R.id.imageView));
        create_qrcode_title = (TextView) this.findViewById(R.id.create_qrcode_title);
        create_qrcode_subtitle = (TextView) this.findViewById(R.id.create_qrcode_subtitle);
        create_qrcode_smallicon = (ImageView) this.findViewById(R.id.create_qrcode_smallicon);

        topLeft.setOnClickListener(this);
        topRight.setOnClickListener(this);

        afterViews();
    }

    @Override
    public void onClick(View v) {
        // BaseActivity sees every click first; only the two top-bar ids are handled here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.common_toplayout_right) {
            save();
        } else if (id == R.id.common_toplayout_left) {
            close();
        }
    }

    void afterViews() {
        topLeft.setText(getString(R.string.fanhui));
        topTitle.setText(getString(R.string.erweima));
        topRight.setText(getString(R.string.baocun));


        // An absent extra comes back null; url must be set here before encode runs below, since
        // encode reads the field rather than a parameter.
        url = getIntent().getStringExtra("url");
        message = getIntent().getStringExtra("message");
        subTitle = getIntent().getStringExtra("subTitle");
        iconUrl = getIntent().getStringExtra("iconUrl");

        int screen_width = Util.getScreenWidth(this);
        // The code is square at 80% of the screen width, e.g. a 1080 px screen gives 864.0, which
        // the int casts below turn into an 864 by 864 bitmap.
        double qrcode_width = screen_width * 0.8;
        double qrcode_height = screen_width * 0.8;

        L.d("【qrcode_width 度】" + qrcode_width);
        L.d("【qrcode_height 度】" + qrcode_height);
        L.d("【small_icon_width 度】" + screen_width * 0.1);
        L.d("【small_icon_height 度】" + screen_width * 0.1);

        Bitmap bitmap = encode((int) qrcode_width, (int) qrcode_height);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // Title and subtitle keep their layout text when the extras are null or empty.
        if (!Util.isEmpty(subTitle)) {
            create_qrcode_title.setText(subTitle);
        }
        if (!Util.isEmpty(message)) {
            create_qrcode_subtitle.setText(message);
        }

        // The icon is sized from the truncated code width, not from the screen width, so an 864 px
        // code gives an 86 px icon.
        setSmallIcon((int) qrcode_width);
    }

    void save() {
        L.d("void save()");
        create_qrcode_linearlayout.setDrawingCacheEnabled(true);
        if (create_qrcode_linearlayout.getDrawingCache() != null) {
        }
        create_qrcode_linearlayout.setDrawingCacheEnabled(false);
    }

    void close() {
        finish();
    }

    /**
     * Returns null either when url is empty, after showing an error, or when the writer throws
     * WriterException, so callers must check for null before using the result.
     */
    public Bitmap encode(int qrcode_width, int qrcode_height) {
        Bitmap bitmap = null;
        //生成二维矩阵,编码时需要给编码器传入编码类型,生成图像宽度,生成图像高度
        if (Util.isEmpty(url)) {
            D.showError(this, "无效的链接！！");
        } else {
            com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
            try {
                //此处第一步：定义一个含有字符串内容的矩阵
                com.google.zxing.common.BitMatrix matrix = writer.encode(url, com.google.zxing.BarcodeFormat.QR_CODE, qrcode_width, qrcode_height);
                //同样是第一步：新建一个二维矩阵图片
                Bitmap wellatra = Bitmap.createBitmap(qrcode_width, qrcode_height, Bitmap.Config.ARGB_8888);
                //此处第二步：使用嵌套循环，进行赋值
                for (int x = 0; x < qrcode_width; x++) {
                    for (int y = 0; y < qrcode_height; y++) {
                        // Pixels are set one by one from the matrix over the requested width and
                        // height only: black where a module is set, white otherwise.
                        wellatra.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                bitmap = wellatra;
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 设置小图标
     *
     * @param qrcode_width 二维码宽度，小图标取其十分之一，最小为50
     */
    private void setSmallIcon(int qrcode_width) {
        // A tenth of the code width, floored at 50 px: a 320 px code gives 32, which is raised to
        // 50.
        int smallIcon_width = (int) (qrcode_width * 0.1f);
        if (smallIcon_width < 50) {
            smallIcon_width = 50;
        }
        ViewGroup.LayoutParams layoutParams = create_qrcode_smallicon.getLayoutParams();
        // A view without layout params gets fresh square params; otherwise the existing params are
        // resized in place and then reapplied so the new size takes effect.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(smallIcon_width, smallIcon_width);
        } else {
            layoutParams.width = smallIcon_width;
            layoutParams.height = smallIcon_width;
        }
        create_qrcode_smallicon.setLayoutParams(layoutParams);

        // With no icon URL the default avatar is shown at once; otherwise the image is fetched
        // through ImageLoader and the result goes to IconLoadingListener.
        if (Util.isEmpty(iconUrl)) {
            create_qrcode_smallicon.setImageResource(R.drawable.default_avatar);
        } else {
            ImageLoader.getInstance().loadImage(iconUrl, new IconLoadingListener(this));
        }
    }
}
