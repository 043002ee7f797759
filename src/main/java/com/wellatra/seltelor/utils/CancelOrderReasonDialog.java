/*
 * Wraps a SelectWheelViewDialog whose wheel lists VKConstants.CANCEL_ORDER_REASONS; show and
 * dismiss pass straight through to it. The wheel's selection listener is a
 * CancelReasonWheelListener given this object, while the caller's own listener is stored
 * separately through setOnSelectWheelListener.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;

import com.wellatra.seltelor.adapters.WheelMenuAdapter;
import com.wellatra.seltelor.entities.WheelMenuInfo;

import java.util.Arrays;

/**
 * Wheel dialog for picking why an order is cancelled (VKConstants.CANCEL_ORDER_REASONS).
 */
public class CancelOrderReasonDialog {

    private SelectWheelViewDialog wheelViewDialog;

    /**
     * Package-private and null until setOnSelectWheelListener is called.
     */
    OnSelectWheelListener onSelectWheelListener;

    public CancelOrderReasonDialog(Context context) {
        wheelViewDialog = new SelectWheelViewDialog(context);
        // Arrays.asList gives a fixed-size list backed by the constant array, so the adapter's
        // list cannot grow or shrink.
        wheelViewDialog.setWheelAdapter(new WheelMenuAdapter(Arrays.asList(VKConstants.CANCEL_ORDER_REASONS)));
        wheelViewDialog.setOnSelectWheelListener(new CancelReasonWheelListener(this));
    }

    public void setOnSelectWheelListener(OnSelectWheelListener onSelectWheelListener) {
        this.onSelectWheelListener = onSelectWheelListener;
    }

    public void show() {
        wheelViewDialog.showDialog();
    }

    public void dismiss() {
        wheelViewDialog.dismissDialog();
    }

    public interface OnSelectWheelListener {
        void ok(WheelMenuInfo wheelMenuInfo);
    }
}
