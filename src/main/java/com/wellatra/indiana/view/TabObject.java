/*
 * Declares an enum with no constants, so it can never have instances.
 */
package com.wellatra.indiana.view;

public enum TabObject{ ;
}
