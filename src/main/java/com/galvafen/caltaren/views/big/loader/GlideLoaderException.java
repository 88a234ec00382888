/*
 * An unchecked exception carrying the placeholder drawable to show when an image load fails.
 * getErrorDrawable returns exactly what the constructor received.
 */
package com.galvafen.caltaren.views.big.loader;

import android.graphics.drawable.Drawable;

public class GlideLoaderException extends RuntimeException {

    /**
     * 加载失败时携带需要显示的错误占位图
     */

    private final Drawable mErrorDrawable;

    public GlideLoaderException(Drawable d) {
        mErrorDrawable = d;
    }

    public Drawable getErrorDrawable() {
        return mErrorDrawable;
    }
}
