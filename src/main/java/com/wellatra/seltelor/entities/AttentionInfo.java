/*
 * Serializable follow state: whether followed and the follower count, both read-only.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

/**
 * With no setters, both fields stay false and 0 unless filled from outside this class.
 */
public class AttentionInfo implements Serializable {
    private boolean attention;
    private int attentionCount;

    public boolean isAttention() {
        return attention;
    }

    public int getAttentionCount() {
        return attentionCount;
    }
}
