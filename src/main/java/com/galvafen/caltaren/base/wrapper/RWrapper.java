/*
 * Reads strings, colours, colour state lists, drawables and resource names from the application
 * instance held by BaseApp, so callers need no Context. Themed lookups use the application's theme
 * from getTheme, not an activity's, so theme attributes resolve as the application theme defines
 * them. Missing ids raise Resources.NotFoundException from the underlying Resources calls.
 */
package com.galvafen.caltaren.base.wrapper;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewDebug;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.galvafen.caltaren.base.BaseApp;

/**
 * R.xx包装类
 */

public class RWrapper {

    @NonNull
    public static String getString(@StringRes int resId) {
        return BaseApp.getInstance().getString(resId);
    }

    @NonNull
    public static String getString(@StringRes int resId, Object... formatArgs) {
        // formatArgs fill the string's format specifiers as String.format does; for example, "%1$d
        // items" with 3 gives "3 items".
        return BaseApp.getInstance().getString(resId, formatArgs);
    }

    @ColorInt
    public static int getColor(@ColorRes int id) {

        // From Marshmallow on, Resources has a themed getColor; earlier releases go through
        // ResourcesCompat, which provides the same lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources().getColor(id, getTheme());
        } else {
            return ResourcesCompat.getColor(getResources(),id,getTheme());
        }
    }

    @Nullable
    public static ColorStateList getColorStateList(@ColorRes int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources().getColorStateList(id, getTheme());
        } else {
            return ResourcesCompat.getColorStateList(getResources(), id, getTheme());
        }
    }

    @Nullable
    public static Drawable getDrawable(@DrawableRes int id) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Context.getDrawable applies the context's own theme, which here is the same
            // application theme the fallback branch passes in.
            return BaseApp.getInstance().getDrawable(id);
        } else {
            return ResourcesCompat.getDrawable(getResources(), id, getTheme());
        }
    }


    @ViewDebug.ExportedProperty(deepExport = true)
    public static Resources.Theme getTheme() {
        return BaseApp.getInstance().getTheme();
    }

    public static Resources getResources(){
        return BaseApp.getInstance().getResources();
    }

    /**
     * @param id , resource identifier
     * @return the resource entry name for the given id
     * @throws Resources.NotFoundException
     */
    public static String getResourceEntryName(@IdRes int id) throws Resources.NotFoundException {
        // The entry name is only the part after the slash, such as "title" for R.id.title, whereas
        // getResourceName below returns the full package:type/entry form.
        return BaseApp.getInstance().getResources().getResourceEntryName(id);
    }

    /**
     * get the full qualified resource name from resource id
     */
    public static String getResourceName(@IdRes int id) throws Resources.NotFoundException {
        return BaseApp.getInstance().getResources().getResourceName(id);
    }
}
