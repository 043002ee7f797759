package com.wellatra.indiana.webview.Controller;

/**
 * Work handed to a login or real-name check screen: it runs once the check has passed. The
 * checks carry no value, so handle gets null.
 */
public abstract class ConsumerHandler<T> implements Runnable {

    public abstract void handle(T t);

    @Override
    public void run() {
        // Handle always gets null from this path, so subclasses must not rely on the argument.
        handle(null);
    }
}
