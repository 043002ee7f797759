/*
 * Keeps one shared list of payment listeners. Screens register and unregister themselves on it,
 * and the Alipay result handler and the WeChat entry activity walk it to report outcomes.
 */
package com.wellatra.seltelor.payapi;

import java.util.ArrayList;

public class PayManager {
    private static PayManager payManager = null;
    private ArrayList<IPayListener> payListenerList;

    public static PayManager getInstance() {
        if (payManager == null) {
            payManager = new PayManager();
        }
        return payManager;
    }

    private PayManager() {
        payListenerList = new ArrayList<IPayListener>();
    }

    public void register(IPayListener listener) {
        // contains uses equals, so registering the same listener twice keeps a single entry, and
        // that listener is notified once.
        if (!payListenerList.contains(listener)) {
            payListenerList.add(listener);
        }
    }

    public void unRegister(IPayListener listener) {
        if (payListenerList.contains(listener)) {
            payListenerList.remove(listener);
        }
    }

    /**
     * Returns the live field, not a copy; the payment code iterates it directly.
     */
    public ArrayList<IPayListener> getPayListenerList() {
        return payListenerList;
    }


}
