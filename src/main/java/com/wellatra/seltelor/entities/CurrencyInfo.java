/*
 * Empty serializable type with no fields or methods.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class CurrencyInfo implements Serializable {
}
