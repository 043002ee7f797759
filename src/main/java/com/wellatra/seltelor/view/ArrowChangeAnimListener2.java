package com.wellatra.seltelor.view;

/**
 * Keeps the layout's isAniming flag in step with the animator: a sets it to true, b sets it to
 * false.
 */
class ArrowChangeAnimListener2 implements com.c.a.a_2.a_3 {

    final ArrowChangeListLayout layout;

    ArrowChangeAnimListener2(ArrowChangeListLayout layout) {
        this.layout = layout;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
        layout.isAniming = true;
    }

    @Override
    public void b(com.c.a.a_2 animator) {
        layout.isAniming = false;
    }

    @Override
    public void c(com.c.a.a_2 animator) {
    }
}
