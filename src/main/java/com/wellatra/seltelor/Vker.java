package com.wellatra.seltelor;

/**
 * App-wide switches of the Vker screens. selType is the main tab that the next MainActivity start
 * opens (0 = first tab); MainActivity resets it once read.
 */
public class Vker {

    public static int selType = 0;

    /**
     * There are no instances; selType is read and written statically.
     */
    private Vker() {
    }
}
