package com.wellatra.indiana.utils;

import android.app.Dialog;

/**
 * Button callbacks of the horizontal dialog of {@link D}.
 */
public interface DoActionI {

    /**
     * The confirming button, the first text given.
     */
    void doSure(Dialog dialog);

    /**
     * The other button, the second text given.
     */
    void doLeft(Dialog dialog);

    /**
     * Every implementer must define this too, even one that only needs the other callbacks.
     */
    void doRight(Dialog dialog);

    /**
     * The dialog went away.
     */
    void doDismiss(Dialog dialog);
}
