/*
 * Declares static request methods that each forward a request bean to
 * BaseV3RestUsage.executeRequest at one of two paths, duobao/indexAdapter or
 * duobao/goodsSearchAdapter. Each call uses a GsonSoaHttpResponseHandler typed to the expected
 * response class. Several methods share one path and differ only in their request and response
 * types. Replies reach the caller through the reqcode and id given to the handler. The handler's
 * last argument is true for robTreasureDetail, robTreasureRecord, getCalculateDetail,
 * selectJoinNum and getGoodsWebViewShare; getGoodsDetail passes the caller's isProcessDialogShown;
 * all other methods pass false.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.melnerix.library.net.bean.model.AllGoodsResponse;
import com.melnerix.library.net.bean.model.AllTabsReqonse;
import com.melnerix.library.net.bean.model.DBBaseRequest;
import com.melnerix.library.net.bean.model.DBDetailResponse;
import com.melnerix.library.net.bean.model.GetAllGoodsRequest;
import com.melnerix.library.net.bean.model.GetDBDetailRequest;
import com.melnerix.library.net.bean.model.GetDBRecordRequest;
import com.melnerix.library.net.bean.model.GetDBRecordResponse;
import com.melnerix.library.net.bean.model.GetMyDuoBaoRequest;
import com.melnerix.library.net.bean.model.GetPayDetailRequest;
import com.melnerix.library.net.bean.model.GetRecommendGoodsAdapter;
import com.melnerix.library.net.bean.model.GoodsTabRequest;
import com.melnerix.library.net.bean.model.LastAnnouncementResponse;
import com.melnerix.library.net.bean.model.LastPublishReponse;
import com.melnerix.library.net.bean.model.LastRefeshDataRequest;
import com.melnerix.library.net.bean.model.LatestAnnouncementRequest;
import com.melnerix.library.net.bean.model.LatestCheckRequest;
import com.melnerix.library.net.bean.model.ListPageResponse;
import com.melnerix.library.net.bean.model.MyDuoBaoResponse;
import com.melnerix.library.net.bean.model.NavigationRequet;
import com.melnerix.library.net.bean.model.PayDBDetailVo;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfoList;
import com.melnerix.library.net.bean.model.SearchGoodsRequest;
import com.melnerix.library.net.bean.model.SearchGoodsResponse;
import com.melnerix.library.net.bean.model.Vo.treasure.CalculateDetailRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.CalculateDetailResponse;
import com.melnerix.library.net.bean.model.Vo.treasure.CheckPayRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.CheckPayResponse;
import com.melnerix.library.net.bean.model.Vo.treasure.CommitOrderAdapterRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.CommitOrderAdapterResponse;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsDetailRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsDetailResponse;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsWebViewShareRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsWebViewShareResponse;
import com.melnerix.library.net.bean.model.Vo.treasure.JoinNumRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.JoinNumResponse;
import com.melnerix.library.net.bean.model.WiningResponse;
import com.melnerix.library.net.bean.model.WinnerRequest;
import com.melnerix.library.net.bean.request.MyVersionInfo;
import com.melnerix.library.net.bean.response.UpdateInfo;
import com.wellatra.indiana.entities.HomeBottomNav;

public class IndianPageRestUsage  extends BaseV3RestUsage
{

	/**
	 * 获取首页的相关信息
	 * @param context
	 * @param reqcode
	 * @param id
	 * @param request
	 */
	public static void getIndianaHomeData(Context context,int reqcode,String id ,final DBBaseRequest request) {
		// The reply is parsed as ListPageResponse. This call shares the indexAdapter path with the
		// announcement, user, order, payment and refresh calls.
		executeRequest(context, "duobao/indexAdapter", request,
				new GsonSoaHttpResponseHandler<ListPageResponse>(reqcode, id,
						ListPageResponse.class,false));
	}



	/**
	 * 获取全部商品
	 * @param context
	 * @param reqcode
	 * @param id
	 * @param request
	 */
	public static void getAllGoods(Context context,int reqcode,String id ,final GetAllGoodsRequest request) {
		// Goes to goodsSearchAdapter, like search, goods detail, tabs, navigation, sharing and
		// recommendations.
		executeRequest(context, "duobao/goodsSearchAdapter", request,
				new GsonSoaHttpResponseHandler<AllGoodsResponse>(reqcode, id,
						AllGoodsResponse.class,false));
	}

    /**
     * 获取最新揭晓信息
     * @param context
     * @param reqcode
     * @param id
     * @param request
     */
    public static void getLastAnnouncementData(Context context, int reqcode, String id, LatestAnnouncementRequest request) {

        // Uses the same path as getIndianaHomeData; only the request bean and the
        // LastAnnouncementResponse target differ.
        executeRequest(context, "duobao/indexAdapter", request,
                new GsonSoaHttpResponseHandler<LastAnnouncementResponse>(reqcode, id,
                        LastAnnouncementResponse.class, false));
    }
   
    /**
     * The only method whose handler flag is chosen by the caller rather than fixed.
     */
    public static void getGoodsDetail(Context context,int reqcode,String id ,final GoodsDetailRequest request, boolean isProcessDialogShown) {
		executeRequest(context, "duobao/goodsSearchAdapter", request,
				new GsonSoaHttpResponseHandler<GoodsDetailResponse>(reqcode, id,
						GoodsDetailResponse.class, isProcessDialogShown));
	}

    	/**
	 * 获取新的用户信息
	 * @param context
	 * @param reqcode
	 * @param id
	 * @param request
	 */
	public static void getUserData(Context context, int reqcode, String id, final GetMyDuoBaoRequest request) {

		// Uses a GetMyDuoBaoRequest, and the reply is read as MyDuoBaoResponse.
		executeRequest(context, "duobao/indexAdapter", request,
				new GsonSoaHttpResponseHandler<MyDuoBaoResponse>(reqcode, id,
						MyDuoBaoResponse.class,false));
	}
	
	/**
     * 按关键字搜索商品
     * @param context
     * @param reqcode
     * @param id
     * @param request
     */
    public static void searchTreasureByKeyword(Context context, int reqcode, String id, final SearchGoodsRequest request) {

        // Keyword matching depends on the fields the caller set in SearchGoodsRequest; this method
        // adds nothing.
        executeRequest(context, "duobao/goodsSearchAdapter", request,
                new GsonSoaHttpResponseHandler<SearchGoodsResponse>(reqcode, id,
                        SearchGoodsResponse.class,false));
    }

	/**
	 * 获取夺宝详情界面的信息
	 * @param context
	 * @param reqcode
	 * @param id
	 * @param request
     */
	public static void robTreasureDetail(Context context, int reqcode, String id, final GetDBDetailRequest request) {
		// One of the few calls that pass true as the handler's last argument.
		executeRequest(context, "duobao/indexAdapter", request,
				new GsonSoaHttpResponseHandler<DBDetailResponse>(reqcode, id,
						DBDetailResponse.class,true));
	}

    /**
     * 获取夺宝记录
     * @param context
     * @param reqcode
     * @param id
     * @param request
     */
    public static void robTreasureRecord(Context context, int reqcode, String id, final GetDBRecordRequest request) {
        // Also passes true, like robTreasureDetail.
        executeRequest(context, "duobao/indexAdapter", request,
                new GsonSoaHttpResponseHandler<GetDBRecordResponse>(reqcode, id,
                        GetDBRecordResponse.class,true));
    }

	public static void commitOrder(Context context,int reqcode,String id ,final CommitOrderAdapterRequest request) {
		// The reply is parsed as CommitOrderAdapterResponse.
		executeRequest(context, "duobao/indexAdapter", request,
				new GsonSoaHttpResponseHandler<CommitOrderAdapterResponse>(reqcode, id,
						CommitOrderAdapterResponse.class,false));
	}

    public static void getPayDetail(final Context context,final int reqcode,final String id, String payid){
        GetPayDetailRequest request = new GetPayDetailRequest();
        // payid must be a decimal long. For example, "123" sets 123, while "abc" or null only
        // prints the stack trace and the request is still sent with paymentNo unset.
        try {
            request.setPaymentNo(Long.parseLong(payid));
        }catch (Exception e){
            e.printStackTrace();
        }
        executeRequest(context, "duobao/indexAdapter", request,
                new GsonSoaHttpResponseHandler<PayDBDetailVo>(reqcode, id,
                        PayDBDetailVo.class, false));
    }

    public static void requestBottomNavigationMenu(Context context,int reqcode,String id ,final NavigationRequet request){
        // The reply type HomeBottomNav comes from the app's own entities rather than from the
        // library bean package.
        executeRequest(context, "duobao/goodsSearchAdapter", request,
                new GsonSoaHttpResponseHandler<HomeBottomNav>(reqcode, id,
                        HomeBottomNav.class, false));
    }
    
    public static void getCalculateDetail(Context context, int reqcode, String id ,final CalculateDetailRequest request) {
		// Passes true as the handler's last argument.
		executeRequest(context, "duobao/indexAdapter", request,
				new GsonSoaHttpResponseHandler<CalculateDetailResponse>(reqcode, id,
						CalculateDetailResponse.class, true));
	}

	public static void selectJoinNum(Context context, int reqcode, String id, final JoinNumRequest request) {
		// Passes true as well.
		executeRequest(context, "duobao/indexAdapter", request,
				new GsonSoaHttpResponseHandler<JoinNumResponse>(reqcode, id,
						JoinNumResponse.class, true));
	}

    public static void getAllGoodsAllTab(Context context, int reqcode, String id ,final GoodsTabRequest request) {
        // The reply is parsed as AllTabsReqonse, using that name as it stands.
        executeRequest(context, "duobao/goodsSearchAdapter", request,
                new GsonSoaHttpResponseHandler<AllTabsReqonse>(reqcode, id,
                        AllTabsReqonse.class, false));
    }

    //一元购首页刷新最新期数和数据
    public static void refreshLastPublishData(Context context, int reqcode, String id ,final LastRefeshDataRequest request) {
        // The same response type is used by refreshItemInfoChangeAfterData; only the request bean
        // differs.
        executeRequest(context, "duobao/indexAdapter", request,
                new GsonSoaHttpResponseHandler<LastPublishReponse>(reqcode, id,
                        LastPublishReponse.class, false));
    }

    //获取中奖用户信息
    public static void refreshWinningUserData(Context context, int reqcode, String id ,final WinnerRequest request) {
        // The reply is parsed as WiningResponse, from a caller-built WinnerRequest.
        executeRequest(context, "duobao/indexAdapter", request,
                new GsonSoaHttpResponseHandler<WiningResponse>(reqcode, id,
                        WiningResponse.class, false));
    }

    //有开奖的一元购产品更换后，获取更新后的数据
    public static void refreshItemInfoChangeAfterData(Context context, int reqcode, String id ,final LatestCheckRequest request) {
        // Parses into LastPublishReponse, like refreshLastPublishData, but is driven by a
        // LatestCheckRequest.
        executeRequest(context, "duobao/indexAdapter", request,
                new GsonSoaHttpResponseHandler<LastPublishReponse>(reqcode, id,
                        LastPublishReponse.class, false));
    }
    
    public static void getGoodsWebViewShare(Context context, int reqcode, String id, final GoodsWebViewShareRequest request) {
		// Passes true as the handler's last argument.
		executeRequest(context, "duobao/goodsSearchAdapter", request,
				new GsonSoaHttpResponseHandler<GoodsWebViewShareResponse>(reqcode, id,GoodsWebViewShareResponse.class, true));
	}

	public static void checkPay(Context context, int reqCode, String id, final String paymentNo) {
		// Builds its own CheckPayRequest and keeps the payment number as a string, whereas
		// getPayDetail parses it to a long.
		CheckPayRequest request = new CheckPayRequest();
		request.setPayment_no(paymentNo);
		executeRequest(context, "duobao/indexAdapter", request, new GsonSoaHttpResponseHandler<CheckPayResponse>(reqCode, id,CheckPayResponse.class, false));
	}

    public static void getRecommendGoods(Context context, int reqCode, String id, final GetRecommendGoodsAdapter adapter){
        // The request bean type is named as an adapter, and the reply is read as PictureInfoList.
        executeRequest(context, "duobao/goodsSearchAdapter", adapter, new GsonSoaHttpResponseHandler<PictureInfoList>(reqCode, id, PictureInfoList.class, false));
    }

	//获取版本更新的信息
	public static void getUpdateVersionInfo(Context context, int reqCode, String id,final MyVersionInfo myVersionInfo){
		// The caller's MyVersionInfo is sent as is, and the reply is parsed as UpdateInfo.
		executeRequest(context, "duobao/indexAdapter", myVersionInfo, new GsonSoaHttpResponseHandler<UpdateInfo>(reqCode, id, UpdateInfo.class, false));

	}
	
}
