package com.galvafen.caltaren.views.big.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvafen.caltaren.views.big.loader.GlideLoaderException;
import com.galvafen.caltaren.views.big.loader.ImageLoader;

import java.io.File;

/**
 * 用Glide把图片下载到缓存文件
 */
public class GlideImageLoader implements ImageLoader {
    private final RequestManager requestManager;
    private final SparseArray<CustomTarget<File>> targets = new SparseArray<>();

    private GlideImageLoader(Context context) {
        requestManager = Glide.with(context);
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void loadImage(int imageType, Uri uri, Callback cb) {
        CustomTarget<File> target = new CustomTarget<File>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                cb.onStart();
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                cb.onCacheHit(imageType, resource);
                cb.onSuccess(resource);
                cb.onFinish();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                cb.onFail(new GlideLoaderException(errorDrawable));
                cb.onFinish();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        cancel(imageType);
        targets.put(imageType, target);
        requestManager.downloadOnly().load(uri).into(target);
    }

    @Override
    public void prefetch(Uri uri) {
        requestManager.downloadOnly().load(uri).submit();
    }

    @Override
    public void cancel(int imageType) {
        CustomTarget<File> target = targets.get(imageType);
        if (target != null) {
            targets.remove(imageType);
            requestManager.clear(target);
        }
    }

    @Override
    public void cancelAll() {
        for (int i = targets.size() - 1; i >= 0; i--) {
            cancel(targets.keyAt(i));
        }
    }
}
