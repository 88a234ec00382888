package com.galvafen.miao.event;

import androidx.activity.ComponentActivity;

/**
 * An opened chat screen for the main screen to keep; null asks it to finish all it keeps.
 */
public class AddActivityEventbus {
    public ComponentActivity activity;

    public AddActivityEventbus(ComponentActivity activity) {
        this.activity = activity;
    }
}
