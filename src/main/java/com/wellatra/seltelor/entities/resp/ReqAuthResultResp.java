/*
 * Holds an auth review result: an integer status code with its text and image, a failure reason, a
 * bottom button title, a page segue and a list of item fields. It also carries a refund flag that
 * isRefund reads as a boolean.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.BaseItemFields;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

public class ReqAuthResultResp extends BaseRequest{

    /**
     * Defaults to 1, so isRefund returns true for any instance where the value was never set; 0, 2
     * or -1 all make it false.
     */
    private int is_refund = 1; // 是否显示退款按钮  0否; 1是
    /**
     * Returns true only when is_refund is 1, matching the field comment, where 1
     * means yes.
     */
    public boolean isRefund(){
        return is_refund == 1;
    }
    private String statusTip;    //状态描述
    /**
     * Defaults to 0, a value outside the listed codes 1 to 7, so an unset status matches none of
     * them.
     */
    private int status;          //审核状态 状态 1待审核, 2审核中, 3通过, 4未通过, 5待退款, 6审核中,7驳回
    private String failedReason; //失败原因  只有状态是4的时候有值
    private String bottomBtnTitle;
    private GlobalPageSegue segue;
    private List<BaseItemFields> contains;


	public String getStatusTip() {
		return statusTip;
	}

	public void setStatusTip(String statusTip) {
		this.statusTip = statusTip;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFailedReason() {
		return failedReason;
	}

	public void setFailedReason(String failedReason) {
		this.failedReason = failedReason;
	}

	public String getBottomBtnTitle() {
		return bottomBtnTitle;
	}

	public void setBottomBtnTitle(String bottomBtnTitle) {
		this.bottomBtnTitle = bottomBtnTitle;
	}

	public GlobalPageSegue getSegue() {
		return segue;
	}

	public void setSegue(GlobalPageSegue segue) {
		this.segue = segue;
	}

	public List<BaseItemFields> getContains() {
		return contains;
	}

	public void setContains(List<BaseItemFields> contains) {
		this.contains = contains;
	}

	/**
	 * Declared after the other accessors, but it behaves like the other fields: null until
	 * setStatusImg is called.
	 */
	private String statusImg;

	public String getStatusImg() {
		return statusImg;
	}

	public void setStatusImg(String statusImg) {
		this.statusImg = statusImg;
	}
}
