package com.galvafen.mini.event.circle;

/**
 * How loading a user's circle works ended: status 0 failed (message says why), 1 loaded.
 */
public class EventUserCircleLoadingStatus {
    private final int status;
    private final String message;

    public EventUserCircleLoadingStatus(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
