/*
 * A freight option holding id, area id, name, fee and company code as strings under capitalised
 * field names. Extra getters expose the same data under other names: getDelivery_id returns Id,
 * getDataTag returns AId, and getOrderFreightBalanceFloat returns getFeeFloat.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.utils.MathUtil;

/**
 * Function:获取运费模板接口
 *
 */
public class OrderFreightBalance extends BaseRequest {

	private String Id;

	private String AId;//多区域邮费
    private String Name;//邮费名称
    private String Fee;//邮费
    private String ComCode;

    public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getAId() {
		return AId;
	}

	public void setAId(String aId) {
		AId = aId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getFee() {
		return Fee;
	}

	public void setFee(String fee) {
		Fee = fee;
	}

	public String getComCode() {
		return ComCode;
	}

	public void setComCode(String comCode) {
		ComCode = comCode;
	}


    /**
     * Fee parsed as a float; null or non-numeric text prints a stack trace and yields 0.
     */
    public float getFeeFloat() {
        float result = 0;
        try{
            result = Float.parseFloat(Fee);
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Concatenating with an empty string turns whatever MathUtil.with2DEC returns into text.
     */
    public String getFormatFee(){
        return "" + MathUtil.with2DEC(Fee);
    }

    public String getDelivery_id() {
        return Id;
    }

    public String getDataTag() {
        return AId;
    }

    public float getOrderFreightBalanceFloat() {
        return getFeeFloat();
    }
}
