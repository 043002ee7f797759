package com.wellatra.seltelor.fortune;

/**
 * Animation listener whose three callbacks all do nothing.
 */
class PopupIdleAnimationListener implements com.c.a.a_2.a_3 {

    final FortuneListActivity activity;

    PopupIdleAnimationListener(FortuneListActivity activity) {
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
