/*
 * Wraps the fixed-fund calls as static methods. Each one sends a request object built by the
 * caller through executeRequest, with the same "jubaohui" string and a GsonSoaHttpResponseHandler.
 * The methods differ only in the request type and in how the reply is parsed: either by a plain
 * class or by a generic Type taken from a small helper class. None of them keeps state or checks
 * its argument, so the code imposes no order on the calls. requestCode and tag are passed only to
 * the handler, never into the request.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.melnerix.library.net.bean.model.BindBankCard;
import com.melnerix.library.net.bean.model.CheckIsBindingBankCard;
import com.melnerix.library.net.bean.model.CheckLoginStatusAndBankCardStatus;
import com.melnerix.library.net.bean.model.CheckUserAuth;
import com.melnerix.library.net.bean.model.FindBankCardList;
import com.melnerix.library.net.bean.model.FindBankNameByAccountNum;
import com.melnerix.library.net.bean.model.FindUserProtocolList;
import com.melnerix.library.net.bean.model.GetAgreements;
import com.melnerix.library.net.bean.model.GetAvaliableCash;
import com.melnerix.library.net.bean.model.GetCardInfo;
import com.melnerix.library.net.bean.model.GetChargeUrl;
import com.melnerix.library.net.bean.model.GetInvestConfirmDetail;
import com.melnerix.library.net.bean.model.GetInvestDetail;
import com.melnerix.library.net.bean.model.GetJbhLoginUrl;
import com.melnerix.library.net.bean.model.GetMyAssetSummary;
import com.melnerix.library.net.bean.model.GetMyCouponList;
import com.melnerix.library.net.bean.model.GetMyInvestmentsList;
import com.melnerix.library.net.bean.model.GetMyRewards;
import com.melnerix.library.net.bean.model.GetMyTransJournalList;
import com.melnerix.library.net.bean.model.GetOpenBankList;
import com.melnerix.library.net.bean.model.GetPersonalSummary;
import com.melnerix.library.net.bean.model.GetProdDetail;
import com.melnerix.library.net.bean.model.GetProductDetail;
import com.melnerix.library.net.bean.model.GetProductList;
import com.melnerix.library.net.bean.model.GetRecordVo;
import com.melnerix.library.net.bean.model.Invest;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.QueryCoupon;
import com.melnerix.library.net.bean.model.Vo.FixedFund.FxFdAssetVo;
import com.melnerix.library.net.bean.model.Vo.FixedFund.FxFdBindCardVo;
import com.melnerix.library.net.bean.model.Vo.FixedFund.FxFdChargeVo;
import com.melnerix.library.net.bean.model.Vo.FixedFund.FxFdMyInvestmentVo;
import com.melnerix.library.net.bean.model.Vo.FixedFund.FxFdUserProtcolVo;
import com.melnerix.library.net.bean.model.Vo.FixedFund.JbhLoginVo;
import com.melnerix.library.net.bean.model.Vo.FixedFund.MyRewardVo;
import com.melnerix.library.net.bean.model.Vo.FixedFund.PayComPageVo;
import com.melnerix.library.net.bean.model.Vo.FixedFund.PayInvestVo;
import com.melnerix.library.net.bean.model.Vo.FixedFund.PersonSummaryVo;
import com.melnerix.library.net.bean.model.Vo.FixedFund.UserAuthVo;
import com.melnerix.library.net.bean.model.WithdrawCash;
import com.wellatra.indiana.entities.BankCard;

public class FxFdRestUsage extends BaseV3RestUsage{
    /**
     * Like every method here it returns nothing, so the parsed reply can reach the caller only
     * through the handler built from requestCode and tag.
     */
    public static void openBankList(Context context, int requestCode, String tag, GetOpenBankList getOpenBankList) {
        // The list reply is parsed through the generic type given by OpenBankListType, not a plain class, so the
        // element type survives erasure.
        executeRequest(context, "jubaohui", getOpenBankList, new GsonSoaHttpResponseHandler<>(requestCode, tag, new OpenBankListType().getType(), false));
    }

    /**
     * The GetMyRewards object is passed straight through with no fields added here, and the reply
     * is parsed as MyRewardVo.
     */
    public static void myRewards(Context context, int requestCode, String tag, GetMyRewards myRewards) {
        executeRequest(context, "jubaohui", myRewards, new GsonSoaHttpResponseHandler<>(requestCode, tag, MyRewardVo.class, false));
    }

    /**
     * Any paging or filter values must already be set on the GetMyInvestmentsList object, since
     * this method adds nothing. The reply is parsed as FxFdMyInvestmentVo.
     */
    public static void myInvestmentsList(Context context, int requestCode, String tag, GetMyInvestmentsList myInvestmentsList) {
        executeRequest(context, "jubaohui", myInvestmentsList, new GsonSoaHttpResponseHandler<>(requestCode, tag, FxFdMyInvestmentVo.class, false));
    }

    /**
     * The caller's GetJbhLoginUrl object is sent as is, and the reply is parsed into JbhLoginVo.
     */
    public static void getJbhLoginUrl(Context context, int requestCode, String tag, GetJbhLoginUrl jbhLoginUrl) {
        executeRequest(context, "jubaohui", jbhLoginUrl, new GsonSoaHttpResponseHandler<>(requestCode, tag, JbhLoginVo.class, false));
    }

    /**
     * checkUserAuth, checkLogintSatusAndBankCardStatus and checkIsBindingBankCard all parse their
     * replies as UserAuthVo. Only the requestCode and tag given by the caller tell which of the
     * three a reply belongs to.
     */
    public static void checkUserAuth(Context context, int requestCode, String tag, CheckUserAuth userAuth) {
        executeRequest(context, "jubaohui", userAuth, new GsonSoaHttpResponseHandler<>(requestCode, tag, UserAuthVo.class, false));
    }

    /**
     * The request type is GetMyTransJournalList while the reply is parsed as GetRecordVo.
     */
    public static void getJbhRecord(Context context, int requestCode, String tag, GetMyTransJournalList myTransJournalList) {
        executeRequest(context, "jubaohui", myTransJournalList, new GsonSoaHttpResponseHandler<>(requestCode, tag, GetRecordVo.class, false));
    }

    /**
     * The GetInvestDetail object is the only input; no user or product id is filled in here.
     */
    public static void getInvestDetail(Context context, int requestCode, String tag, GetInvestDetail investDetailParam) {
        // Parsed through the generic type from InvestDetailType.
        executeRequest(context, "jubaohui", investDetailParam, new GsonSoaHttpResponseHandler<>(requestCode, tag, new InvestDetailType().getType(), false));
    }

    public static void getAgreements(Context context, int requestCode, String tag, GetAgreements getAgreements) {
        // Parsed through the generic type from AgreementsType.
        executeRequest(context, "jubaohui", getAgreements, new GsonSoaHttpResponseHandler<>(requestCode, tag, new AgreementsType().getType(), false));
    }

    /**
     * getCardInfo and withdrawCash both parse their replies as PictureInfo, so the same reply
     * class comes back for two different requests.
     */
    public static void getCardInfo(Context context, int requestCode, String tag, GetCardInfo getCardInfo) {
        executeRequest(context, "jubaohui", getCardInfo, new GsonSoaHttpResponseHandler<>(requestCode, tag, PictureInfo.class, false));
    }

    /**
     * The WithdrawCash request is sent exactly as the caller built it; this method sets none of
     * its fields.
     */
    public static void withdrawCash(Context context, int requestCode, String tag, WithdrawCash withdrawCash) {
        executeRequest(context, "jubaohui", withdrawCash, new GsonSoaHttpResponseHandler<>(requestCode, tag, PictureInfo.class, false));
    }

    /**
     * The GetMyCouponList request goes out unchanged, and the result type comes from the helper
     * rather than a single class.
     */
    public static void getMyCouponList(Context context, int requestCode, String tag, GetMyCouponList getMyCouponList) {
        // Parsed through the generic type from MyCouponListType.
        executeRequest(context, "jubaohui", getMyCouponList, new GsonSoaHttpResponseHandler<>(requestCode, tag, new MyCouponListType().getType(), false));
    }

    /**
     * QueryCoupon is sent as built, and its reply is parsed with a separate generic type from the
     * coupon list above.
     */
    public static void queryCoupon(Context context, int requestCode, String tag, QueryCoupon queryCoupon) {
        // Parsed through the generic type from QueryCouponType.
        executeRequest(context, "jubaohui", queryCoupon, new GsonSoaHttpResponseHandler<>(requestCode, tag, new QueryCouponType().getType(), false));
    }

    /**
     * Takes a GetProductDetail request but parses the reply into GetProdDetail, which is a
     * separate class.
     */
    public static void getProductDetail(Context context, int requestCode, String tag, GetProductDetail getProductDetail) {
        executeRequest(context, "jubaohui", getProductDetail, new GsonSoaHttpResponseHandler<>(requestCode, tag, GetProdDetail.class, false));
    }

    /**
     * Reply parsed as FxFdAssetVo; nothing is cached in this class, so each call sends a new
     * request.
     */
    public static void getMyAssetSummary(Context context, int requestCode, String tag, GetMyAssetSummary myAssetSummary) {
        executeRequest(context, "jubaohui", myAssetSummary, new GsonSoaHttpResponseHandler<>(requestCode, tag, FxFdAssetVo.class, false));
    }

    /**
     * The product list request is sent unchanged; any page or filter values come from the caller's
     * GetProductList object.
     */
    public static void getProductList(Context context, int requestCode, String tag, GetProductList getProductList) {
        // Parsed through the generic type from FxFdProductListType.
        executeRequest(context, "jubaohui", getProductList, new GsonSoaHttpResponseHandler<>(requestCode, tag, new FxFdProductListType().getType(), false));
    }

    /**
     * The reply is parsed as PayComPageVo. The code does not require this call to come before
     * requestPay.
     */
    public static void investConfirmDetail(Context context, int requestCode, String tag, GetInvestConfirmDetail investConfirmDetail) {
        executeRequest(context, "jubaohui", investConfirmDetail, new GsonSoaHttpResponseHandler<>(requestCode, tag, PayComPageVo.class, false));
    }

    /**
     * The Invest object is sent as built, and the reply is parsed as PayInvestVo.
     */
    public static void requestPay(Context context, int requestCode, String tag, Invest invest) {
        executeRequest(context, "jubaohui", invest, new GsonSoaHttpResponseHandler<>(requestCode, tag, PayInvestVo.class, false));
    }

    /**
     * findBankCardList and findBankNameByAccountNum both parse their replies as BankCard, a type
     * from the app's entities package rather than the library model package.
     */
    public static void findBankCardList(Context context, int requestCode, String tag, FindBankCardList findBankCardList) {
        executeRequest(context, "jubaohui", findBankCardList, new GsonSoaHttpResponseHandler<>(requestCode, tag, BankCard.class, false));
    }

    public static void findBankNameByAccountNum(Context context, int requestCode, String tag, FindBankNameByAccountNum findBankCardList) {
        executeRequest(context, "jubaohui", findBankCardList, new GsonSoaHttpResponseHandler<>(requestCode, tag, BankCard.class, false));
    }

    /**
     * Reply parsed as FxFdBindCardVo; the caller's BindBankCard is sent without any local check of
     * its fields.
     */
    public static void bindBankCard(Context context, int requestCode, String tag, BindBankCard bindBankCard) {
        executeRequest(context, "jubaohui", bindBankCard, new GsonSoaHttpResponseHandler<>(requestCode, tag, FxFdBindCardVo.class, false));
    }

    /**
     * The GetPersonalSummary request is passed through, and its reply is parsed as
     * PersonSummaryVo.
     */
    public static void getPersonalSummary(Context context, int requestCode, String tag, GetPersonalSummary getPersonalSummary) {
        executeRequest(context, "jubaohui", getPersonalSummary, new GsonSoaHttpResponseHandler<>(requestCode, tag, PersonSummaryVo.class, false));
    }

    public static void checkLogintSatusAndBankCardStatus(Context context, int requestCode, String tag, CheckLoginStatusAndBankCardStatus checkLoginStatusAndBankCardStatus) {
        executeRequest(context, "jubaohui", checkLoginStatusAndBankCardStatus, new GsonSoaHttpResponseHandler<>(requestCode, tag, UserAuthVo.class, false));
    }

    public static void checkIsBindingBankCard(Context context, int requestCode, String tag, CheckIsBindingBankCard checkIsBindingBankCard) {
        executeRequest(context, "jubaohui", checkIsBindingBankCard, new GsonSoaHttpResponseHandler<>(requestCode, tag, UserAuthVo.class, false));
    }

    /**
     * getChargeUrl and getAvaliableCash both use FxFdChargeVo as the reply class, so their parsed
     * replies share one shape.
     */
    public static void getChargeUrl(Context context, int requestCode, String tag, GetChargeUrl getChargeUrl) {
        executeRequest(context, "jubaohui", getChargeUrl, new GsonSoaHttpResponseHandler<>(requestCode, tag, FxFdChargeVo.class, false));
    }

    public static void getAvaliableCash(Context context, int requestCode, String tag, GetAvaliableCash getAvaliableCash) {
        executeRequest(context, "jubaohui", getAvaliableCash, new GsonSoaHttpResponseHandler<>(requestCode, tag, FxFdChargeVo.class, false));
    }

    /**
     * The reply is parsed as FxFdUserProtcolVo, a plain class, whereas getAgreements uses a
     * generic type from a helper.
     */
    public static void findUserProtocolList(Context context, int requestCode, String tag, FindUserProtocolList findUserProtocolList) {
        executeRequest(context, "jubaohui", findUserProtocolList, new GsonSoaHttpResponseHandler<>(requestCode, tag, FxFdUserProtcolVo.class, false));
    }
}
