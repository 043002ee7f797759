/*
 * Process-wide singleton that remembers the last submitted virtual item (name, price and delivery
 * flag) and the server response for it. Callers can use it to tell whether new input matches a
 * submission that already succeeded. setResponse marks success, setPrice clears it, and the
 * isCanNext overloads compare new input with the stored values. getUrl and getGoodsId read fields
 * from the stored response's data object.
 */
package com.wellatra.seltelor.holders;

import com.wellatra.seltelor.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class AddVirtualHolder {

    public static final int RE_ADD_VIRTUAL_RESULT_CODE = 301;

    private static AddVirtualHolder holder;
    private boolean isAddSuccess = false;
    private JSONObject responseJSONObject;
    private String price;
    private String is_delivery;
    private String name;

    private AddVirtualHolder() {
    }

    public boolean isAddSuccess() {
        return isAddSuccess;
    }

    public void setAddSuccess(boolean addSuccess) {
        isAddSuccess = addSuccess;
    }

    /**
     * Any response counts as success; its contents are not checked here.
     */
    public void setResponse(JSONObject response) {
        isAddSuccess = true;
        responseJSONObject = response;
    }

    /**
     * True only when a price is stored, the last add succeeded, and the given price equals it as a
     * string. For example, a stored "9.90" against "9.9" returns false.
     */
    public boolean isCanNext(String price) {
        return !Util.isEmpty(this.price) && isAddSuccess && !Util.isEmpty(price) && price.equals(this.price);
    }

    /**
     * Like the price-only check, but the name and delivery flag must also be non-empty on both
     * sides and equal to the stored values.
     */
    public boolean isCanNext(String name, String price,String isDelivery) {
        return !Util.isEmpty(this.price) && !Util.isEmpty(this.name) && !Util.isEmpty(isDelivery) && isAddSuccess && !Util.isEmpty(price)
                && !Util.isEmpty(name) && !Util.isEmpty(this.is_delivery) && price.equals(this.price) && name.equals(this.name) && isDelivery.equals(is_delivery);
    }

    /**
     * Returns "" when no response is stored or data.buy_url is missing; JSON errors are printed,
     * not thrown.
     */
    public String getUrl() {
        String result = "";
        if (responseJSONObject == null) return result;
        try {
            result = responseJSONObject.getJSONObject("data").getString("buy_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same lookup as getUrl, but for data.goods_id.
     */
    public String getGoodsId() {
        String result = "";
        if (responseJSONObject == null) return result;
        try {
            result = responseJSONObject.getJSONObject("data").getString("goods_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public String getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
    }

    /**
     * Storing a price resets the success flag, so isCanNext stays false until a new response is
     * set.
     */
    public void setPrice(String price) {
        isAddSuccess = false;
        this.price = price;
    }

    /**
     * Lazily created and not synchronized, so it is meant to be called from one thread.
     */
    public static AddVirtualHolder getHolder() {
        if (holder == null) {
            holder = new AddVirtualHolder();
        }
        return holder;
    }

    /**
     * Clears only the price and the response. The name, delivery flag and success flag are kept,
     * but isCanNext still returns false because the stored price is now empty.
     */
    public void release() {
        price = null;
        responseJSONObject = null;
    }

}
