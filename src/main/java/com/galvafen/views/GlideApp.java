/*
 * Static entry points that pass a Context, Activity, FragmentActivity, Fragment or View to
 * Glide.with and cast the returned request manager to GlideRequests, so callers get GlideRequest
 * chains; each cast throws ClassCastException unless the manager Glide returns is a GlideRequests.
 */
package com.galvafen.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideApp{

    public static GlideRequests with(Context context){
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(Activity activity){
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(FragmentActivity activity){
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(Fragment fragment){
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(View view){
        return (GlideRequests) Glide.with(view);
    }

    /**
     * Does exactly what with(View) does and differs only in name.
     */
    public static GlideRequests withView(View view){
        return (GlideRequests) Glide.with(view);
    }

}
