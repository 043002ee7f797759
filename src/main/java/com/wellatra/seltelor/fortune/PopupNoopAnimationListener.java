package com.wellatra.seltelor.fortune;

/**
 * Animation listener that ignores every callback.
 */
class PopupNoopAnimationListener implements com.c.a.a_2.a_3 {

    final FortuneListActivity activity;

    PopupNoopAnimationListener(FortuneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
    }

    @Override
    public void b(com.c.a.a_2 animator) {
    }

    @Override
    public void c(com.c.a.a_2 animator) {
    }
}
