/*
 * Subclass of Glide's RequestOptions whose overrides each call the base method and cast the result
 * back to GlideOptions, so a chain of option calls keeps its static type from start to end. No
 * override adds logic: every value is stored in the base options, and each call changes or copies
 * them as RequestOptions does. The casts hold because the base methods return the receiver or a
 * copy of it. GlideRequests.setRequestOptions wraps plain RequestOptions in this type, so the
 * manager's stored defaults come out as GlideOptions.
 */
package com.galvafen.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions{

    /**
     * The copy starts unlocked, so it can be changed even when this instance was locked.
     */
    @Override
    public final GlideOptions clone(){
        return (GlideOptions) super.clone();
    }

    /**
     * Drawable shown when the load fails; it and error(int) share one slot, and the later call
     * wins.
     */
    @Override
    public final GlideOptions error(Drawable drawable){
        return (GlideOptions) super.error(drawable);
    }

    /**
     * Shown instead of the error drawable when the model given to load is null.
     */
    @Override
    public final GlideOptions fallback(Drawable drawable){
        return (GlideOptions) super.fallback(drawable);
    }

    /**
     * Optional variants leave resource types the transformation cannot handle untouched instead of
     * failing the load.
     */
    @Override
    public final GlideOptions optionalTransform(Transformation transformation){
        return (GlideOptions) super.optionalTransform(transformation);
    }

    /**
     * Fixes the target size in pixels instead of measuring the target view.
     */
    @Override
    public final GlideOptions override(int width, int height){
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public final GlideOptions placeholder(Drawable drawable){
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public final GlideOptions transform(Transformation transformation){
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public final GlideOptions error(int resourceId){
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    public final GlideOptions fallback(int resourceId){
        return (GlideOptions) super.fallback(resourceId);
    }

    @Override
    public final GlideOptions optionalTransform(Class resourceClass, Transformation transformation){
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Square shortcut: override(200) behaves like override(200, 200).
     */
    @Override
    public final GlideOptions override(int size){
        return (GlideOptions) super.override(size);
    }

    @Override
    public final GlideOptions placeholder(int resourceId){
        return (GlideOptions) super.placeholder(resourceId);
    }

    /**
     * Several transformations run in array order, each taking the previous one's output.
     */
    @Override
    public final GlideOptions transform(Transformation[] transformations){
        return (GlideOptions) super.transform(transformations);
    }

    @Override
    public final GlideOptions transform(Class resourceClass, Transformation transformation){
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    /**
     * Merges the other options in: values set there replace ones here, and values it leaves unset
     * keep their current setting.
     */
    @Override
    public final GlideOptions apply(BaseRequestOptions options){
        return (GlideOptions) super.apply(options);
    }

    /**
     * After this, a change to locked options lands on a fresh copy instead of throwing.
     */
    @Override
    public final GlideOptions autoClone(){
        return (GlideOptions) super.autoClone();
    }

    @Override
    public final GlideOptions centerCrop(){
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public final GlideOptions centerInside(){
        return (GlideOptions) super.centerInside();
    }

    @Override
    public final GlideOptions circleCrop(){
        return (GlideOptions) super.circleCrop();
    }

    @Override
    public final GlideOptions decode(Class resourceClass){
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public final GlideOptions disallowHardwareConfig(){
        return (GlideOptions) super.disallowHardwareConfig();
    }

    /**
     * Chooses whether source data, decoded results, both or neither are written to the disk cache.
     */
    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy){
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideOptions dontAnimate(){
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    public final GlideOptions dontTransform(){
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public final GlideOptions downsample(DownsampleStrategy strategy){
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public final GlideOptions encodeFormat(Bitmap.CompressFormat format){
        return (GlideOptions) super.encodeFormat(format);
    }

    /**
     * Compression quality from 0 to 100 used when encoding bitmaps.
     */
    @Override
    public final GlideOptions encodeQuality(int quality){
        return (GlideOptions) super.encodeQuality(quality);
    }

    @Override
    public final GlideOptions fitCenter(){
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public final GlideOptions format(DecodeFormat format){
        return (GlideOptions) super.format(format);
    }

    /**
     * Time in microseconds of the video frame to decode; 2000000 picks the frame at two seconds.
     */
    @Override
    public final GlideOptions frame(long frameTimeMicros){
        return (GlideOptions) super.frame(frameTimeMicros);
    }

    /**
     * Freezes the options; later setters throw IllegalStateException unless autoClone was called.
     */
    @Override
    public final GlideOptions lock(){
        return (GlideOptions) super.lock();
    }

    /**
     * When true, a load that misses both caches fails instead of fetching the source.
     */
    @Override
    public final GlideOptions onlyRetrieveFromCache(boolean flag){
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public final GlideOptions optionalCenterCrop(){
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideOptions optionalCenterInside(){
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideOptions optionalCircleCrop(){
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public final GlideOptions optionalFitCenter(){
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideOptions priority(Priority priority){
        return (GlideOptions) super.priority(priority);
    }

    /**
     * Typed value read by decoders and encoders; it must match the option's declared type.
     */
    @Override
    public final GlideOptions set(Option option, Object value){
        return (GlideOptions) super.set(option, value);
    }

    /**
     * Key mixed into cache keys, so changing it makes earlier cached results miss.
     */
    @Override
    public final GlideOptions signature(Key key){
        return (GlideOptions) super.signature(key);
    }

    /**
     * Scales the target size by a factor from 0 to 1; 0.5 with a 400x300 target decodes at
     * 200x150.
     */
    @Override
    public final GlideOptions sizeMultiplier(float sizeMultiplier){
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * True bypasses the in-memory cache for this load; the disk cache still applies.
     */
    @Override
    public final GlideOptions skipMemoryCache(boolean skip){
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final GlideOptions theme(Resources.Theme theme){
        return (GlideOptions) super.theme(theme);
    }

    /**
     * Timeout in milliseconds, used by network loaders that read it.
     */
    @Override
    public final GlideOptions timeout(int timeoutMs){
        return (GlideOptions) super.timeout(timeoutMs);
    }

    @Override
    public final GlideOptions transforms(Transformation[] transformations){
        return (GlideOptions) super.transforms(transformations);
    }

    @Override
    public final GlideOptions useAnimationPool(boolean flag){
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag){
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

}
