/*
 * Plain serializable holder for a customer's check-in state: merchant, agent id, sub-merchant and
 * nickname. CusServiceResponse carries it in its status field. All values are strings, and nothing
 * here checks them or relates one to another.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class CusServiceStatus implements Serializable {
	private String merchantId;// 签入时顾客所在商铺的ID
	private String cusServiceId;// 121服务的客服工号
	private String subMerchantId;// 如有客服在模块终端上多开，指定了该客服进行服务某个会员商铺
	private String nickName;//昵称

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getCusServiceId() {
		return cusServiceId;
	}

	public void setCusServiceId(String cusServiceId) {
		this.cusServiceId = cusServiceId;
	}

	public String getSubMerchantId() {
		return subMerchantId;
	}

	public void setSubMerchantId(String subMerchantId) {
		this.subMerchantId = subMerchantId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

}
