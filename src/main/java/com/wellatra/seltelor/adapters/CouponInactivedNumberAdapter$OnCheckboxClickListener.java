/*
 * Receives, from the coupon number adapter, whether all marks agree and the new state.
 */
package com.wellatra.seltelor.adapters;

public interface CouponInactivedNumberAdapter$OnCheckboxClickListener {
    public abstract void statusChange(boolean newStatus, boolean changeStatus);
}
