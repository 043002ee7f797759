package com.wellatra.indiana.ordermanager;

class ab {
    final IndianaBuyerOrderInfoDetailActivity activity;
    String a;
    String b;
    String c;
    int d;
    boolean e = true;
    boolean f;

    ab(IndianaBuyerOrderInfoDetailActivity activity, String a, String b, String c) {
        this.activity = activity;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    ab(IndianaBuyerOrderInfoDetailActivity activity, String a, String b, String c, boolean e) {
        this(activity, a, b, c);
        this.e = e;
    }

    ab a(int d) {
        this.d = d;
        return this;
    }

    ab a(boolean f) {
        this.f = f;
        return this;
    }
}
