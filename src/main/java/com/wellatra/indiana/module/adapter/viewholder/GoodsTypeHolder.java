/*
 * Builds a product-grid section inside a RecyclerView row from the goods-type entries of an
 * IndianaBean. setData empties the row's ll_content container, adds a grey divider, then inflates
 * one layout per supported material type (12, 16 and 3) and fills its image slots from that
 * entry's child list. Each image gets its height from setImagePro, which multiplies a slot width
 * taken from the screen width by the entry's ratio, and each image keeps its segue as the view
 * tag. Taps go through startActivityAndStatistics, which opens the tagged page and records a
 * "groupgoods" tap event with the slot index and title.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnerix.library.net.bean.model.IndianaBean;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.entities.Model.marketing.MaterialInfo;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

/**
 * Keeps no per-item data between binds: apart from the shared divider, everything shown is rebuilt
 * from the bean passed to setData.
 */
public class GoodsTypeHolder extends RecyclerView.ViewHolder {

    /**
     * Used to inflate the section layouts, to load images and to open pages on tap.
     */
    private Context mContext;
    private final View line;
    /**
     * Screen width from Util.getScreenWidth, read once in the constructor; every slot width below
     * is a fraction of it.
     */
    private final int screen;

    /**
     * The context must be an Activity, because it is cast to one to measure the screen; any other
     * Context throws ClassCastException here.
     */
    public GoodsTypeHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        // One divider instance per holder. A View can have only one parent, so ll_content is
        // cleared before it is added again.
        line = new View(mContext);
        // setMinimumHeight takes pixels, so the divider is at least 23 px tall on every density.
        line.setMinimumHeight(23);
        line.setBackgroundColor(Color.parseColor("#eeeeee"));
        screen = Util.getScreenWidth((Activity) context);
    }

    public void setData(IndianaBean indianaBean) {
        // Sections go into the ll_content LinearLayout of the item layout, in list order after the
        // divider.
        LinearLayout ll = (LinearLayout) itemView.findViewById(R.id.ll_content);
        // ll_content is cleared on every call, so each setData rebuilds the rows from the new data.
        ll.removeAllViews();
        if (ll.getChildCount() == 0) {
            // The divider is the first child on every bind, so it sits above the first section.
            ll.addView(line);
            // A null or empty goods-type list leaves only the divider in the container.
            if (indianaBean.getGoodsTypeList() != null && indianaBean.getGoodsTypeList().size() > 0) {
                List<MaterialInfo> goodsTypeList = indianaBean.getGoodsTypeList();
                for (int i = 0; i < goodsTypeList.size(); i++) {
                    MaterialInfo materialInfo = goodsTypeList.get(i);
                    // The material type picks the layout; types other than 12, 16 and 3 fall to
                    // the default branch and add nothing.
                    switch (materialInfo.getMaterialType()) {
                        case 12:
                            // Type 12 has one large slot and four small ones. With a 1080 px
                            // screen, the first image's height is computed from a width of 540 and
                            // the other four from 270.
                            final int screenW = screen / 2;
                            // A fresh layout is inflated for each entry with no parent, so its
                            // views carry no tags or listeners from earlier binds.
                            View weight3View = View.inflate(mContext, R.layout.ll_weight3_view, null);
                            final ImageView ivPro1 = (ImageView) weight3View.findViewById(R.id.iv_product_pic);
                            final ImageView ivPro2 = (ImageView) weight3View.findViewById(R.id.iv_product_pic1);
                            final ImageView ivPro3 = (ImageView) weight3View.findViewById(R.id.iv_product_pic2);
                            final ImageView ivPro4 = (ImageView) weight3View.findViewById(R.id.iv_product_pic3);
                            final ImageView ivPro5 = (ImageView) weight3View.findViewById(R.id.iv_product_pic4);

                            // Children fill slots by position. A child at index 5 or later has no
                            // slot and is skipped, and fewer than five children leave the
                            // remaining slots unfilled.
                            List<MaterialInfo> materialList = materialInfo.getMaterialList();
                            if (materialList != null && materialList.size() > 0) {
                                for (int j = 0; j < materialList.size(); j++) {
                                    final MaterialInfo materialInfo1 = materialList.get(j);
                                    // The slot is chosen only by the child's position in the list,
                                    // not by any field of the child.
                                    switch (j) {
                                        case 0:
                                            // The ratio comes from the parent entry, not the
                                            // child, so all five slots share one height-to-width
                                            // ratio. Example: ratio 0.5 on a 1080 px screen gives
                                            // a height of 270 for slot 0 and 135 for the others.
                                            setImagePro(materialInfo.getRatio(), ivPro1, screenW);
                                            ImageLoaderUtil.display(mContext, materialInfo1.getPictureUrl(), ivPro1);
                                            // Without a segue the tag stays unset, and the tap
                                            // handler then does nothing.
                                            if (materialInfo1.getSegue() != null) {
                                                ivPro1.setTag(materialInfo1.getSegue());
                                            }
                                            // The listener passes the captured view and slot
                                            // index; the child title captured here is what the
                                            // statistics event records.
                                            ivPro1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    startActivityAndStatistics(ivPro1, 0, materialInfo1.getTitle());
                                                }
                                            });
                                            break;
                                        case 1:
                                            setImagePro(materialInfo.getRatio(), ivPro2, screenW / 2);
                                            ImageLoaderUtil.display(mContext, materialInfo1.getPictureUrl(), ivPro2);
                                            if (materialInfo1.getSegue() != null) {
                                                ivPro2.setTag(materialInfo1.getSegue());
                                            }
                                            ivPro2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    startActivityAndStatistics(ivPro2, 1, materialInfo1.getTitle());
                                                }
                                            });
                                            break;
                                        case 2:
                                            setImagePro(materialInfo.getRatio(), ivPro3, screenW / 2);
                                            ImageLoaderUtil.display(mContext, materialInfo1.getPictureUrl(), ivPro3);
                                            if (materialInfo1.getSegue() != null) {
                                                ivPro3.setTag(materialInfo1.getSegue());
                                            }
                                            ivPro3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    startActivityAndStatistics(ivPro3, 2, materialInfo1.getTitle());
                                                }
                                            });
                                            break;
                                        case 3:
                                            setImagePro(materialInfo.getRatio(), ivPro4, screenW / 2);
                                            ImageLoaderUtil.display(mContext, materialInfo1.getPictureUrl(), ivPro4);
                                            if (materialInfo1.getSegue() != null) {
                                                ivPro4.setTag(materialInfo1.getSegue());
                                            }
                                            ivPro4.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    startActivityAndStatistics(ivPro4, 3, materialInfo1.getTitle());
                                                }
                                            });
                                            break;
                                        case 4:
                                            setImagePro(materialInfo.getRatio(), ivPro5, screenW / 2);
                                            ImageLoaderUtil.display(mContext, materialInfo1.getPictureUrl(), ivPro5);
                                            if (materialInfo1.getSegue() != null) {
                                                ivPro5.setTag(materialInfo1.getSegue());
                                            }
                                            ivPro5.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    startActivityAndStatistics(ivPro5, 4, materialInfo1.getTitle());
                                                }
                                            });
                                            break;
                                    }

                                }
                            }
                            // The section is added after its slots are filled, even when the child
                            // list is null or empty.
                            ll.addView(weight3View);
                            break;
                        case 16:
                            // Type 16 has one large slot and two small ones. On a 1080 px screen
                            // their heights come from widths of 540 and 270.
                            final int screenW2 = screen / 2;
                            View twoDragView = View.inflate(mContext, R.layout.ll_onedragtwo_view, null);
                            final ImageView ivPro2_1 = (ImageView) twoDragView.findViewById(R.id.iv_product_pic);
                            final ImageView ivPro2_2 = (ImageView) twoDragView.findViewById(R.id.iv_product_pic1);
                            final ImageView ivPro2_3 = (ImageView) twoDragView.findViewById(R.id.iv_product_pic2);

                            // Same position-to-slot mapping as type 12, but with three slots.
                            List<MaterialInfo> materialList2 = materialInfo.getMaterialList();
                            if (materialList2 != null && materialList2.size() > 0) {
                                for (int j = 0; j < materialList2.size(); j++) {
                                    final MaterialInfo materialInfo1 = materialList2.get(j);
                                    switch (j) {
                                        case 0:
                                            setImagePro(materialInfo.getRatio(), ivPro2_1, screenW2);
                                            ImageLoaderUtil.display(mContext, materialInfo1.getPictureUrl(), ivPro2_1);
                                            // Unlike type 12, the tag is set even when the segue
                                            // is null; a null tag still makes the tap a no-op.
                                            ivPro2_1.setTag(materialInfo1.getSegue());
                                            ivPro2_1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    startActivityAndStatistics(ivPro2_1, 0, materialInfo1.getTitle());
                                                }
                                            });
                                            break;
                                        case 1:
                                            setImagePro(materialInfo.getRatio(), ivPro2_2, screenW2 / 2);
                                            ImageLoaderUtil.display(mContext, materialInfo1.getPictureUrl(), ivPro2_2);
                                            ivPro2_2.setTag(materialInfo1.getSegue());
                                            ivPro2_2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    startActivityAndStatistics(ivPro2_2, 1, materialInfo1.getTitle());
                                                }
                                            });
                                            break;
                                        case 2:
                                            setImagePro(materialInfo.getRatio(), ivPro2_3, screenW2 / 2);
                                            ImageLoaderUtil.display(mContext, materialInfo1.getPictureUrl(), ivPro2_3);
                                            ivPro2_3.setTag(materialInfo1.getSegue());
                                            ivPro2_3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    startActivityAndStatistics(ivPro2_3, 2, materialInfo1.getTitle());
                                                }
                                            });
                                            break;
                                    }

                                }
                            }
                            // Children past index 2 have no slot in this layout and are ignored.
                            ll.addView(twoDragView);

                            break;
                        // Type 3 picks its layout and slot width from the column value. 3.0 gives
                        // a third of the screen per slot and 2.0 gives half, each with its own
                        // layout.
                        case 3:
                            int screenW1;
                            View threeColumnView = null;
                            // The column is compared as an exact float, so a value such as 2.5
                            // falls to the else branch.
                            if (materialInfo.getColumn() == 3.0F) {
                                screenW1 = screen / 3;
                                threeColumnView = View.inflate(mContext, R.layout.ll_threeculomn_view, null);
                                // Unlike types 12 and 16, this section is added to the container
                                // before its slots are filled.
                                ll.addView(threeColumnView);
                            } else if (materialInfo.getColumn() == 2.0F) {
                                screenW1 = screen / 2;
                                threeColumnView = View.inflate(mContext, R.layout.ll_twothreeculomn_view, null);
                                ll.addView(threeColumnView);
                            } else {
                                // No layout is inflated here, so threeColumnView stays null and
                                // the method returns below.
                                screenW1 = screen / 2;
                            }

							/*
                             *
							 * 原来左右视图尺寸问题 1:matcocontent 2:w/h列数即W 、
							 * 3:源数据与列对用  4:缩放因子 处理计算逻辑 w1/w2(1-W)=h1/ h2 则求h1则
							 * 1：w1/w2*h2 =h1 (一边定则另一边自动调整) w1已知则 w2是未知的
							 *
							 */

                            if (threeColumnView != null) {
                                List<MaterialInfo> materialList3 = materialInfo.getMaterialList();
                                if (materialList3 != null && materialList3.size() > 0) {
                                    // Both layouts are read with the same three ids in the same
                                    // order; entries beyond the third are skipped.
                                    for (int j = 0; j < materialList3.size(); j++) {
                                        final MaterialInfo product_info_1 = materialList3.get(j);
                                        switch (j) {
                                            case 0:
                                                final ImageView iv_product_pic4_area = (ImageView) threeColumnView.findViewById(R.id.iv_product_pic4_area);
                                                // setImagePro returns the same view after adjusting
                                                // its height, so it can be passed straight to
                                                // ImageLoader. Every slot here uses the full column
                                                // width, for example 360 on a 1080 px screen with
                                                // three columns.
                                                ImageLoader.getInstance().displayImage(product_info_1.getPictureUrl(), setImagePro(materialInfo.getRatio(), iv_product_pic4_area, screenW1));
                                                iv_product_pic4_area.setTag(product_info_1.getSegue());
                                                iv_product_pic4_area.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        startActivityAndStatistics(iv_product_pic4_area, 0, product_info_1.getTitle());
                                                    }
                                                });
                                                break;
                                            case 1:
                                                final ImageView iv_product_pic5_area = (ImageView) threeColumnView.findViewById(R.id.iv_product_pic5_area);
                                                ImageLoader.getInstance().displayImage(product_info_1.getPictureUrl(), setImagePro(materialInfo.getRatio(), iv_product_pic5_area, screenW1));
                                                iv_product_pic5_area.setTag(product_info_1.getSegue());
                                                iv_product_pic5_area.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        startActivityAndStatistics(iv_product_pic5_area, 1, product_info_1.getTitle());
                                                    }
                                                });
                                                break;
                                            case 2:
                                                final ImageView iv_product_pic2_area = (ImageView) threeColumnView.findViewById(R.id.iv_product_pic2_area);
                                                ImageLoader.getInstance().displayImage(product_info_1.getPictureUrl(), setImagePro(materialInfo.getRatio(), iv_product_pic2_area, screenW1));
                                                iv_product_pic2_area.setTag(product_info_1.getSegue());
                                                iv_product_pic2_area.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        startActivityAndStatistics(iv_product_pic2_area, 2, product_info_1.getTitle());
                                                    }
                                                });
                                                break;
                                        }
                                    }
                                }
                            } else {
                                // This leaves setData, not just the switch. Entries after a type-3
                                // entry with an unsupported column count are never added, and a
                                // later call with the same data skips them again.
                                return;
                            }

                            break;
                        // An unknown material type adds nothing, and the loop moves on to the next
                        // entry.
                        default:
                            break;
                    }
                }
            }
        }
    }

    /***
     * 强制修改图片的视图 (动态计算图片的高宽比)
     * @param ratio 高宽比
     * @param imageView 需要调整的视图
     * @param needChangeVaule 需要修改的尺寸值
     * @return 返回imageView 对象
     */
    private ImageView setImagePro(float ratio, ImageView imageView, int needChangeVaule) {

        // The image must sit in a LinearLayout, or this cast throws. The params object is changed
        // in place and then set back.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // A zero or negative ratio keeps the height from the layout, but the params are still
        // reapplied.
        if (ratio <= 0) {
            //不变换
        } else if (ratio > 0) {
            // Only the height changes; the width stays as the layout defines it. Example:
            // needChangeVaule 270 and ratio 1.2 give 324, and any fraction is dropped by the int
            // cast.
            linearParams.height = (int) (needChangeVaule * ratio); // needChangeVaule 作为宽度去计算高度
        }
        // Setting the params again makes the view request a new layout with the changed height.
        imageView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件ImageView
        return imageView;
    }

    /**
     * Called from every slot's tap listener; the view's tag decides whether anything happens.
     */
    final void startActivityAndStatistics(View view, int index, String name) {
        // Only a GlobalPageSegue tag triggers navigation; a missing tag or any other object makes
        // the tap do nothing.
        if (view.getTag() != null && view.getTag() instanceof GlobalPageSegue) {
            L.e(index + "====index:" + name);
            GlobalPageSegue globalPageSegue = (GlobalPageSegue) view.getTag();
            // A new controller is created for each tap, with the holder's context and a null
            // second argument.
            new WebViewNativeMethodController(mContext, null).segueAppSpecifiedPages(globalPageSegue);
            // The event is recorded after navigation starts, under the current page name, with the
            // fixed "groupgoods" label, the tap action, the item title and its slot index.
            IStatistics.getInstance(mContext).pageStatisticWithInDianBanner(IndApplication.getInstance().getPageName(), "groupgoods", "tap", name, index);
        }
    }

}
