/*
 * Plain data holder for one home-screen function entry: its display title, drawable resource id,
 * and the Activity class that the entry opens.
 */
package com.galvafen.miao.homepage.function;

import android.app.Activity;

import androidx.annotation.DrawableRes;

public class FunctionItem {

    public String title;

    @DrawableRes
    public int iconId;

    public Class<? extends Activity> targetActivity;

    public FunctionItem(String title, @DrawableRes int iconId, Class<? extends Activity> targetActivity) {
        this.title = title;
        this.iconId = iconId;
        this.targetActivity = targetActivity;
    }
}
