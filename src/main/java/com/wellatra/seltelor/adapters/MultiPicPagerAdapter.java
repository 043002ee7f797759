/*
 * Pages through full-width product images for sharing, with an optional price tag and QR code laid
 * over them. setProduct stores the product, the two display flags and a map of price-tag
 * positions, and renders the QR bitmap once when codes are on. instantiateItem then reuses or
 * inflates a page, looks up or randomly picks that page's price position, loads the image and
 * reapplies the close, price and QR settings. Positions are kept per page index in positionMap,
 * which getPricetPosition returns to callers. destroyItem keeps up to three removed pages for
 * reuse.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomPagerAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.share_sdk.qrcode.IQRCodeWriter;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * 多图片分享显示
 */
public class MultiPicPagerAdapter extends CustomPagerAdapter<String> {
    /**
     * Upper bound on detached pages kept in mCachedItemViews; pages removed beyond it are not
     * kept.
     */
    private final int MAX_CACHE_SIZE = 3;
    /**
     * Maps a page index to its price tag's {topMargin, leftMargin} in pixels. setProduct may pass
     * in an existing map to restore earlier positions.
     */
    private HashMap<Integer, int[]> positionMap;
    private MarketProduct product = null;
    private boolean hasQRCode = false;// 是否有二维码
    private boolean hasPrice = false;// 是否有价格
    /**
     * Built once in setProduct from the product's buy URL and shared by every page. It stays null
     * when QR is off or encoding fails.
     */
    private Bitmap bitmapQRCode = null;

    public MultiPicPagerAdapter(Context context) {
        super(context);

    }

    /**
     * Call this before pages are instantiated, since instantiateItem reads the product and flags
     * for each page. A null positionMap is allowed and is created on first lookup.
     */
    public void setProduct(MarketProduct product, boolean hasQRCode, boolean hasPrice, HashMap<Integer, int[]> positionMap) {
        this.product = product;
        this.hasQRCode = hasQRCode;
        this.hasPrice = hasPrice;
        this.positionMap = positionMap;
        if (hasQRCode) {
            // The code is 140dp square, converted to pixels for the screen's density.
            bitmapQRCode = encode(
                    Util.dpToPx(context.getResources(), 140.0F),
                    Util.dpToPx(context.getResources(), 140.0F));

        }

    }

    public void setData(ArrayList<String> data) {
        dataList = data;
    }

    /**
     * Computes and stores a position only on the first request for an index. After that the same
     * array comes back, so a page keeps its tag position when it is destroyed and recreated.
     */
    public int[] getPriceLayoutPositionByIndex(ViewHolder holder, int index) {
        int[] priceLayoutPosition = null;
        if (positionMap == null) {
            positionMap = new HashMap<Integer, int[]>();
        }
        if (positionMap.get(index) == null) {
            priceLayoutPosition = getRandom(holder);
            positionMap.put(index, priceLayoutPosition);
        }

        return positionMap.get(index);
    }

    private int[] getRandom(ViewHolder holder) {


        if (product != null) {

            // The price text is filled first so that the measurement below reflects the real text
            // width.
            holder.priceTxt.setText(getPrice(product));
        }

        // The tag has not been laid out yet, so it is measured unconstrained to learn the size its
        // content needs.
        holder.priceLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        holder.priceLayout.layout(0, 0, holder.priceLayout.getMeasuredWidth(), holder.priceLayout.getMeasuredHeight());
        // Horizontal room also counts 10dp of margin on each side.
        int width = holder.priceLayout.getMeasuredWidth()
                + (int) (context.getResources().getDimension(R.dimen.dp10) * 2);
        int height = holder.priceLayout.getMeasuredHeight();

        int[] ret = new int[2];
        Random rand = new Random();
        // The top margin is drawn from [0, screenWidth - height) because the image is as tall as
        // the screen is wide. For example, a 1080 px screen and a 60 px tag give 0 to 1019.
        // nextInt throws if the bound is not positive.
        ret[0] = rand.nextInt(Util.getScreenWidth((Activity) context) - height);
        // The left margin is drawn the same way from [0, screenWidth - width).
        ret[1] = rand.nextInt(Util.getScreenWidth((Activity) context) - width);
        return ret;
    }

    /**
     * Returns the lower of the product price and the lowest SKU price, but uses only the SKU price
     * when the product price is not positive. For example, 12.5 and 9.9 give 9.9, and 0 and 9.9
     * give 9.9, each passed through MathUtil.with2DECStr.
     */
    private String getPrice(MarketProduct product) {

        float salePrice = product.getSalePriceFloat();
        float minSalePrice = product.getMinGoodsSkuSalePriceFloat();
        if (salePrice > 0) {
            return MathUtil.with2DECStr("" + Math.min(minSalePrice, salePrice));
        } else {
            return MathUtil.with2DECStr("" + minSalePrice);
        }
    }

    public HashMap<Integer, int[]> getPricetPosition() {
        return positionMap;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Removed pages go back to instantiateItem through getCachedView, up to MAX_CACHE_SIZE of
        // them.
        if (mCachedItemViews.size() < MAX_CACHE_SIZE) {
            mCachedItemViews.add(view);
        }

    }

    int _xDelta;
    int _yDelta;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A cached page still carries its ViewHolder as its tag, so child lookups happen only for
        // fresh inflations.
        ViewGroup layout = (ViewGroup) getCachedView();
        ViewHolder holder;
        if (layout == null) {
            holder = new ViewHolder();
            layout = (ViewGroup) LayoutInflater.from(context).inflate(
                    R.layout.multi_image_detail_layout, null);
            layout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.rootReLay = (RelativeLayout) layout.findViewById(R.id.rootReLay);
            holder.imageView = (ImageView) layout.findViewById(R.id.imageView);
            // The image area is as tall as the screen is wide; getRandom uses the same screen
            // width to bound the tag's top margin.
            holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Util.getScreenWidth((Activity) context)));
            holder.priceLayout = (LinearLayout) layout.findViewById(R.id.priceLayout);
            holder.priceTxt = (TextView) layout.findViewById(R.id.priceTxt);
            holder.qrcodeLayout = (RelativeLayout) layout.findViewById(R.id.qrcodeLayout);
            holder.qrImageView = (ImageView) layout.findViewById(R.id.qrImageView);
            holder.goodsNametxt = (TextView) layout.findViewById(R.id.goodsNametxt);

            layout.setTag(holder);
        } else {
            holder = (ViewHolder) layout.getTag();
        }
        // The position has to be resolved before setPrice uses it. On a first lookup, getRandom
        // also writes the price text while measuring.
        int[] position1 = getPriceLayoutPositionByIndex(holder, position);
        ImageLoaderUtil.display(context, getItem(position), holder.imageView);

        // Every per-page setting is reapplied because a reused page may still carry the previous
        // page's visibility, text and listeners.
        setDismiss(holder);
        setPrice(holder, position1);


        setQRCode(holder);

        container.addView(layout);
        return layout;
    }

    private void setDismiss(ViewHolder holder) {


        holder.rootReLay.setOnClickListener(new ClosePageClickListener(this));
    }

    /**
     * position holds {topMargin, leftMargin}, which are applied as margins inside the
     * RelativeLayout.
     */
    private void setPrice(ViewHolder holder, int[] position) {

        if (hasPrice) {
            holder.priceLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.priceLayout.getLayoutParams();
            layoutParams.topMargin = position[0];
            layoutParams.leftMargin = position[1];
            holder.priceLayout.setLayoutParams(layoutParams);

            if (product != null) {
                holder.priceTxt.setText(getPrice(product));
            }

        } else {
            holder.priceLayout.setVisibility(View.GONE);
        }

        // The drag listener receives the same array object held in positionMap, so any value it
        // writes into that array is what getPriceLayoutPositionByIndex and getPricetPosition
        // return later.
        holder.priceLayout.setOnTouchListener(new DragTouchListener(this, holder, position));

    }

    private void setQRCode(ViewHolder holder) {

        if (hasQRCode) {
            holder.qrcodeLayout.setVisibility(View.VISIBLE);

            holder.goodsNametxt.setText(product.getTitle());

            if (bitmapQRCode != null) {

                holder.qrImageView.setImageBitmap(bitmapQRCode);
            } else {

                holder.qrImageView.setImageBitmap(null);
            }
        } else {
            holder.qrcodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Encodes the buy URL as a QR BitMatrix of the requested size, then copies it pixel by pixel
     * into an ARGB bitmap: black for set modules, white otherwise. On WriterException the trace is
     * printed and null is returned, and setQRCode then shows an empty image.
     */
    private Bitmap encode(int width, int height) {

        String urlStr = product.getBuy_url();
        IQRCodeWriter writer = new IQRCodeWriter();

        BitMatrix bitMatrix;
        Bitmap bitmap = null;
        try {
            bitMatrix = writer.encode(urlStr, BarcodeFormat.QR_CODE, width, height);

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK
                            : Color.WHITE);
                }
            }

        } catch (WriterException e) {

            e.printStackTrace();
        }


        return bitmap;
    }

    /**
     * Child views of one page, stored as that page's tag so a reused page skips the lookups.
     */
    public class ViewHolder {

        public RelativeLayout rootReLay;
        public ImageView imageView = null;
        public LinearLayout priceLayout = null;
        public TextView priceTxt = null;
        public RelativeLayout qrcodeLayout = null;
        public ImageView qrImageView = null;
        public TextView goodsNametxt = null;
    }

}
