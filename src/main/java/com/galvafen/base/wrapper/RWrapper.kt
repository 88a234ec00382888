/*
 * Resolves Android resources through the application object from BaseApp.getInstance(), so callers
 * need no Context. Colors and color state lists are resolved against the app theme. The one-line
 * aliases at the end each forward to one of the core lookups.
 */
package com.galvafen.base.wrapper

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvafen.base.BaseApp

object RWrapper {

    fun getColor(@ColorRes id: Int): Int {
        return BaseApp.getInstance().resources.getColor(id, BaseApp.getInstance().theme)
    }

    fun getDimension(@DimenRes id: Int): Float {
        return BaseApp.getInstance().resources.getDimension(id)
    }

    /**
     * getDimension returns the scaled float, while this rounds to whole pixels and keeps any
     * nonzero size at least 1. For example, 1.5px becomes 2, and 0.4px becomes 1.
     */
    fun getDimensionPixelSize(@DimenRes id: Int): Int {
        return BaseApp.getInstance().resources.getDimensionPixelSize(id)
    }

    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return BaseApp.getInstance().getDrawable(id)
    }

    fun getString(@StringRes id: Int): String {
        return BaseApp.getInstance().getString(id)
    }

    fun getFormattedString(
        @StringRes id: Int,
        vararg formatArgs: Any,
    ): String {
        // The arguments fill the string's format placeholders. For example, "%1$d items" with 3
        // gives "3 items".
        return BaseApp.getInstance().getString(id, *formatArgs)
    }

    // The same lookups under the names the callers use.
    fun string(@StringRes id: Int) = getString(id)
    fun r2s(@StringRes id: Int) = getString(id)
    fun toRString(@StringRes id: Int) = getString(id)
    fun getFormatString(@StringRes id: Int, vararg formatArgs: Any) = getFormattedString(id, *formatArgs)
    fun formatString(@StringRes id: Int, vararg formatArgs: Any) = getFormattedString(id, *formatArgs)
    fun formattedString(@StringRes id: Int, vararg formatArgs: Any) = getFormattedString(id, *formatArgs)
    /**
     * getDimen and getDimens return whole pixels, while dimension returns the unrounded float.
     */
    fun getDimen(@DimenRes id: Int) = getDimensionPixelSize(id)
    fun getDimens(@DimenRes id: Int) = getDimensionPixelSize(id)
    fun dimension(@DimenRes id: Int) = getDimension(id)
    /**
     * Returns a resolved color int.
     */
    fun toRResources(@ColorRes id: Int) = getColor(id)
    fun getColorStateList(@ColorRes id: Int): ColorStateList =
        BaseApp.getInstance().resources.getColorStateList(id, BaseApp.getInstance().theme)

}
