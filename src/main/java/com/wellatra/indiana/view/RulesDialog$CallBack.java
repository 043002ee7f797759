/*
 * Receives the rules dialog when its next action is tapped.
 */
package com.wellatra.indiana.view;

import android.app.Dialog;

public interface RulesDialog$CallBack{
    public void next(Dialog dialog);
}
