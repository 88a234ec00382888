package com.galvafen.views;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideApp{

    public static GlideRequests with(Context context){
        // The cast only succeeds when Glide is set up to build GlideRequests managers.
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests withView(View view){
        return (GlideRequests) Glide.with(view);
    }

}
