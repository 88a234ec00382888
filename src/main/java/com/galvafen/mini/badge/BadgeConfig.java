/*
 * Per-scene badge settings that BadgeOperator applies to its badge view on every show call; the
 * colors are resolved from resources when each config is created.
 */
package com.galvafen.mini.badge;

import android.view.Gravity;

import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.R;

public class BadgeConfig {

     public int gravity = Gravity.END | Gravity.BOTTOM;

     /**
      * Index 0 is the x offset and index 1 the y offset, passed in that order; both start at 0.
      */
     public int[] gravityOffset = new int[2];

     public float padding = 3;

     public int backgroundColor = RWrapper.getColor(R.color.red);

     public int textColor = RWrapper.getColor(R.color.white);

     public float textSize = 10;

     public boolean showNumWhenNotZero = true;

     public boolean dismissWhenZero = false;

     public boolean dismissAnim = true;

     public IBadgeInterceptor interceptor;
}
