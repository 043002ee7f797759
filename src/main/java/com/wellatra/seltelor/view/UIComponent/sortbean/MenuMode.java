/*
 * In MenuView, DEFAULT shows icon and text, while ONLY_ICON hides the text unless icons are turned
 * off.
 */
package com.wellatra.seltelor.view.UIComponent.sortbean;

public enum MenuMode {
    DEFAULT, ONLY_ICON
}
