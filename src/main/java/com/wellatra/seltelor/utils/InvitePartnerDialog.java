/*
 * Shows a modal invite card for the current shop. On create it binds the close button, the shop's
 * profile area, a QR code and a reward note. It then lets the user send a snapshot of the card to
 * a friend, post it to Sina Weibo, or save it. ZXing renders the QR code into a 200 by 200 bitmap
 * from the holder URL plus a channel parameter. The shop fields come from the application's Shop,
 * and the reward text depends on OtherHolder's money type. Sharing captures layout_share as drawn
 * at click time, including the avatar once it has loaded.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.holders.OtherHolder;
import com.wellatra.seltelor.share_sdk.sendToFriend.SendToFriend;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class InvitePartnerDialog extends Dialog implements View.OnClickListener {
    /**
     * Used for resource lookups, error messages and the Activity cast in onClick, so the friend
     * share needs the dialog to be built with an Activity context.
     */
    private Context mContext = null;
    /**
     * Side length in pixels of the square QR bitmap, passed as both width and height in setQrcode.
     */
    private final int QRCODE_WIDTH_HEIGHT = 200;

    public interface onDialogClickListener {
        void share(int shareType);
    }

    private ImageView dialog_close = null;

    private RelativeLayout layout_share = null;
    CircleImageView dialog_user_icon = null;
    private TextView dialog_name = null;
    private TextView dialog_bigV = null;
    private TextView dialog_month_sales_and_partner = null;
    private ImageView dialog_qrcode = null;
    ImageView dialog_qrcode_small_icon = null;
    private TextView dialog_qrcode_package = null;

    private TextView dialog_qrcode_friend = null;
    private TextView dialog_qrcode_sina_weibo = null;
    private TextView dialog_qrcode_save = null;

    public InvitePartnerDialog(Context context) {
        this(context, R.style.dialog_no_title);
    }

    public InvitePartnerDialog(Context context, int theme) {
        super(context, theme);
        // Touches outside the card do not dismiss it.
        setCanceledOnTouchOutside(false);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_partner_dialog_layout);
        // initView must run after setContentView, because every findViewById call in it depends on
        // the inflated layout.
        initView();
    }

    /**
     * Finds all views first and only then fills them, because setQrcode and setShopInfo write into
     * the fields that these lookups set.
     */
    private void initView() {
        dialog_close = (ImageView) findViewById(R.id.invitePartner_dialog_close);
        dialog_close.setOnClickListener(this);
        layout_share = (RelativeLayout) findViewById(R.id.invitePartner_dialog_center_layout_share);
        initUserInfoView();
        initQrcodeAndPackageView();
        initShareView();

        setQrcode();
        setShopInfo();
    }

    private void initUserInfoView() {
        dialog_user_icon = (CircleImageView) findViewById(R.id.invitePartner_dialog_user_icon);
        dialog_name = (TextView) findViewById(R.id.invitePartner_dialog_name);
        dialog_bigV = (TextView) findViewById(R.id.invitePartner_dialog_bigV);
        dialog_month_sales_and_partner = (TextView) findViewById(R.id.invitePartner_dialog_month_sales_and_partner);
    }

    private void initQrcodeAndPackageView() {
        dialog_qrcode = (ImageView) findViewById(R.id.invitePartner_dialog_qrcode);
        dialog_qrcode_small_icon = (ImageView) findViewById(R.id.invitePartner_dialog_qrcode_small_icon);
        dialog_qrcode_package = (TextView) findViewById(R.id.invitePartner_dialog_qrcode_package);
    }

    private void initShareView() {
        dialog_qrcode_friend = (TextView) findViewById(R.id.invitePartner_dialog_qrcode_friend);
        dialog_qrcode_sina_weibo = (TextView) findViewById(R.id.invitePartner_dialog_qrcode_sina_weibo);
        dialog_qrcode_save = (TextView) findViewById(R.id.invitePartner_dialog_qrcode_save);

        dialog_qrcode_friend.setOnClickListener(this);
        dialog_qrcode_sina_weibo.setOnClickListener(this);
        dialog_qrcode_save.setOnClickListener(this);
    }

    private void setQrcode() {
        // Appends the channel parameter to the holder URL before encoding. If encoding fails the
        // bitmap is null, and setImageBitmap(null) leaves the view with no image.
        Bitmap bitmap = encode(OtherHolder.getHolder().getUrl() + "&channelInfo=appewm", QRCODE_WIDTH_HEIGHT, QRCODE_WIDTH_HEIGHT);
        if (dialog_qrcode != null) {
            dialog_qrcode.setImageBitmap(bitmap);
        }
    }

    /**
     * Turns text into a QR bitmap. An empty url shows an error and returns null. Otherwise ZXing
     * builds a lengthX by lengthY bit matrix, with a character set hint when needed, and each
     * module is copied into an ARGB_8888 bitmap. A WriterException from encode is printed, and
     * null is returned.
     */
    private Bitmap encode(String url, int lengthX, int lengthY) {
        Bitmap bitmap = null;
        if (Util.isEmpty(url)) {
            D.showError(mContext, "无效的链接！！");
        } else {
            String encode = guessAppropriateEncoding(url);
            // Hints stay null when every char fits in one byte, which leaves ZXing on its default
            // character set.
            HashMap<EncodeHintType, String> hints = null;
            if (encode != null) {
                hints = new HashMap<EncodeHintType, String>();
                hints.put(EncodeHintType.CHARACTER_SET, encode);
            }
            MultiFormatWriter writer = new MultiFormatWriter();
            try {
                BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, lengthX, lengthY, hints);
                bitmap = Bitmap.createBitmap(lengthX, lengthY, Bitmap.Config.ARGB_8888);
                // Each pixel is black when matrix.get(x, y) is true and white otherwise.
                for (int x = 0; x < lengthX; x++) {
                    for (int y = 0; y < lengthY; y++) {
                        // For the 200 by 200 code this loop makes 40,000 setPixel calls.
                        bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns "UTF-8" at the first char above 0xFF and null otherwise. For example, an all-ASCII
     * URL returns null and gets no hint.
     */
    private String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * Reads the application's Shop and fills the icon, the reward note, the name, the verified
     * badge and the monthly sales line. The shop is used without a null check, so it must be set
     * before the dialog is shown.
     */
    private void setShopInfo() {
        Shop shop = MdSellerApplication.getInstance().getShop();
        setIcon(shop);
        setRedPackageInfo();
        dialog_name.setText(getParamString(R.string.my_invite_code_format_user_name, shop.getNickname(), null));
        // The badge with its auth_desc text is shown only when shop_auth is exactly "1". Any other
        // value, or an empty one, hides it with GONE so it takes no space.
        if (!Util.isEmpty(shop.getShop_auth()) && shop.getShop_auth().equals("1")) {
            dialog_bigV.setText(shop.getAuth_desc());
            dialog_bigV.setVisibility(View.VISIBLE);
        } else {
            dialog_bigV.setVisibility(View.GONE);
        }
        // The sale and partner counts fill the two placeholders of the monthly format. An empty
        // count is shown as "0" by getParamString.
        dialog_month_sales_and_partner.setText(getParamString(R.string.my_invite_code_format_month_sale, shop.getSale_num(), shop.getPartner_num()));
    }

    /**
     * Loads the avatar asynchronously. Until it arrives, or when there is no avatar, both image
     * views keep their layout defaults.
     */
    private void setIcon(Shop shop) {
        if (!Util.isEmpty(shop.getAvatar())) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(shop.getAvatar(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // the loaded avatar is shown both as the user icon and in the middle of the QR code
                    if (loadedImage != null) {
                        dialog_user_icon.setImageBitmap(loadedImage);
                        dialog_qrcode_small_icon.setImageBitmap(loadedImage);
                    }
                }
            });
        }
    }

    private void setRedPackageInfo() {
        // Money type 2 hides the reward note. Type 0 shows the bonus amount passed through
        // MathUtil.with2DEC. Any other value uses the fixed new-user text. Both texts are then
        // wrapped in the package format string.
        int isnew = OtherHolder.getHolder().getMoneyType();
        if (isnew == 2) {
            dialog_qrcode_package.setVisibility(View.GONE);
        } else {
            dialog_qrcode_package.setVisibility(View.VISIBLE);
            String onePackageMess;
            if (isnew == 0) {
                onePackageMess = getParamString(R.string.oldUserRewardMoney, String.valueOf(MathUtil.with2DEC(OtherHolder.getHolder().getActivityResp().getNewAccountBonusMoney1())), null);
            } else {
                onePackageMess = mContext.getResources().getString(R.string.newUserRewardMoney);
            }
            dialog_qrcode_package.setText(getParamString(R.string.invite_code_package, onePackageMess, null));
        }
    }

    /**
     * Formats the resource string in the default locale, with each null or empty argument replaced
     * by "0". String.format ignores arguments beyond the placeholders, so a one-placeholder string
     * such as the user name format uses only str1.
     */
    private String getParamString(int ResId, String str1, String str2) {
        if (android.text.TextUtils.isEmpty(str1)) {
            str1 = "0";
        }
        if (android.text.TextUtils.isEmpty(str2)) {
            str2 = "0";
        }
        if (str2 == null) {
            return String.format(Locale.getDefault(), mContext.getResources().getString(ResId), str1);
        } else {
            return String.format(Locale.getDefault(), mContext.getResources().getString(ResId), str1, str2);
        }
    }

    private void dismissDialog() {
        this.dismiss();
    }

    /**
     * Copies the drawing cache into a new bitmap before turning the cache off, because disabling
     * the cache destroys the cached bitmap that the copy is made from.
     */
    private Bitmap getShareBitmap() {
        layout_share.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(layout_share.getDrawingCache());
        layout_share.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Saves only a bitmap that is non-null and not recycled, returning FileHelper's result. A null
     * or recycled bitmap returns null without writing.
     */
    private String saveBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            return FileHelper.saveBitmapToFileSystem(bitmap);
        } else {
            return null;
        }
    }


    @Override
    public void onClick(View v) {
        // Close returns before the snapshot is taken, so dismissing the dialog never captures a
        // bitmap.
        if (v.getId() == R.id.invitePartner_dialog_close) {
            dismissDialog();
            return;
        }
        // Friend, weibo and save each take a snapshot of the share area: the friend gets the
        // saved file in chat, weibo the image, and save writes it through FileHelper.
        Bitmap bitmap = getShareBitmap();
        if (v.getId() == R.id.invitePartner_dialog_qrcode_friend) {
            SendToFriend.shareFriendBitmapByUrl((Activity) mContext, saveBitmap(bitmap), null);
        } else if (v.getId() == R.id.invitePartner_dialog_qrcode_sina_weibo) {
            // The Weibo share goes through ShareUtil with a one-platform list and the in-memory
            // bitmap, so no file is written on this path.
            ArrayList<Platform> platforms = new ArrayList<Platform>();
            platforms.add(ShareSDK.getPlatform(mContext, SinaWeibo.NAME));
            ShareUtil.directShare(mContext, platforms, bitmap);
        } else {
            saveBitmap(bitmap);
        }
    }
}
