/*
 * Carries the server's answer to a customer-service check-in or request: account and session ids,
 * the IM credentials, the active sessions and the assigned agents. The boolean helpers turn the
 * string codes in resultType, tag and flag into yes/no answers. Each helper tests for one exact
 * string, so a null field makes every helper that reads it false.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.List;

public class CusServiceResponse extends BaseRequest {
	private String account; // 当前签入的121客服账号
	private String serviceSessionId;// 当前签入的121服务会话ID
	private List<CusServiceActiveSessions> activeSessions; // 签入时，该账号挂起的、进行中的服务会话列表
	private String imucId; // 签入时，该顾客在远程服务器上对应的imucId
	private String imucPassword; // 签入时，该顾客在远程服务器上对应的imuc密码

	private String resultId; // 服务会话的ID
	/**
	 * The predicates below also read "3" and "4", two codes the comment here does not list.
	 */
	private String resultType;// 服务类型 0-返回顾客对应的121客服；1-设置顾客的状态为排队，返回忙碌；2-设置顾客的状态为排队，返回离席

	// 121客服
	private CustomerService supply;
	private CustomerService cusService;
	
	// 返回顾客状态，为空，表示未签入，此时一般只有返回imucId和密码
	private CusServiceStatus status;
	
	// 0-初始化聊天会话；2-初始化聊天会话，并且是新会话
	private String tag;
	
	private String flag;// 1 提示语 0不提示 账号已经达到最大承载数,置于等待队列中

	//客服数已达到指定地区最大数量,置于等待队列中
	private List<String> phones;

	public List<String> getPhones() {
		return phones;
	}

	public void setPhones(List<String> phones) {
		this.phones = phones;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getServiceSessionId() {
		return serviceSessionId;
	}

	public void setServiceSessionId(String serviceSessionId) {
		this.serviceSessionId = serviceSessionId;
	}

	public List<CusServiceActiveSessions> getActiveSessions() {
		return activeSessions;
	}

	public void setActiveSessions(List<CusServiceActiveSessions> activeSessions) {
		this.activeSessions = activeSessions;
	}

	public String getImucId() {
		return imucId;
	}

	public void setImucId(String imucId) {
		this.imucId = imucId;
	}

	public String getImucPassword() {
		return imucPassword;
	}

	public void setImucPassword(String imucPassword) {
		this.imucPassword = imucPassword;
	}

	public String getResultId() {
		return resultId;
	}

	public void setResultId(String resultId) {
		this.resultId = resultId;
	}

	public String getResultType() {
		return resultType;
	}

	public void setResultType(String resultType) {
		this.resultType = resultType;
	}

	public CustomerService getSupply() {
		return supply;
	}

	public void setSupply(CustomerService supply) {
		this.supply = supply;
	}

	public CustomerService getCusService() {
		return cusService;
	}

	public void setCusService(CustomerService cusService) {
		this.cusService = cusService;
	}

	public CusServiceStatus getStatus() {
		return status;
	}

	public void setStatus(CusServiceStatus status) {
		this.status = status;
	}
	
	/**
	 * Each resultType predicate tests one exact code, from "0" through "4", so at most one returns
	 * true. A value such as "5" makes all five false.
	 */
	public boolean isHasCusService(){
		return "0".equals(resultType);
	}
	
	public boolean isHasCusServiceAndBusy(){
		return "1".equals(resultType);
	}
	
	public boolean isHasCusServiceAndAbsent(){
		return "2".equals(resultType);
	}
	
	public boolean isNoCusService(){
		return "3".equals(resultType);
	}

	public boolean isTransfering() {
		return "4".equals(resultType);
	}

	/**
	 * Only tag "2" counts as a new session, so "0" and null both return false.
	 */
	public boolean isNewSession(){
		return "2".equals(tag);
	}
	
	/**
	 * True only when flag is exactly "1", the value that asks for the queue tip.
	 */
	public boolean isShowLineQueueTipMsg(){
		return "1".equals(flag);
	}
	
}
