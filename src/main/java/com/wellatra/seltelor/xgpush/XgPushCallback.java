package com.wellatra.seltelor.xgpush;

/**
 * Callbacks for push updates, one method for each update kind; the names follow the push type
 * keys.
 */
public interface XgPushCallback
{

	/**
	 * 买手订货单更新
	 */
	void globalBuy();


	/**
	 * 提现进度更新
	 */
	void new_cash();

	/**
	 * 分销商学院更新
	 */
	void new_college();

	/**
	 * 代购日报更新
	 */
	void new_daily();

	/**
	 * 代发订货单更新
	 */
	void new_goods();

	/**
	 * 会员有新反馈
	 */
	void new_message();

	/**
	 * 新订单未处理
	 */
	void new_order();

	/**
	 * 新订阅时间待处理 新订阅关注量统计更新
	 */
	void new_subscription();

	/**
	 * 微店更新
	 */
	void new_vshop();



}
