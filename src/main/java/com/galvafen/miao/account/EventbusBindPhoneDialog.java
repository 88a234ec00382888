/*
 * Public mutable holder pairing an activity with a show flag and a type; the empty constructor
 * leaves null, false and 0.
 */
package com.galvafen.miao.account;

import android.app.Activity;

public class EventbusBindPhoneDialog {
    public boolean isSHow;
    public Activity activity;
    public int type;

    public EventbusBindPhoneDialog() {
    }

    public EventbusBindPhoneDialog(Activity activity, boolean isSHow, int type) {
        this.activity = activity;
        this.isSHow = isSHow;
        this.type = type;
    }
}
