/*
 * Enum declared with no constants, so it has no values.
 */
package com.wellatra.seltelor.view;

public enum TabObject {
	;
}
