/*
 * Holds an int status, to be compared with VIEW_VISIBLE (1) or VIEW_GONE (0).
 */
package com.galvafen.mini.event.circle;

public class EventCircleTitle {
    public static final int VIEW_VISIBLE = 1;
    public static final int VIEW_GONE = 0;

    public int status;
}
