package com.galvafen.miao.event;

import androidx.activity.ComponentActivity;

/**
 * Event payload: a screen opened from a chat or list registers itself with the main screen, which
 * finishes the registered screens when an event without an activity arrives.
 */
public class AddActivityEventbus {
    public ComponentActivity activity;

    public AddActivityEventbus(ComponentActivity activity) {
        this.activity = activity;
    }
}
