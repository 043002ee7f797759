package com.wellatra.seltelor.entities.resp;

/**
 * 推荐气泡
 */

public class RecommendBubbleResp extends MarketingGetPageInfoResp {
}
