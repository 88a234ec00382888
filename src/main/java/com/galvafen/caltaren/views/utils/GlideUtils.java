/*
 * Static helpers that load a URL into an ImageView with Glide. Each loader picks one options
 * preset: no animation, cross-fade, the current drawable as placeholder, blur, or original size
 * with a 200 ms fade. Each preset is built fresh by a private factory on every call, so one
 * caller's request never changes another's options. A nested BitmapTransformation blurs through
 * BlurBitmapUtil.
 */
package com.galvafen.caltaren.views.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BlurTransformation;

/*
 * glide
 */

public class GlideUtils {

    /**
     * No transition on completion; skipMemoryCache(false) keeps Glide's memory cache in use.
     */
    private static RequestOptions getDefOptions() {
        return new RequestOptions()
                .dontAnimate()
                .skipMemoryCache(false);
    }

    /**
     * Like the default preset but without dontAnimate, so the caller's cross-fade can play.
     */
    private static RequestOptions getAnimationOptions() {
        return new RequestOptions()
                .skipMemoryCache(false);
    }

    private static RequestOptions getChangeOptons(Drawable drawable) {
        return new RequestOptions()
                .placeholder(drawable)
                .skipMemoryCache(false);
    }

    /**
     * SIZE_ORIGINAL on both sides decodes at the image's own pixel size, not the view's size.
     */
    private static RequestOptions getWebpOptions() {
        return new RequestOptions()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    public static void loadAnimationImage(final Context context, String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(getAnimationOptions())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void loadDefaultImage(final Context context, String url, final ImageView imageView) {
        Glide.with(context).load(url).apply(getDefOptions()).into(imageView);
    }

    /**
     * Reads the view's current drawable before the request starts, so the old image stays shown as
     * placeholder until the new one arrives.
     */
    public static void loadChangeImage(final Context context, String url, final ImageView imageView) {
        RequestOptions requestOptions = getChangeOptons(imageView.getDrawable());
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadBlurImage(final Context context, String url, final ImageView imageView) {
        // BlurTransformation(25, 5) blurs with radius 25 after downsampling by 5.
        RequestOptions requestOptions = (RequestOptions) RequestOptions.bitmapTransform(new BlurTransformation(25, 5))
                .dontAnimate()
                .skipMemoryCache(false);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadWebpImage(final Context context, String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(getWebpOptions())
                .transition(new DrawableTransitionOptions().crossFade(200)).into(imageView);
    }

    /**
     * Blurs each bitmap with radius 20 at the requested output size, using the stored Context.
     */
    static class GlideBlurformation extends BitmapTransformation {

        private Context context;

        public GlideBlurformation(Context context) {
            this.context = context;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The bitmap pool is not used; BlurBitmapUtil returns the result.
            return BlurBitmapUtil.instance().blurBitmap(context, toTransform, 20f, outWidth, outHeight);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }
    }

}
