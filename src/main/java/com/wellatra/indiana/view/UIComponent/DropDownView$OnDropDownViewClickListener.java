/*
 * Callback contract that receives the zero-based position of a clicked drop-down entry.
 */
package com.wellatra.indiana.view.UIComponent;

public interface DropDownView$OnDropDownViewClickListener{
        void onClick(int pos);
    }
