/*
 * Holds two lists of Customer entries, newSessions and transferIns, as a serializable bean. Both
 * lists are stored and returned by reference and stay null until set. Serializing the object
 * succeeds only if the list implementations are serializable; Customer itself is.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class CusServiceHeartBeat implements Serializable {

    private List<Customer> newSessions;
    private List<Customer> transferIns;

    public List<Customer> getNewSessions() {
        return newSessions;
    }

    public void setNewSessions(List<Customer> newSessions) {
        this.newSessions = newSessions;
    }

    public List<Customer> getTransferIns() {
        return transferIns;
    }

    public void setTransferIns(List<Customer> transferIns) {
        this.transferIns = transferIns;
    }
}
