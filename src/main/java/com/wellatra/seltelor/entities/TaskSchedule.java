/*
 * Holds three optional sub-task objects, for address, order making and card binding, and reports
 * whether each one is complete. A null sub-task always counts as incomplete.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class TaskSchedule implements Serializable{
	private AddressSubTask addressSubTask;
	private MakeOrderSubTask makeOrderSubTask;
	private BondCardSubTask bondCardSubTask;
	public AddressSubTask getAddressSubTask() {
		return addressSubTask;
	}

	public void setAddressSubTask(AddressSubTask addressSubTask) {
		this.addressSubTask = addressSubTask;
	}

	public MakeOrderSubTask getMakeOrderSubTask() {
		return makeOrderSubTask;
	}

	public void setMakeOrderSubTask(MakeOrderSubTask makeOrderSubTask) {
		this.makeOrderSubTask = makeOrderSubTask;
	}

	public BondCardSubTask getBondCardSubTask() {
		return bondCardSubTask;
	}

	public void setBondCardSubTask(BondCardSubTask bondCardSubTask) {
		this.bondCardSubTask = bondCardSubTask;
	}

	/**
	 * Example: a status of "1" gives true, while "0" or a null status gives false. Because the
	 * literal comes first, a null status never throws.
	 */
	public boolean isAddressSubTask() {
		return addressSubTask != null && "1".equals(addressSubTask.getStatus());
	}
	/**
	 * Unlike the other two checks, this one reads no status here and defers to the sub-task's own
	 * check.
	 */
	public boolean isMakeOrderSubTask() {
		return makeOrderSubTask != null && makeOrderSubTask.isMakeOrderSubTask();
	}
	public boolean isBondCardSubTask() {
		return bondCardSubTask != null && "1".equals(bondCardSubTask.getStatus());
	}
}
