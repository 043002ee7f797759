/*
 * Re-exports the listener package's layout callback in this package and adds nothing.
 */
package com.wellatra.seltelor.view.pickerTime;

public interface CustomListener extends com.wellatra.seltelor.view.pickerTime.listener.CustomListener {
}
