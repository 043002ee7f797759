/*
 * Two display modes; the adapters switch on them to pick a row layout and choose which fields to
 * fill.
 */
package com.wellatra.seltelor.adapters;

public enum ContactsBaseAdapter$Model {
        MODEL_FIREND, MODEL_PARTNER
    }
