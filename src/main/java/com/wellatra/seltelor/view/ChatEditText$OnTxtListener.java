/*
 * Callback fired when a typed @ should open a person picker.
 */
package com.wellatra.seltelor.view;

public interface ChatEditText$OnTxtListener{
	void showAtSelectPersons();
}
