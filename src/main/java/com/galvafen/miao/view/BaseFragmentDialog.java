package com.galvafen.miao.view;

import android.app.DialogFragment;

/**
 * The base of the older app's dialog fragments on the platform fragment manager
 * (TipBindPhoneDialog shows itself through Activity.getFragmentManager()).
 */
public class BaseFragmentDialog extends DialogFragment {
}
