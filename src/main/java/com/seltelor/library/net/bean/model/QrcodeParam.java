/*
 * Serializable QR code parameter type with no fields of its own.
 */
package com.seltelor.library.net.bean.model;

import java.io.Serializable;

public class QrcodeParam implements Serializable {
}
