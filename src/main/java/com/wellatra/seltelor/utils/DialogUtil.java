/*
 * Declares no members of its own, so everything it offers is inherited from D.
 */
package com.wellatra.seltelor.utils;

public class DialogUtil extends D {
}
