// Stand-in for CombineBitmap (com.othershe:combinebitmap, not served): draws the images into one.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;

public interface ILayoutManager {
    Bitmap combineBitmap(int size, int gap, int gapColor, Bitmap[] bitmaps);
}
