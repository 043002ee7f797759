package com.wellatra.indiana.view;

class i {
    final AutoWrapView view;
    int a;
    int b;

    i(AutoWrapView view, int a, int b) {
        this.view = view;
        this.a = a;
        this.b = b;
    }
}
