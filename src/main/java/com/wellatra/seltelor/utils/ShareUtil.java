/*
 * Starts ShareSDK shares, either straight to the given platforms or through a OnekeyShare dialog,
 * and builds the platform lists those calls use. Callers pass a platform list and a share object.
 * ShareInfoFactory turns them into parameters for each platform. With more than one platform a
 * dialog opens; a single platform is shared at once by singleShare, which also reports statistics.
 * Static state is shared across calls: isShow blocks a second dialog until onResult clears it,
 * onShareListener holds the one pending callback, and sortPlatforms, hasMulti and hasGreenQrcode
 * shape the list that getDefaultPlatforms later returns. Web share maps are put in order by each
 * entry's index, using per-index linked lists.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.ApplyFriend;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.share_sdk.OnekeyShare;
import com.wellatra.seltelor.share_sdk.PlatformListFakeActivity;
import com.wellatra.seltelor.share_sdk.ShareMappingConstants;
import com.wellatra.seltelor.share_sdk.multiImage.MultiPicture;
import com.wellatra.seltelor.share_sdk.qrcode.GreenQRCode;
import com.wellatra.seltelor.share_sdk.qrcode.QRCode;
import com.wellatra.seltelor.share_sdk.shareInfo.BaseShareFields;
import com.wellatra.seltelor.share_sdk.shareInfo.CollectionStepTwoShare;
import com.wellatra.seltelor.share_sdk.shareInfo.InviteFriendShare;
import com.wellatra.seltelor.share_sdk.shareInfo.ShareInfoFactory;
import com.wellatra.seltelor.umeng.UMEvent;
import com.wellatra.seltelor.webview.Controller.WebViewNativeHelperController;
import com.wellatra.seltelor.webview.Model.BaseModel.WebBtnIndex;
import com.wellatra.seltelor.webview.Model.WebShare;
import com.wellatra.seltelor.webview.Model.WebViewShare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 提供直接分享和顶栏弹出分享框分享的调用方法
 * 
 */
public class ShareUtil {
    /**
     * Result codes handed to OnShareListener.onResult: onResult maps success to 0 and failure to
     * 1.
     */
    public static final int SHARE_RESULT_NORMAL_FINISH = 0;
    public static final int SHARE_RESULT_CANCEL = 1;
    /**
     * Set true when directShare or directSharedProfitShare shows a dialog, and reset by onResult;
     * while it is true, both of those methods return without doing anything.
     */
    private static boolean isShow = false;
    /**
     * The one pending callback. directShare only fills it when it is empty, indirectShare
     * overwrites it, and onResult calls it and then clears it.
     */
    public static OnShareListener onShareListener = null;
    /**
     * Platform order set by a caller; when it is non-empty, getDefaultPlatforms uses it in place
     * of the default list.
     */
    private static List<Platform> sortPlatforms = null;
    /**
     * One-shot flags that getDefaultPlatforms reads and clears after use; hasMulti wins when both
     * are set. checkHidePlatForm also reads hasMulti.
     */
    private static boolean hasMulti = false;
    private static boolean hasGreenQrcode = false;
    /**
     * Button flags, tested with WebBtnIndex.isBtnShow(shareBtn, 4) before the three-argument
     * directShare goes on.
     */
    private static int shareBtn =0;

    
    /**
     * 分享结果
     * @param success 成功为true,失败为false
     */
    public static void onResult(boolean success) {
        if (onShareListener != null) {
            int result = success ? SHARE_RESULT_NORMAL_FINISH : SHARE_RESULT_CANCEL;
            onShareListener.onResult(result);
        }
        // The listener is cleared and isShow reset even when no listener was set, so the next
        // share can open a dialog again.
        onShareListener = null;
        isShow = false;
    }

    public static void haveMultiPicture(boolean hasMulti) {
        ShareUtil.hasMulti = hasMulti;
    }
    
    public static void haveGreenQrCode(boolean hasGreenQrcode) {
        ShareUtil.hasGreenQrcode = hasGreenQrcode;
    }
    /**
     *  设置平台分享按钮，分享过滤支持
     * @param shareBtn
     */
    public static void setShareBtn(int shareBtn){
    	ShareUtil.shareBtn = shareBtn;
    }

    public static void setSortedPlatforms(List<Platform> sortPlatforms) {
        ShareUtil.sortPlatforms = sortPlatforms;
    }

    public static Platform[] getDefaultPlatforms() {
        // An empty sorted list counts as unset. When the sorted list is used, the removals below
        // change that stored list itself.
        List<Platform> list = sortPlatforms != null && sortPlatforms.size() != 0 ? sortPlatforms : getDefaultPlatformList();
        // 多图分享和绿色口令复用底部分享框，按标志移除不需要的平台
        if (hasMulti) {
            hasMulti = false;
            list.remove(ShareSDK.getPlatform(GreenQRCode.NAME));
        } else if (hasGreenQrcode) {
            hasGreenQrcode = false;
            list.remove(ShareSDK.getPlatform(MultiPicture.NAME));
            list.remove(ShareSDK.getPlatform(QRCode.NAME));
        } else {
            list.remove(ShareSDK.getPlatform(MultiPicture.NAME));
            list.remove(ShareSDK.getPlatform(GreenQRCode.NAME));
        }
        return list.toArray(new Platform[0]);
    }

    private static List<Platform> getDefaultPlatformList() {
        // ShareSDK is set up before any getPlatform lookup. Column 2 of each ShareNameArray row is
        // the platform name; column 0 is the key used by web share maps.
        MdSellerApplication.getInstance().initShareSDK(MdSellerApplication.getInstance().getApplicationContext());
        List<Platform> list = new ArrayList<Platform>();
        for(int i=0; i<ShareMappingConstants.ShareNameArray.length; i++){
        	list.add(ShareSDK.getPlatform(ShareMappingConstants.ShareNameArray[i][2]));
        }
        // Drops every null entry, so a name that getPlatform returned nothing for leaves no gap,
        // and callers can call getName on each element.
        list.removeAll(Collections.singleton(null));
        return list;
    }

    public static void directShare(Context context, HashMap<String, WebViewShare> dataMap) {
        // The sorted list is stored in sortPlatforms before sharing, so a dialog opened here can
        // read the same order through getDefaultPlatforms; no listener is passed.
        MdSellerApplication.getInstance().initShareSDK(MdSellerApplication.getInstance().getApplicationContext());
        setSortedPlatforms(getSortPlatformList(dataMap));
        directShare(context, sortPlatforms, dataMap, null);
    }

    /**
     * 分享键，尽量用此接口。
     * @param context
     * @param platformList
     * @param shareObject
     */
    public static void directShare(final Context context, List<Platform> platformList, Object shareObject) {
        // Clears any order left by an earlier web share. Nothing is shared unless button flag 4 is
        // set in shareBtn. If WebViewNativeHelperController holds a web share with no info or an
        // empty title, a HashMap share object goes to the web-map overload. If no web share is
        // held, the list and object go to the overload without a listener.
        setSortedPlatforms(null);
        if(WebBtnIndex.isBtnShow(shareBtn, 4)){
        	WebShare share=WebViewNativeHelperController.INSTANCE.getWebShare();
        	if(share!=null){
        		if(share.getInfo()==null || Util.isEmpty(share.getInfo().getTitle())){
        			if(shareObject instanceof HashMap){
        				directShare(context, (HashMap<String, WebViewShare>) shareObject);
        			}
        		}
        	}else{
        		directShare(context, platformList, shareObject, null);
        	}
        }
    }

    /**
     * 分享接口
     * @param context
     * @param platformList 想要分享到哪些平台的列表
     * @param shareObject 要分享的商品或者分享传递的数据实体
     * @param onShareListener 分享触发的监听
     */
    public static void directShare(final Context context, List<Platform> platformList, Object shareObject, OnShareListener onShareListener) {
        directShare(context, false, platformList, shareObject, onShareListener);
    }

    /**
     * 分享键，尽量用此接口。
     * @param context
     * @param directContext
     * @param platformList
     * @param shareObject
     * @param onShareListener
     */
    public static void directShare(final Context context, boolean directContext, List<Platform> platformList, Object shareObject, OnShareListener onShareListener) {
        // While a dialog is on screen the call does nothing. The single-platform path never sets
        // isShow, so it never blocks later calls.
        if (!isShow) {
            boolean checkDefault = true;
            // A null list means every default platform is offered, so nothing needs hiding; an
            // explicit list turns on checkHidePlatForm below.
            if (platformList == null) {
                checkDefault = false;
                platformList = getDefaultPlatformList();
            }
            // A listener that is already waiting is kept, and the new one is dropped.
            if (ShareUtil.onShareListener == null) {
                ShareUtil.onShareListener = onShareListener;
            }
            // Parameters are keyed by platform name; singleShare looks them up with getName.
            HashMap<String, BaseShareFields> shareParamsMapMap = ShareInfoFactory.create(context, platformList, shareObject);
            // Only when directContext is set, the field named c is set to true on each platform
            // through InvokeUtil before sharing.
            if (directContext && platformList != null && platformList.size() != 0) {
                for (Platform p : platformList) {
                    InvokeUtil.setFieldValue(p, "c", true);
                }
            }
            // Two or more platforms open the dialog and set isShow. One platform is shared at once
            // through singleShare. An empty list also goes to singleShare, which then does
            // nothing.
            if (platformList.size() > 1) {
                OnekeyShare oks = null;
                if (context instanceof Activity) {
                    oks = new OnekeyShare(context);
                } else {
                    oks = new OnekeyShare(context);
                }
                // 隐藏没有包含的平台
                if (checkDefault) {
                    checkHidePlatForm(oks, platformList);
                }
                oks.setShareParams(shareParamsMapMap);
                oks.show(context);
                isShow = true;
            } else {
                singleShare(context, platformList, shareParamsMapMap);
            }
        }
    }

    private static void checkHidePlatForm(OnekeyShare oks, List<Platform> platformList) {
        // Hides every default platform that platformList leaves out. The full list drops the
        // multi-picture entry unless hasMulti is set.
        List<Platform> all = getDefaultPlatformList();
        if (!hasMulti) {
            all.remove(ShareSDK.getPlatform(MultiPicture.NAME));
        }
        // If the full list is no longer than the requested one, nothing is hidden. Example: 7
        // defaults and 3 requested names leave 4 after the loop below, and those 4 are hidden.
        if (all == null || all.size() <= platformList.size()) {
            return;
        }
        String name = null;
        // Matches by name and removes only the first match, so a name requested twice removes one
        // entry each time.
        for (int index = 0; index < platformList.size(); index++) {
            name = platformList.get(index).getName();
            for (int allIndex = 0; allIndex < all.size(); allIndex++) {
                if (name.equals(all.get(allIndex).getName())) {
                    all.remove(allIndex);
                    break;
                }
            }
        }
        for (Platform p : all) {
            oks.addHiddenPlatform(p.getName());
        }
    }

    /**
     * 顶栏分享按钮Indirect调用。
     * @param context
     * @param listener
     */
    public static void indirectShare(Context context, PlatformListFakeActivity.IndirectListener listener) {
        indirectShare(context, listener, null);
    }

    public static void indirectShare(Context context, PlatformListFakeActivity.IndirectListener listener, OnShareListener onShareListener) {
        indirectShare(context, null, listener, onShareListener);
    }

    /**
     * 弹出分享框，隐藏指定的平台和绿色口令
     * @param context
     * @param hidePlatforms
     * @param listener
     * @param onShareListener
     */
    public static void indirectShare(Context context, String[] hidePlatforms, PlatformListFakeActivity.IndirectListener listener, OnShareListener onShareListener) {
        // Unlike directShare, this replaces any pending listener, does not check isShow and does
        // not set it.
        ShareUtil.onShareListener = onShareListener;
        OnekeyShare oks = null;
        oks = new OnekeyShare(context);

        if (hidePlatforms != null && hidePlatforms.length > 0) {
            for (String name : hidePlatforms) {
                oks.addHiddenPlatform(name);
            }
        }
        // Green code is hidden in every case, on top of any names given.
        oks.addHiddenPlatform(GreenQRCode.NAME);

        oks.setIndirectListener(listener);
        oks.show(context);
    }
    
    /**
     * 商品专用接口
     */
	public static void indirectShare(Context context, String[] hidePlatforms,MarketProduct product, PlatformListFakeActivity.IndirectListener listener,OnShareListener onShareListener) {
		ShareUtil.onShareListener = onShareListener;
		OnekeyShare oks = null;
		oks = new OnekeyShare(context);
		//判断是否站外商品
		if (product.getWebViewShare() != null) {
			// With a web share, the product goes to MultiPicture, the web-share platforms become
			// sortPlatforms in index order, and their parameters are set on the dialog.
			// hidePlatforms is not applied in this branch.
			MultiPicture.setMarketProduct(product);
			MdSellerApplication.getInstance().initShareSDK(MdSellerApplication.getInstance().getApplicationContext());
			setSortedPlatforms(getSortPlatformList(product.getWebViewShare()));
			if (sortPlatforms != null && product.getWebViewShare() != null) {
				HashMap<String, BaseShareFields> shareParamsMapMap = ShareInfoFactory.create(context, sortPlatforms, product.getWebViewShare());
				oks.setShareParams(shareParamsMapMap);
			}
		}else{
			// Without a web share, the dialog only hides the given names and green code, and sets
			// no share parameters.
			if (hidePlatforms != null && hidePlatforms.length > 0) {
				for (String name : hidePlatforms) {
					oks.addHiddenPlatform(name);
				}
			}
			oks.addHiddenPlatform(GreenQRCode.NAME);
		}
		oks.setIndirectListener(listener);
		oks.show(context);
	}

    /**
     * 只分享到某平台。
     * @param context
     * @param platformList
     * @param shareParamsMapMap
     */
    public static void singleShare(Context context, List<Platform> platformList, HashMap<String, BaseShareFields> shareParamsMapMap) {
        // shareParamsMapMap must hold an entry for every platform name in the list, because the
        // result of get(name) is used directly. Each platform is shared on its own, with its own
        // one-entry map and a new OnekeyShare.
        if (platformList != null && !platformList.isEmpty()) {
            String name = null;
            for (Platform platform : platformList) {
                name = platform.getName();
                HashMap<Platform, HashMap<String, Object>> map = new HashMap<Platform, HashMap<String, Object>>();
                map.put(platform, shareParamsMapMap.get(name).getShareParamsMap());
                new OnekeyShare(context).share(map);

                // 统计参数
                String channel = ShareMappingConstants.getKeyByPlatform(platform);
                Map<String, String> statistic = new HashMap<String, String>();
                Map<String, Object> param = map.get(platform);
                if (param != null) {
                    Set<Map.Entry<String, Object>> set = param.entrySet();
                    for (Map.Entry<String, Object> entry : set) {
                        statistic.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    IStatistics.getInstance(context).shareStatistic(channel, statistic);
                }

            }
        }
    }

    /**
     * 按平台名分享商品
     * @param context
     * @param platformNames 平台名数组
     * @param shareObject Object of {@link MarketProduct}
     */
    public static void shareObjectByPlatform(Context context, String[] platformNames, Object shareObject) {
        // Only a MarketProduct is shared; any other object, or a null name array, does nothing.
        // platformList drops names it cannot find among the defaults.
        if (platformNames != null) {
            List<Platform> platformList = platformList(platformNames);
            if (shareObject instanceof MarketProduct) {
                shareGoods(context, platformList, (MarketProduct) shareObject);
            }
        }

    }

    public static void shareShop(Context context) {
        // Opens the dialog with every platform except green code, and ShopShareListener handles
        // the choice.
        indirectShare(context, new ShopShareListener(context));
    }

    /**
     * Records one product share on a channel, where the channel is a platform name mapped back for
     * IStatistics. A product that is not self goods is reported only when both ad type and ad id
     * are set. Self goods go to goodsSelfShare. The UMEvent goods_share event is sent in every
     * case.
     */
    static void statistic(Context context, String channel, MarketProduct product) {
        // 如果是店铺上架的商品则进行判断
        if (!product.isSelfGoods()) {
            if (!Util.isEmpty(product.getVd_ad_type()) && !Util.isEmpty(product.getVd_ad_id())) {
                IStatistics.getInstance(context).goods_handle_share(ShareMappingConstants.getPlatformByChannel(channel), product.getVd_ad_type(), product.getVd_ad_id(), product.getWp_goods_id(), product.getWk_itemid());
            }
        }
        if (product.isSelfGoods()) {
            IStatistics.getInstance(context).goodsSelfShare(ShareMappingConstants.getPlatformByChannel(channel), product.getWk_itemid());
        }
        UMEvent.goods_share(context, channel);
    }

    /**
     * 显示出分享框
     * @param context
     * @param platformList shareSDK的Platform的列表，为空时弹出分享框选择平台。
     * @param marketProduct 分享内容
     */
    public static void shareGoods(final Context context, List<Platform> platformList, MarketProduct marketProduct) {
        // A non-empty list goes to the three-argument directShare, which only shares when button
        // flag 4 is set. Statistics are then recorded once per platform, whether or not a share
        // started. A null or empty list opens the dialog instead.
        if (platformList != null && platformList.size() > 0) {
            directShare(context, platformList, marketProduct);
            String platform = null;
            for (int i = 0; i < platformList.size(); i++) {
                platform = platformList.get(i).getName();
                statistic(context, platform, marketProduct);
            }
        } else {
            indirectShare(context, new ProductShareListener(context, marketProduct));
        }
    }

    /**
     * 分享商品时多增加了几个
     * @param context
     * @param platformList
     * @param hidenPlatform
     * @param marketProduct
     * @param onShareListener
     */
    public static void shareGoods(final Context context, List<Platform> platformList, String[] hidenPlatform, MarketProduct marketProduct, OnShareListener onShareListener) {
        if (platformList != null && platformList.size() > 0) {
            // Clears any stored order first. A product with a web share sends that web share map
            // in place of the product. This overload takes a listener, so shareBtn is not checked.
            setSortedPlatforms(null);
            //添加网络分享功能
            if (marketProduct.getWebViewShare() != null) {
                directShare(context, platformList, marketProduct.getWebViewShare(), onShareListener);
            } else {
                directShare(context, platformList, marketProduct, onShareListener);
            }
            String platform = null;
            for (int i = 0; i < platformList.size(); i++) {
                platform = platformList.get(i).getName();
                statistic(context, platform, marketProduct);
            }
        } else {
            // With no platforms, the product overload of indirectShare chooses between the
            // web-share dialog and the plain one.
            indirectShare(context, hidenPlatform, marketProduct, new ProductWebViewShareListener(context, marketProduct), onShareListener);
        }
    }

    public static void shareApplyFriend(Context context, List<Platform> platformList, ApplyFriend applyFriend) {
        directShare(context, platformList, applyFriend);
    }

    public static void shareInviteFriends(Context context, List<Platform> platformList) {
        // ShareInfoFactory gets a name constant here rather than an entity as the share object.
        directShare(context, platformList, InviteFriendShare.NAME);
    }

    public static void shareCollection(final Context context, List<Platform> platformList) {
        // platformList must not be null. One event is logged per platform before the share, even
        // if directShare then shares nothing.
        for (Platform p : platformList) {
            UMEvent.share_collection(context, p.getName());
        }
        directShare(context, platformList, CollectionStepTwoShare.NAME);
    }

    /**
     * 根据名字拿到ShareSDK里的platformList。使用名字的String数组来构造。
     * @param platformNames
     * @return
     */
    public static List<Platform> platformList(String[] platformNames) {
        // Order follows platformNames, not the default order, and a name listed twice appears
        // twice. Example: names {b, a}, both known, give [b, a]; an unknown name adds nothing.
        // Green code is never returned.
        List<Platform> list = new ArrayList<Platform>();
        if (platformNames != null) {
            List<Platform> templist = getDefaultPlatformList();
            if (templist != null && templist.size() > 0) {
                // 去掉绿色二维码
                templist.remove(ShareSDK.getPlatform(GreenQRCode.NAME));
                for (String nameTarget : platformNames) {
                    for (Platform p : templist) {
                        if (p != null && nameTarget.equals(p.getName())) {
                            list.add(p);
                        }
                    }
                }
            }
        }
        return list;
    }

    public static List<Platform> list(boolean removeQrcode) {
        // Default order without green code; removeQrcode also drops the plain QR code entry. An
        // empty default list gives an empty result.
        List<Platform> list = new ArrayList<Platform>();
        List<Platform> templist = getDefaultPlatformList();
        if (templist != null && templist.size() > 0) {
            // 去掉绿色二维码
            templist.remove(ShareSDK.getPlatform(GreenQRCode.NAME));
            for (Platform p : templist) {
                if (removeQrcode && QRCode.NAME.equals(p.getName())) {
                    continue;
                }
                list.add(p);
            }
        }
        return list;
    }
    
    /**
     * 选出店铺对应平台，去掉二维码和绿色二维码.
     * @param platformNames
     * @param removeQrcode 为true时不加入绿色二维码
     * @return
     */
    public static List<Platform> platformList(String[] platformNames, boolean removeQrcode) {
        // QR code and green code are removed from the defaults before matching, so the result
        // comes from the remaining platforms in platformNames order; null names are skipped.
        List<Platform> list = new ArrayList<Platform>();
        if (platformNames != null) {
            List<Platform> templist = getDefaultPlatformList();
            templist.remove(ShareSDK.getPlatform(QRCode.NAME));
            if (templist != null && templist.size() > 0) {
                // 去掉绿色二维码
                templist.remove(ShareSDK.getPlatform(GreenQRCode.NAME));
                for (String nameTarget : platformNames) {
                    for (Platform p : templist) {
                        if (p != null && nameTarget != null && nameTarget.equals(p.getName())) {
                            if ((removeQrcode && GreenQRCode.NAME.equals(p.getName()))) {
                                continue;
                            }
                            list.add(p);
                        }
                    }
                }
            }
        }
        return list;
    }
    
    public static List<Platform> platformListAndCode(String[] platformNames, boolean removeQrcode) {
        // Like platformList, but keeps both QR code platforms; green code is left out only when
        // removeQrcode is true.
        List<Platform> list = new ArrayList<Platform>();
        if (platformNames != null) {
            List<Platform> templist = getDefaultPlatformList();
            if (templist != null && templist.size() > 0) {
                for (String nameTarget : platformNames) {
                    for (Platform p : templist) {
                        if (p != null && nameTarget != null && nameTarget.equals(p.getName())) {
                            if ((removeQrcode && GreenQRCode.NAME.equals(p.getName()))) {
                                continue;
                            }
                            list.add(p);
                        }
                    }
                }
            }
        }
        return list;
    }

    public static void directSharedProfitShare(Context context,List<Platform> platformList, Object shareObject, SpannableString shareProfitTip) {
       directSharedProfitShare(context, platformList, shareObject, null, shareProfitTip);
    }
    

	public static void directSharedProfitShare(final Context context,List<Platform> platformList, Object shareObject, OnShareListener onShareListener, SpannableString shareProfitTip) {
		// Same flow as the five-argument directShare, minus the directContext step. A non-null tip
		// puts the dialog in profit mode and shows the tip; a null tip gives the normal dialog.
		if (!isShow) {
			boolean checkDefault = true;
			if (platformList == null) {
				checkDefault = false;
				platformList = getDefaultPlatformList();
			}
			if (ShareUtil.onShareListener == null) {
				ShareUtil.onShareListener = onShareListener;
			}
			HashMap<String, BaseShareFields> shareParamsMapMap = ShareInfoFactory.create(context, platformList, shareObject);

			if (platformList.size() > 1) {
				OnekeyShare oks = null;
				oks = new OnekeyShare(context);
				// 隐藏没有包含的平台
				if (checkDefault) {
					checkHidePlatForm(oks, platformList);
				}
				if (shareProfitTip != null) {
					oks.setShareProfitMode(true);
					oks.setShareTip(shareProfitTip);
				}
				oks.setShareParams(shareParamsMapMap);
				oks.show(context);
				isShow = true;
			} else {
				singleShare(context, platformList, shareParamsMapMap);
			}
		}
	}
    
    public static void shareSharedProfitObjectByPlatform(Context context,String[] platformNames, Object shareObject) {
        // Always shares one platform at a time through singleShare, with no dialog and no isShow
        // check. Names missing from the defaults, and green code, are dropped.
        if (platformNames != null && shareObject != null) {
            List<Platform> platformList = platformList(platformNames);
            HashMap<String, BaseShareFields> shareParamsMapMap = ShareInfoFactory.create(context, platformList, shareObject);
            singleShare(context, platformList, shareParamsMapMap);
        }
    }
    
    public static List<Platform> getSortPlatformList(HashMap<String, WebViewShare> map) {
    	// Orders the web share map by each entry's index. Each ShareNameArray row has a slot
    	// holding a linked list of platforms, and entries are visited in row order, so ties keep
    	// that order. Every index must lie between 0 and the row count minus one. Example: keys in
    	// rows 0, 1 and 2 with indexes 1, 0 and 1 give row 1 first, then rows 0 and 2.
    	LinkedSortPlatform[] lsp = new LinkedSortPlatform[ShareMappingConstants.ShareNameArray.length];
    	ShareSort[] ssa = getSortedArray(map);
    	for(ShareSort ss : ssa){
    		WebViewShare share = ss.share;
    		// Skips a row whose key is empty or missing from the map, and a key that getPlatform
    		// cannot resolve.
    		if(!Util.isEmpty(ss.key) && (share != null)){
    			int index = share.getIndex();
    			Platform pf = ShareSDK.getPlatform(ShareMappingConstants.getPlatformByKey(ss.key));
    			if(pf != null){
    				LinkedSortPlatform lsbl = new LinkedSortPlatform(pf);
    				
                    if(lsp[index] == null){
                    	// the Head node.
                    	lsp[index] = lsbl;
                    }else{
                    	// Only the head's last field is kept current, pointing at the tail, so
                    	// each append takes constant time.
                    	lsp[index].last.next = lsbl;// append node.
                    	lsp[index].last = lsbl;// move tail pointer
                    }
                    
                }
    		}
    	}
    	
    	return getSortedPlatformList(lsp);
    }
    
    private static ShareSort[] getSortedArray(HashMap<String, WebViewShare> map){
    	// One ShareSort per row, keyed by column 0; its share is null when the map has no entry
    	// for that key. The map must not be null.
    	ShareSort[] ssa = new ShareSort[ShareMappingConstants.ShareNameArray.length];
    	String key = null;
    	for(int i = 0; i < ShareMappingConstants.ShareNameArray.length; i++){
    		key = ShareMappingConstants.ShareNameArray[i][0];
    		ssa[i] = new ShareSort(key, map.get(key));
    	}
    	
    	return ssa;
    }
    
    // get Sorted list, by key(index).
    private static List<Platform> getSortedPlatformList(LinkedSortPlatform[] ssa){
    	// Slots are read in index order and each list from head to tail, so the result is sorted
    	// by index, ties stay in row order, and empty slots add nothing.
    	List<Platform> list = new ArrayList<Platform>();
    	for(int i = 0; i < ssa.length; i++){
    		LinkedSortPlatform p = ssa[i];
    		while(p != null){
    			list.add(p.platform);
        		p = p.next;
        	}
    	}
    	
    	return list;
    }
    
    public static class ShareSort implements Serializable{
    	public String key = null;
    	public WebViewShare share = null;
    	
    	public ShareSort(String key, WebViewShare share){
    		this.key = key;
    		this.share = share;
    	}
    }
    
    public static class LinkedSortPlatform implements Serializable{
    	public Platform platform = null;
    	public LinkedSortPlatform next = null;
    	/**
    	 * Only meaningful on a slot's head node, where it points at the tail; the constructor
    	 * makes each new node its own tail.
    	 */
    	public LinkedSortPlatform last = null;
    	
    	public LinkedSortPlatform(Platform platform){
    		this.platform = platform;
    		last = this;
    	}
    }

    /**
     * Gets the outcome of a share once, through onResult, which then drops the listener.
     */
    public interface OnShareListener {
        /**
         * 分享时的返回结果。
         * @param result ShareUtil.SHARE_RESULT_NORMAL_FINISH or {@link ShareUtil#SHARE_RESULT_CANCEL}.
         */
        public void onResult(int result);
    }
}
