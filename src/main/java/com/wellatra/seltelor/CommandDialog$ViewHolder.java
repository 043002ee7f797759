/*
 * Holds the picture and title views of one list row, so the adapter can reach them again from the
 * row's tag.
 */
package com.wellatra.seltelor;

import android.widget.TextView;

import com.wellatra.seltelor.view.UIComponent.GoodsMaskView;

public class CommandDialog$ViewHolder {
        final CommandDialog commandDialog;
        public GoodsMaskView goodsMaskView = null;
        public TextView title = null;

        public CommandDialog$ViewHolder(CommandDialog commandDialog) {
            this.commandDialog = commandDialog;
        }
    }
