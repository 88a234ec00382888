// Stand-in for CombineBitmap (com.othershe:combinebitmap, not served): entry point of the builder
// that combines several images into one group avatar.
package com.othershe.combinebitmap;

import android.content.Context;

import com.othershe.combinebitmap.helper.Builder;

public class CombineBitmap {
    public static Builder init(Context context) {
        return new Builder(context);
    }
}
