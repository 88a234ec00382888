// Stand-in for CombineBitmap (com.othershe:combinebitmap, not served): start and result of a
// combination.
package com.othershe.combinebitmap.listener;

import android.graphics.Bitmap;

public interface OnProgressListener {
    void onStart();

    void onComplete(Bitmap bitmap);
}
