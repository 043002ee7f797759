/*
 * Receives number-pad presses: a key's text, or a delete flag.
 */
package com.wellatra.indiana.view;

public interface CustomKeyBoardView$ClickKeyBoardListener{
	void changeVaule(String value, boolean isDelete);
}
