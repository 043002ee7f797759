/*
 * Holds extra order details as strings that are parsed on demand: tax flags and amounts, a
 * transfer-type object, address id, identity requirements, source and a secret key. The tax
 * helpers parse the boolean flags and the amounts, and the two "real" tax getters return 0 unless
 * has_tax reads "true". isNeedUploadIDInfo combines source, identityCardInfo, secret_key and
 * photo_identity into one yes/no answer.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.utils.Util;

public class OrderOtherInfo extends BaseEntities {

    private String has_tax;
    private String consolidated_tax_balance;
    private String has_consolidated_tax;
    private String has_parcel_tax;
    private String split_before_tax_balance;
    private String tax_balance;
    private ZhuanTypeInfo zhuanType;

    private String address_id;
    private String identityCardInfo;
    private String photo_identity;
    private String source;

    private String secret_key;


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
     * Parses identityCardInfo. Null or non-numeric text prints a stack trace and yields 0, which
     * isNeedUploadIDInfo treats the same as code 0.
     */
    public int getIdentityCardInfoInt() {
        int o = 0;
        try{
            o = Integer.parseInt(identityCardInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Source "0" or identity code 0 gives false. Code 1 gives true only when secret_key is empty
     * per Util.isEmpty. Any other code gives true unless secret_key is non-empty and
     * photo_identity is "1". For example, source "1", identityCardInfo "2", secret_key "k" and
     * photo_identity "0" return true.
     */
    public boolean isNeedUploadIDInfo() {
        boolean o = false;
        if ("0".equals(source) || getIdentityCardInfoInt() == 0) {

        } else if (getIdentityCardInfoInt() == 1) {
            if (Util.isEmpty(secret_key)) {
                o = true;
            }

        } else {
            if (!Util.isEmpty(secret_key) && "1".equals(photo_identity)) {

            } else {
                o = true;
            }
        }
        return o;
    }

    /**
     * Boolean.parseBoolean never throws. It returns true only for "true", ignoring case, and false
     * for null or anything else, so "1" counts as false.
     */
    public boolean isHasParcelTax() {
        boolean o = false;
        try{
            o = Boolean.parseBoolean(has_parcel_tax);
        }catch (Exception e){
            e.printStackTrace();
        }
        return o;
    }

    public boolean isHasConsolidatedTax() {
        boolean o = false;
        try{
            o = Boolean.parseBoolean(has_consolidated_tax);
        }catch (Exception e){
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Same parsing rule: the flag must read "true", not "1".
     */
    public boolean isHasTax() {
        boolean o = false;
        try{
            o = Boolean.parseBoolean(has_tax);
        }catch (Exception e){
            e.printStackTrace();
        }
        return o;
    }


    /**
     * get real tax balance
     */
    public float getRealTax() {
        // Returns 0 whenever has_tax is not "true", whatever tax_balance holds. For example,
        // has_tax "false" with tax_balance "8.5" gives 0.
        if (!isHasTax()) {
            return 0;
        } else {
            return getTaxBalanceFloat();
        }
    }

    /**
     * get real consolidated tax balance
     */
    public float getRealConsolidatedTax() {
        // Returns 0 when has_tax is not "true"; otherwise it parses consolidated_tax_balance, so
        // "3" gives 3.0.
        if (!isHasTax()) {
            return 0;
        } else {
            return getConsolidatedTaxBalanceFloat();
        }
    }


    /**
     * Null or non-numeric tax_balance prints a stack trace and yields 0.0. The consolidated
     * variant below follows the same rule.
     */
    public float getTaxBalanceFloat() {
        float ret = 0.0f;
        try{
            ret = Float.parseFloat(tax_balance);
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public float getConsolidatedTaxBalanceFloat() {
        float ret = 0.0f;
        try{
            ret = Float.parseFloat(consolidated_tax_balance);
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }
}
