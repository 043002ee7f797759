/*
 * Builds ShareSDK platform lists and starts shares, either directly to chosen platforms or through
 * a OnekeyShare picker panel. Entry points turn names, web share maps or products into Platform
 * lists, and ShareInfoFactory builds one parameter set per platform name. More than one platform
 * opens the panel, with unrequested platforms hidden. A single platform goes to singleShare, which
 * shares at once and logs statistics. Static state links the calls: one pending result listener,
 * cleared once it fires, and one-shot mode flags set before getDefaultPlatforms reads them.
 */
package com.wellatra.indiana.utils;

import android.content.Context;
import android.text.SpannableString;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.entities.ApplyFriend;
import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.share_sdk.OnekeyShare;
import com.wellatra.indiana.share_sdk.PlatformListFakeActivity;
import com.wellatra.indiana.share_sdk.ShareMappingConstants;
import com.wellatra.indiana.share_sdk.multiImage.MultiPicture;
import com.wellatra.indiana.share_sdk.qrcode.GreenQRCode;
import com.wellatra.indiana.share_sdk.qrcode.QRCode;
import com.wellatra.indiana.share_sdk.shareInfo.BaseShareFields;
import com.wellatra.indiana.share_sdk.shareInfo.ShareInfoFactory;
import com.wellatra.indiana.webview.Controller.WebViewNativeHelperController;
import com.wellatra.indiana.webview.Model.BaseModel.WebBtnIndex;
import com.wellatra.indiana.webview.Model.WebShare;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareUtil {
    /**
     * The one pending result callback shared by every share call. The four-argument directShare
     * sets it only when none is pending, indirectShare always replaces it, and onResult clears it
     * after firing.
     */
    public static ShareUtil$OnShareListener onShareListener = null;
    public static final int SHARE_RESULT_NORMAL_FINISH=0;
    public static final int SHARE_RESULT_CANCEL=1;

    /**
     * Turns the boolean into SHARE_RESULT_NORMAL_FINISH or SHARE_RESULT_CANCEL. The listener is
     * cleared even when it was null, so a listener fires at most once and the next share can
     * install its own.
     */
    public static void onResult(boolean finished) {
        if(onShareListener!=null){
            onShareListener.onResult(finished?SHARE_RESULT_NORMAL_FINISH:SHARE_RESULT_CANCEL);
        }
        onShareListener = null;
    }
    /**
     * One-shot mode flags. getDefaultPlatforms resets whichever branch it takes, so they must be
     * set right before it is called; setHidePlatForm also reads hasMulti.
     */
    private static boolean hasMulti = false;
    private static boolean hasGreenQrcode = false;
    /**
     * Passed to WebBtnIndex.isBtnShow with 4 by the three-argument directShare, which resets it to
     * 0 when that check fails for a map argument.
     */
    private static int shareBtn = 0;
    public static void haveMultiPicture(boolean hasMulti){
        ShareUtil.hasMulti = hasMulti;
    }
    public static void haveGreenQrCode(boolean hasGreenQrcode){
        ShareUtil.hasGreenQrcode = hasGreenQrcode;
    }
    public static void setShareBtn(int shareBtn){
        ShareUtil.shareBtn = shareBtn;
    }
    /**
     * Multi-picture mode takes precedence over green-code mode. Each platform is removed from the
     * list by equals against the instance ShareSDK.getPlatform returns.
     */
    public static Platform[] getDefaultPlatforms() {
        List<Platform> list = getDefaultPlatformList();
        //入口如果带多图模式，则过滤绿码
        if(hasMulti){
            hasMulti = false;
            //多图不需要绿码
            list.remove(ShareSDK.getPlatform(GreenQRCode.NAME));
        }
        //绿码入口：过滤多图和二维码
        else if(hasGreenQrcode) {
            hasGreenQrcode = false;
            list.remove(ShareSDK.getPlatform(MultiPicture.NAME));
            list.remove(ShareSDK.getPlatform(QRCode.NAME));
        }else{      //其他入口过滤多图和绿码
            list.remove(ShareSDK.getPlatform(MultiPicture.NAME));
            list.remove(ShareSDK.getPlatform(GreenQRCode.NAME));
        }
        Platform[] platforms = list.toArray(new Platform[0]);
        return platforms;
    }

    /**
     * Initializes ShareSDK before any lookup and builds a fresh list on every call, so callers may
     * remove entries freely. Order follows ShareNameArray, looked up by the name in column 2 of
     * each row.
     */
    private static List<Platform> getDefaultPlatformList() {
        IndApplication.getInstance().initShareSDK(IndApplication.getInstance().getApplicationContext());
        List<Platform> list = new ArrayList<Platform>();
        for(int i=0;i< ShareMappingConstants.ShareNameArray.length;i++){
            list.add(ShareSDK.getPlatform(ShareMappingConstants.ShareNameArray[i][2]));
        }
        return list;
    }

    public static Platform[] getDefaultFullPlatformArray(){
        return getDefaultPlatformList().toArray(new Platform[0]);
    }

    /**
     * Two paths. In the Util.isMDApp case the map is serialized with Gson and handed by reflection
     * to a static method of a class loaded by name, and any failure is only printed. Otherwise
     * each key is matched against column 0 of ShareNameArray, and the column-2 name of the first
     * matching row gives the platform. Keys with no match are dropped.
     */
    public static void directShare(final Context context, HashMap<String , WebViewShare> params){
        if(Util.isMDApp()){
            try {
                Gson gson =new Gson();
                String shareMap = gson.toJson(params);
                if(!Util.isEmpty(shareMap)){
                    Class clazz = Class.forName("com.hs.yjseller.utils.ShareUtil");
                    InvokeUtil.invokeStaticMethod(clazz.newInstance(), "directShareByLibrary", new Class[]{Context.class, String.class}, context, shareMap);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }else{
            IndApplication.getInstance().initShareSDK(IndApplication.getInstance().getApplicationContext());
            List<Platform> platformList = new ArrayList<Platform>();
            for(Map.Entry<String,WebViewShare> entry:params.entrySet()){
                String shareName = entry.getKey().toString();
                if(shareName != null){
                    for(int i=0;i< ShareMappingConstants.ShareNameArray.length;i++){
                        if(shareName.equals(ShareMappingConstants.ShareNameArray[i][0])){
                            platformList.add(ShareSDK.getPlatform(ShareMappingConstants.ShareNameArray[i][2]));
                            break;
                        }
                    }
                }
            }
            // Goes to the four-argument overload with no listener, so a null platform list is not
            // possible here; an empty list reaches singleShare and returns there.
            directShare(context, platformList, params, null);
        }
    }

    /**
     *直接分享
     */
    public static void directShare(final Context context,List<Platform> platforms, Object obj){
        // Only proceeds when WebBtnIndex.isBtnShow(shareBtn, 4) holds. With no WebShare from the
        // controller it shares directly. With a WebShare whose info lacks a title, a map argument
        // is routed to the map overload.
        if(WebBtnIndex.isBtnShow(shareBtn,4)){
            WebShare webShare = WebViewNativeHelperController.INSTANCE.getWebShare();
            if (webShare != null) {
                if (webShare.getInfo() != null && !Util.isEmpty(webShare.getInfo().getTitle())) {
                    if(obj instanceof HashMap<?,?>){
                    }
                }else {
                    if (obj instanceof HashMap<?, ?>) {
                        directShare(context, (HashMap<String, WebViewShare>) obj);
                    }
                }
            }else {
                directShare(context, platforms, obj,null);
            }
        }else{
            if(obj instanceof HashMap<?,?>){
                shareBtn = 0;
            }
        }
    }

    /**
     * A null platform list means the full default list with nothing hidden. A list the caller
     * passes counts as specified, and the panel then hides every other platform.
     */
    public static void directShare(final Context context, List<Platform> platforms, Object obj, final ShareUtil$OnShareListener listener) {
        boolean specified = true;
        if(platforms == null){
            specified = false;
            platforms = getDefaultPlatformList();
        }
        // A listener already pending takes priority over the one passed here.
        if(onShareListener == null){
            onShareListener = listener;
        }
        //根据不同的分享平台以及传过来的信息，生成不同格式分享字典

        HashMap<String,BaseShareFields> shareParams = ShareInfoFactory.create(context,platforms,obj);
        // Zero or one platform skips the panel. With zero, singleShare returns without sharing,
        // after the parameters were still built.
        if(platforms.size() >1){
            OnekeyShare oks = new OnekeyShare(context);
            if(specified){
                //把没有指定的分享平台设置为隐藏状态
                setHidePlatForm(oks,platforms);
            }
            oks.setShareParams(shareParams);
            oks.show(context);
        }
        else{
            singleShare(context,platforms,shareParams);
        }
    }

    /**
     * 将未指定的分享平台设置为隐藏状态
     * @param oks
     * @param platforms
     */
    private static void setHidePlatForm(OnekeyShare oks,
                                        List<Platform> platforms) {
        //获取默认的所有分享平台
        List<Platform> fullplatforms = getDefaultPlatformList();
        // The list is copied because the matching loop below removes entries, and the caller's
        // list must stay intact.
        platforms = new ArrayList<Platform>(platforms);
        // The multi-picture entry is never hidden-listed unless multi-picture mode is on, so it
        // simply stays out of the comparison.
        if(!hasMulti){
            fullplatforms.remove(ShareSDK.getPlatform(MultiPicture.NAME));
        }

        //将默认的所有分享平台和已经设置过要分享的平台进行比较，将不同的平台都加入隐藏方式
        if(fullplatforms != null && fullplatforms.size() >platforms.size()){
            // Each full-list platform whose name matches a requested one is removed from both
            // lists, and m is stepped back to revisit the slot the removal shifted. Example: full
            // [A,B,C,D], requested [B,D], leaves [A,C], which become the hidden platforms.
            for(int m=0;m<fullplatforms.size();m++){
                Platform fullP = fullplatforms.get(m);
                for(int j=0;j<platforms.size();j++ ){
                    Platform p = platforms.get(j);
                    if(fullP.getName().equals(p.getName())){
                        fullplatforms.remove(m);
                        platforms.remove(j);
                        m--;
                        break;
                    }
                }
            }

            for(Platform fullP:fullplatforms){
                oks.addHiddenPlatform(fullP.getName());
            }
        }
    }

    /**
     * 间接分享
     * @param context
     * @param shareListener
     */
    public static void indirectShare(Context context, PlatformListFakeActivity.IndirectListener shareListener) {
        indirectShare(context,shareListener,null);
    }
    /**
     * Unlike directShare, this always replaces any pending listener, including with null.
     */
    public static void indirectShare(Context context, PlatformListFakeActivity.IndirectListener shareListener, ShareUtil$OnShareListener onShareListener) {
        indirectShare(context,null,shareListener,onShareListener);
    }
    public static void indirectShare(Context context, String[] hiddenPlatform, PlatformListFakeActivity.IndirectListener shareListener, ShareUtil$OnShareListener onShareListener) {
        ShareUtil.onShareListener = onShareListener;
        OnekeyShare oks = new OnekeyShare(context);
        if(hiddenPlatform != null && hiddenPlatform.length > 0){
            for(String s : hiddenPlatform){
                oks.addHiddenPlatform(s);
            }
        }
        // The green code platform is always hidden on the picker, whatever else the caller hides.
        oks.addHiddenPlatform(GreenQRCode.NAME);
        oks.setIndirectListener(shareListener);
        oks.show(context);
    }

    /**
     * Precondition: shareParams must hold an entry for every platform name, or the get call
     * throws. Each platform gets its own OnekeyShare carrying a one-entry map.
     */
    public static void singleShare(Context context, List<Platform> platforms, HashMap<String,BaseShareFields> shareParams){
        if(platforms == null || platforms.isEmpty()){
            return;
        }
        for(Platform p : platforms){
            String name = p.getName();
            HashMap<Platform,HashMap<String,Object>> shareParamsMap = new HashMap<>();
            shareParamsMap.put(ShareSDK.getPlatform(name), shareParams.get(name).getShareParamsMap());
            OnekeyShare oks = new OnekeyShare(context);
            oks.share(shareParamsMap);
            String platform = ShareMappingConstants.getKeyByPlatform(p);
            Map<String,String> extraAttr = new HashMap<>();
            // Looks up by the list's Platform object. It matches when equals holds against the
            // ShareSDK.getPlatform key; if it does not, statistics are skipped.
            HashMap<String,Object> shareparams =shareParamsMap.get(p);
            if(shareparams != null) {
                for(Map.Entry<String,Object> entry : shareparams.entrySet()) {
                    // Every parameter value is stringified, so null values become "null".
                    extraAttr.put(entry.getKey(),String.valueOf(entry.getValue()));
                }
                IStatistics.getInstance(context).shareStatistic(platform, extraAttr);
            }
        }
    }
    /**
     * 按指定平台分享商品
     */
    public static void shareObjectByPlatform(Context context, String[] platforms, Object object){
        if(platforms != null){
            List<Platform> p = platformList(platforms);
            if(object instanceof MarketProduct){
                shareGoods(context,p, (MarketProduct) object);
            }
        }
    }

    public static void shareShop(Context context) {
        indirectShare(context, new ShopIndirectListener(context));
    }

    /**
     * The channel is a platform name that getPlatformByChannel maps for reporting. Non-self goods
     * are reported only when both the ad type and the ad id are non-empty. Self goods always get
     * the self-share event.
     */
    static void statistic(Context context, String channel,MarketProduct p){
        if(!p.isSelfGoods() && !Util.isEmpty(p.getVd_ad_type()) && !Util.isEmpty(p.getVd_ad_id())){
            IStatistics.getInstance(context).goods_handle_share(ShareMappingConstants.getPlatformByChannel(channel),p.getVd_ad_type(), p.getVd_ad_id(), p.getWp_goods_id(), p.getWk_itemid());
        }
        if(p.isSelfGoods()){
            IStatistics.getInstance(context).goodsSelfShare(ShareMappingConstants.getPlatformByChannel(channel), p.getWk_itemid());
        }
    }

    /**
     * A null or empty platform list falls back to the picker with a goods listener. Otherwise one
     * statistic is logged per requested platform right after the share starts.
     */
    public static void shareGoods(Context context, List<Platform> platforms, MarketProduct goods) {
        //未指定平台时进入商品的间接分享
        if(platforms != null && platforms.size() > 0){
            directShare(context, platforms, goods);
            for (int i = 0; i < platforms.size(); i++) {
                statistic(context,platforms.get(i).getName(),goods);
            }
        }else{
            indirectShare(context,new GoodsIndirectListener(context,goods));
        }
    }

    /**
     * Same as the shorter overload, but it passes the result listener through and lets the picker
     * hide the given platforms.
     */
    public static void shareGoods(Context context, List<Platform> platforms,String[] hiddenPlatform, MarketProduct goods , ShareUtil$OnShareListener onShareListener) {
        //未指定平台时进入商品的间接分享
        if(platforms != null && platforms.size() > 0){
            directShare(context, platforms, goods,onShareListener);
            for (int i = 0; i < platforms.size(); i++) {
                statistic(context,platforms.get(i).getName(),goods);
            }
        }else{
            indirectShare(context,hiddenPlatform,new GoodsIndirectWithCallbackListener(context,goods),onShareListener);
        }
    }

    public static void shareApplyFriend(Context context, List<Platform> platforms, ApplyFriend friend) {
        directShare(context, platforms, friend);
    }

    /**
     * 以list形式返回指定的platform列表
     * @param platforms
     * @return
     */
    public static List<Platform> platformList(String[] platforms){
        List<Platform> list = new ArrayList<>();
        if(platforms != null){
            List<Platform> fullplatforms = getDefaultPlatformList();
            if(fullplatforms != null && fullplatforms.size() >0){
                fullplatforms.remove(ShareSDK.getPlatform(GreenQRCode.NAME));
                for(String platform : platforms){
                    for(Platform p : fullplatforms){
                        if(p != null && platform.equals(p.getName())){
                            list.add(p);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     *
     * @param isSellerVersion flase卖家版
     *                          ture 买家版
     * @return
     */
    public static List<Platform> list(boolean isSellerVersion){
        List<Platform> list = new ArrayList<>();
        List<Platform> fullplatforms = getDefaultPlatformList();
        if(fullplatforms != null && fullplatforms.size() >0){
            fullplatforms.remove(ShareSDK.getPlatform(GreenQRCode.NAME));
            for(Platform p : fullplatforms){
                if(isSellerVersion && QRCode.NAME.equals(p.getName())){
                    //买家版不需要显示"生成二维码"选项
                } else{
                    list.add(p);
                }
            }
        }
        return list;
    }
    /**
     * Both the QR code and green code platforms are removed from the candidates before matching.
     * Null names are skipped.
     */
    public static List<Platform> platformList(String[] platforms,boolean isSellerVersion){
        List<Platform> list = new ArrayList<>();
        if(platforms != null){
            List<Platform> fullplatforms = getDefaultPlatformList();
            fullplatforms.remove(ShareSDK.getPlatform(QRCode.NAME));
            if(fullplatforms != null && fullplatforms.size() >0){
                fullplatforms.remove(ShareSDK.getPlatform(GreenQRCode.NAME));
                for(String platform : platforms){
                    for(Platform p : fullplatforms){
                        if(p != null && platform != null && platform.equals(p.getName())){
                            if(isSellerVersion && GreenQRCode.NAME.equals(p.getName())){
                                //买家版不需要显示"生成绿码"选项
                            } else{
                                list.add(p);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }
    /**
     * Keeps the QR code platform. The green code platform is dropped only when the flag is true.
     */
    public static List<Platform> platformListAndCode(String[] platforms,boolean isSellerVersion){
        List<Platform> list = new ArrayList<>();
        if(platforms != null){
            List<Platform> fullplatforms = getDefaultPlatformList();
            if(fullplatforms != null && fullplatforms.size() >0){
                for(String platform : platforms){
                    for(Platform p : fullplatforms){
                        if(p != null && platform != null && platform.equals(p.getName())){
                            if(isSellerVersion && GreenQRCode.NAME.equals(p.getName())){
                                //买家版不需要显示"生成绿码"选项
                            } else{
                                list.add(p);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Maps keys to platforms the same way as the non-reflective branch of directShare, without the
     * Util.isMDApp check.
     */
    public static void directSharedProfitShare(Context context, HashMap<String, WebViewShare> params,SpannableString shareProfitTip){
        IndApplication.getInstance().initShareSDK(IndApplication.getInstance().getApplicationContext());
        List<Platform> platformList = new ArrayList<Platform>();
        for(Map.Entry<String,WebViewShare> entry:params.entrySet()){
            String shareName = entry.getKey().toString();
            if(shareName != null){
                for(int i=0;i< ShareMappingConstants.ShareNameArray.length;i++){
                    if(shareName.equals(ShareMappingConstants.ShareNameArray[i][0])){
                        platformList.add(ShareSDK.getPlatform(ShareMappingConstants.ShareNameArray[i][2]));
                        break;
                    }
                }
            }
        }
        directSharedProfitShare(context, platformList, params,shareProfitTip);
    }

    public static void directSharedProfitShare(final Context context,List<Platform> platforms, Object obj,SpannableString shareProfitTip){
        directSharedProfitShare(context, platforms, obj,null,shareProfitTip);
    }

    /**
     * Follows the four-argument directShare. The profit tip only takes effect when the panel is
     * shown, because a single-platform share goes through singleShare, which has no tip.
     */
    public static void directSharedProfitShare(final Context context, List<Platform> platforms, Object obj, final ShareUtil$OnShareListener listener,SpannableString shareProfitTip) {
        boolean specified = true;
        if(platforms == null){
            specified = false;
            platforms = getDefaultPlatformList();
        }
        if(onShareListener == null){
            onShareListener = listener;
        }
        //根据不同的分享平台以及传过来的信息，生成不同格式分享字典
        HashMap<String,BaseShareFields> shareParams = ShareInfoFactory.create(context,platforms,obj);
        if(platforms.size() >1){
            OnekeyShare oks = new OnekeyShare(context);
            if(specified){
                //把没有指定的分享平台设置为隐藏状态
                setHidePlatForm(oks,platforms);
            }
            if (shareProfitTip!=null) {
                oks.setShareProfitMode(true);
                oks.setShareTip(shareProfitTip);
            }
            oks.setShareParams(shareParams);
            oks.show(context);
        }
        else{
            singleShare(context,platforms,shareParams);
        }
    }

    /**
     * Always shares per platform through singleShare, even for several platforms, and never opens
     * the panel or logs product statistics.
     */
    public static void shareSharedProfitObjectByPlatform(Context context, String[] platforms, Object object){
        if(platforms != null && object!=null){
            List<Platform> p = platformList(platforms);
            //根据不同的分享平台以及传过来的信息，生成不同格式分享字典
            HashMap<String,BaseShareFields> shareParams = ShareInfoFactory.create(context,p,object);
            singleShare(context,p,shareParams);
        }
    }
}
