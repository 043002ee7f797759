/*
 * Holds an order's extra data as strings: an address id, the ID-document requirement codes, a
 * stored key, and several tax flags and totals. It also turns these strings into decisions and
 * numbers. The boolean, int and float helpers each parse one field and fall back to false or 0
 * when the text is missing or unparsable. isNeedUploadIDInfo combines source, identityCardInfo,
 * secret_key and photo_identity. getRealTax and getRealConsolidatedTax gate the parsed totals on
 * has_tax.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.utils.Util;

/**
 * 订单的其他信息
 */
public class OrderOtherInfo extends BaseRequest {

    private String address_id;
	private String identityCardInfo; // 收货地址证件信息,1证件号,2身份证号+照片
	private String photo_identity; //1照片已上传
	private String source; //跨境商品来源，海淘1

    private String secret_key;

    private String has_tax;//是否含税
    private String consolidated_tax_balance;//合并后关税总计
    private String has_consolidated_tax;//是否有合并后关税
    private String has_parcel_tax;//是否有分开前关税
    private String split_before_tax_balance;//拆分前关税总计
    private String tax_balance;//拆分完关税总计
    private ZhuanTypeInfo zhuanType;
    public String getHas_tax() {
        return has_tax;
    }

    public void setHas_tax(String has_tax) {
        this.has_tax = has_tax;
    }

    public String getConsolidated_tax_balance() {
        return consolidated_tax_balance;
    }

    public void setConsolidated_tax_balance(String consolidated_tax_balance) {
        this.consolidated_tax_balance = consolidated_tax_balance;
    }

    public String getHas_consolidated_tax() {
        return has_consolidated_tax;
    }

    public void setHas_consolidated_tax(String has_consolidated_tax) {
        this.has_consolidated_tax = has_consolidated_tax;
    }

    public String getHas_parcel_tax() {
        return has_parcel_tax;
    }

    public void setHas_parcel_tax(String has_parcel_tax) {
        this.has_parcel_tax = has_parcel_tax;
    }

    public String getSplit_before_tax_balance() {
        return split_before_tax_balance;
    }

    public void setSplit_before_tax_balance(String split_before_tax_balance) {
        this.split_before_tax_balance = split_before_tax_balance;
    }

    public String getTax_balance() {
        return tax_balance;
    }

    public void setTax_balance(String tax_balance) {
        this.tax_balance = tax_balance;
    }

    public ZhuanTypeInfo getZhuanType() {
        return zhuanType;
    }

    public void setZhuanType(ZhuanTypeInfo zhuanType) {
        this.zhuanType = zhuanType;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getIdentityCardInfo() {
        return identityCardInfo;
    }

    public void setIdentityCardInfo(String identityCardInfo) {
        this.identityCardInfo = identityCardInfo;
    }

    public String getPhoto_identity() {
        return photo_identity;
    }

    public void setPhoto_identity(String photo_identity) {
        this.photo_identity = photo_identity;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }

    public boolean isSeaGoods() {
        return "1".equals(source);
    }

    public boolean isIdAndPhotoNeed() {
        return "2".equals(identityCardInfo);
    }

    public boolean isPhotoIdentityUpload() {
        return "1".equals(photo_identity);
    }

    /**
     * Returns 0 for null, empty or non-numeric text such as "2a", and isNeedUploadIDInfo treats
     * that the same as no requirement. The parse failure is printed, not rethrown.
     */
    public int getIdentityCardInfoInt() {
        int v = 0;
        try {
            v = Integer.parseInt(identityCardInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Returns false when source is "0" or the requirement code parses to 0. Code 1 needs an upload
     * only while Util.isEmpty reports secret_key empty. Any other code, including 2 or an
     * unexpected 5, also needs one while photo_identity is not "1". Example: source "1", code "2",
     * key set and photo_identity null give true.
     */
    public boolean isNeedUploadIDInfo() {
        if("0".equals(source)||getIdentityCardInfoInt()==0)
            return false;
        if (getIdentityCardInfoInt() == 1) {// 只需证件号
            if (Util.isEmpty(secret_key)) {
                return true;
            }
        } else {
            if (Util.isEmpty(secret_key) || !"1".equals(photo_identity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, and false for null, so
     * "1" or "yes" read as false.
     */
    public boolean isHasParcelTax() {
        boolean v = false;
        try {
            v = Boolean.parseBoolean(has_parcel_tax);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public boolean isHasConsolidatedTax() {
        boolean v = false;
        try {
            v = Boolean.parseBoolean(has_consolidated_tax);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public boolean isHasTax() {
        boolean v = false;
        try {
            v = Boolean.parseBoolean(has_tax);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;

    }

    /**
     * Example: has_tax "true" and tax_balance "12.5" give 12.5; has_tax "false" gives 0 whatever
     * the balance.
     */
    public float getRealTax() {
        return isHasTax() == false ? 0 : getTaxBalanceFloat();

    }

    /**
     * Gated on has_tax, like getRealTax; with has_tax "true" and consolidated_tax_balance "8" it
     * returns 8.
     */
    public float getRealConsolidatedTax() {
        return isHasTax() == false ? 0 : getConsolidatedTaxBalanceFloat();

    }

    /**
     * Float.parseFloat throws on null or on text like "12,5", and either case yields 0 here.
     */
    public float getTaxBalanceFloat() {
        float v = 0;
        try {
            v = Float.parseFloat(tax_balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public float getConsolidatedTaxBalanceFloat() {
        float v = 0;
        try {
            v = Float.parseFloat(consolidated_tax_balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }
}
