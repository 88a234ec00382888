package com.galvafen.base.wrapper

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvafen.base.BaseApp

/**
 * All lookups go through the application instance, so they use application resources and theme
 * rather than an activity's.
 */
object RWrapper {

    fun getColor(@ColorRes id: Int): Int {
        // Resolves themed colors against the application theme.
        return BaseApp.getInstance2().resources.getColor(id, BaseApp.getInstance2().theme)
    }

    fun getDimension(@DimenRes id: Int): Float {
        return BaseApp.getInstance2().resources.getDimension(id)
    }

    fun getDimensionPixelSize(@DimenRes id: Int): Int {
        return BaseApp.getInstance2().resources.getDimensionPixelSize(id)
    }

    fun getDrawable2(@DrawableRes id: Int): Drawable? {
        return BaseApp.getInstance2().getDrawable(id)
    }

    fun getString2(@StringRes id: Int): String {
        return BaseApp.getInstance2().getString(id)
    }

    fun getFormattedString(
        @StringRes id: Int,
        vararg formatArgs: Any,
    ): String {
        // Format arguments are applied as in String.format with the resource string as the
        // pattern.
        return BaseApp.getInstance2().getString(id, *formatArgs)
    }

}
