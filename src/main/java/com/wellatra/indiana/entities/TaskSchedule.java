/*
 * Holds three sub-tasks (address, order and card binding) and reports whether each one is done. A
 * missing sub-task counts as not done, because every is-method checks for null before reading it.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * 任务对象
 */
public class TaskSchedule implements Serializable {

    private AddressSubTask addressSubTask;//设置地址任务

    private MakeOrderSubTask makeOrderSubTask;//下单任务

    private BondCardSubTask bondCardSubTask;//绑定支付宝账号子任务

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

    public boolean isAddressSubTask() {
        // True only for the exact status "1"; null, "0" or any other status gives false.
        return null != addressSubTask && "1".equals(addressSubTask.getStatus());
    }

    public boolean isMakeOrderSubTask() {
        // Passes the check to the order sub-task's own method instead of reading a status string.
        return null != makeOrderSubTask && makeOrderSubTask.isMakeOrderSubTask();
    }

    public boolean isBondCardSubTask() {
        return null != bondCardSubTask && "1".equals(bondCardSubTask.getStatus());
    }
}
