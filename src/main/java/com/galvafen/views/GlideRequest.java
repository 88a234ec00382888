/*
 * Builds a single load: GlideRequests creates one through the constructor taking Glide, the
 * manager, the class to transcode to and a Context, then callers chain options, thumbnails,
 * listeners and a model before passing it to a target. Every override hands off to RequestBuilder
 * and casts the result back, keeping no state of its own. Option setters follow the same lock and
 * auto-clone rules as Glide's options, so a locked request changes only through a copy. The other
 * constructor copies an existing builder but fixes the transcode class to File, and
 * getDownloadOnlyRequest is its only caller here.
 */
package com.galvafen.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Request builder whose overrides cast each chained result to GlideRequest and declare it, so a
 * chain stays a GlideRequest (as Glide's annotation processor writes it).
 */
public class GlideRequest<TranscodeType> extends RequestBuilder{

    /**
     * Takes the other builder's model, options and listeners but sets the transcode class to File
     * whatever TranscodeType names.
     */
    public GlideRequest(RequestBuilder other){
        super((Class<TranscodeType>) File.class, other);
    }

    /**
     * The copy gets its own options and listener list, so changing it leaves this request as it
     * was.
     */
    @Override
    public final GlideRequest<TranscodeType> clone(){
        return (GlideRequest) super.clone();
    }

    @Override
    public final GlideRequest<TranscodeType> fallback(Drawable drawable){
        return (GlideRequest) super.fallback(drawable);
    }

    @Override
    public final GlideRequest<TranscodeType> optionalTransform(Transformation transformation){
        return (GlideRequest) super.optionalTransform(transformation);
    }

    /**
     * Resource id of the drawable shown when the load fails.
     */
    @Override
    public final GlideRequest<TranscodeType> error(int resourceId){
        return (GlideRequest) super.error(resourceId);
    }

    /**
     * Resource id shown when the model is null.
     */
    @Override
    public final GlideRequest<TranscodeType> fallback(int resourceId){
        return (GlideRequest) super.fallback(resourceId);
    }

    @Override
    public final GlideRequest<TranscodeType> optionalTransform(Class resourceClass, Transformation transformation){
        return (GlideRequest) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Square size: override(200) is override(200, 200).
     */
    @Override
    public final GlideRequest<TranscodeType> override(int size){
        return (GlideRequest) super.override(size);
    }

    @Override
    public final GlideRequest<TranscodeType> placeholder(int resourceId){
        return (GlideRequest) super.placeholder(resourceId);
    }

    /**
     * Each thumbnail request loads alongside the full one and is shown until the full image
     * arrives.
     */
    @Override
    public final GlideRequest<TranscodeType> thumbnail(RequestBuilder[] thumbnailRequests){
        return (GlideRequest) super.thumbnail(thumbnailRequests);
    }

    /**
     * Used by GlideRequests.as; transcodeClass sets what the load finally yields, e.g.
     * Drawable.class for a load(String) from the manager.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context){
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Runs this other request only when the main one fails, instead of showing a fixed drawable.
     */
    @Override
    public final GlideRequest<TranscodeType> error(RequestBuilder errorBuilder){
        return (GlideRequest) super.error(errorBuilder);
    }

    /**
     * Same as the array form, with the thumbnail requests taken from a list.
     */
    @Override
    public final GlideRequest<TranscodeType> thumbnail(List thumbnailRequests){
        return (GlideRequest) super.thumbnail(thumbnailRequests);
    }

    @Override
    public final GlideRequest<TranscodeType> transform(Class resourceClass, Transformation transformation){
        return (GlideRequest) super.transform(resourceClass, transformation);
    }

    /**
     * When the main load fails, loads the given model with this request's settings.
     */
    @Override
    public final GlideRequest<TranscodeType> error(Object resourceId){
        return (GlideRequest) super.error(resourceId);
    }

    /**
     * Loads the same model at a fraction of the target size as a thumbnail; 0.25 on a 400x400
     * target gives 100x100.
     */
    @Override
    public final GlideRequest<TranscodeType> thumbnail(float sizeMultiplier){
        return (GlideRequest) super.thumbnail(sizeMultiplier);
    }

    /**
     * A Bitmap model is already in memory, so Glide turns off disk caching for it unless a
     * strategy was set earlier.
     */
    @Override
    public final GlideRequest<TranscodeType> load(Bitmap bitmap){
        return (GlideRequest) super.load(bitmap);
    }

    @Override
    public final GlideRequest<TranscodeType> load(Drawable drawable){
        return (GlideRequest) super.load(drawable);
    }

    @Override
    public final GlideRequest<TranscodeType> load(Uri uri){
        return (GlideRequest) super.load(uri);
    }

    @Override
    public final GlideRequest<TranscodeType> load(Integer resourceId){
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public final GlideRequest<TranscodeType> load(URL url){
        return (GlideRequest) super.load(url);
    }

    /**
     * Unless set earlier in the chain, raw bytes are kept out of the disk and memory caches.
     */
    @Override
    public final GlideRequest<TranscodeType> load(byte[] model){
        return (GlideRequest) super.load(model);
    }

    /**
     * Merges the given options in; values they set replace those already on this request.
     */
    @Override
    public final GlideRequest<TranscodeType> apply(BaseRequestOptions requestOptions){
        return (GlideRequest) super.apply(requestOptions);
    }

    /**
     * Appends to the listeners already set, whereas listener replaces them all.
     */
    @Override
    public final GlideRequest<TranscodeType> addListener(RequestListener requestListener){
        return (GlideRequest) super.addListener(requestListener);
    }

    /**
     * After lock, later changes go to a copy instead of throwing.
     */
    @Override
    public final GlideRequest<TranscodeType> autoClone(){
        return (GlideRequest) super.autoClone();
    }

    @Override
    public final GlideRequest<TranscodeType> centerCrop(){
        return (GlideRequest) super.centerCrop();
    }

    @Override
    public final GlideRequest<TranscodeType> circleCrop(){
        return (GlideRequest) super.circleCrop();
    }

    @Override
    public final GlideRequest<TranscodeType> centerInside(){
        return (GlideRequest) super.centerInside();
    }

    @Override
    public final GlideRequest<TranscodeType> decode(Class resourceClass){
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public final GlideRequest<TranscodeType> disallowHardwareConfig(){
        return (GlideRequest) super.disallowHardwareConfig();
    }

    @Override
    public final GlideRequest<TranscodeType> dontTransform(){
        return (GlideRequest) super.dontTransform();
    }

    @Override
    public final GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy){
        return (GlideRequest) super.downsample(strategy);
    }

    @Override
    public final GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy){
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format){
        return (GlideRequest) super.encodeFormat(format);
    }

    @Override
    public final GlideRequest<TranscodeType> encodeQuality(int quality){
        return (GlideRequest) super.encodeQuality(quality);
    }

    @Override
    public final GlideRequest<TranscodeType> dontAnimate(){
        return (GlideRequest) super.dontAnimate();
    }

    @Override
    public final GlideRequest<TranscodeType> format(DecodeFormat format){
        return (GlideRequest) super.format(format);
    }

    /**
     * Video frame time in microseconds; 1000000 picks the frame at one second.
     */
    @Override
    public final GlideRequest<TranscodeType> frame(long frameTimeMicros){
        return (GlideRequest) super.frame(frameTimeMicros);
    }

    @Override
    public final GlideRequest<TranscodeType> error(Drawable drawable){
        return (GlideRequest) super.error(drawable);
    }

    // Copies this request as a File request with the download-only options applied.
    @Override
    public final GlideRequest<File> getDownloadOnlyRequest(){
        return new GlideRequest<File>(this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    public final GlideRequest<TranscodeType> fitCenter(){
        return (GlideRequest) super.fitCenter();
    }

    @Override
    public final GlideRequest<TranscodeType> load(File file){
        return (GlideRequest) super.load(file);
    }

    /**
     * Generic model; the registry needs a loader for its runtime class or the load fails.
     */
    @Override
    public final GlideRequest<TranscodeType> load(Object model){
        return (GlideRequest) super.load(model);
    }

    /**
     * The string may be a URL, a file path or a URI.
     */
    @Override
    public final GlideRequest<TranscodeType> load(String string){
        return (GlideRequest) super.load(string);
    }

    @Override
    public final GlideRequest<TranscodeType> override(int width, int height){
        return (GlideRequest) super.override(width, height);
    }

    /**
     * Replaces every listener set so far with this one; null clears them.
     */
    @Override
    public final GlideRequest<TranscodeType> listener(RequestListener requestListener){
        return (GlideRequest) super.listener(requestListener);
    }

    /**
     * Freezes the options; setters then throw unless autoClone was called.
     */
    @Override
    public final GlideRequest<TranscodeType> lock(){
        return (GlideRequest) super.lock();
    }

    @Override
    public final GlideRequest<TranscodeType> placeholder(Drawable drawable){
        return (GlideRequest) super.placeholder(drawable);
    }

    /**
     * Scales the target size; 0.5 on a 400x300 target decodes at 200x150.
     */
    @Override
    public final GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier){
        return (GlideRequest) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideRequest<TranscodeType> thumbnail(RequestBuilder thumbnailRequest){
        return (GlideRequest) super.thumbnail(thumbnailRequest);
    }

    /**
     * When true, a cache miss fails the load instead of fetching the source.
     */
    @Override
    public final GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag){
        return (GlideRequest) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCenterCrop(){
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCenterInside(){
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCircleCrop(){
        return (GlideRequest) super.optionalCircleCrop();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalFitCenter(){
        return (GlideRequest) super.optionalFitCenter();
    }

    @Override
    public final GlideRequest<TranscodeType> transform(Transformation transformation){
        return (GlideRequest) super.transform(transformation);
    }

    @Override
    public final GlideRequest<TranscodeType> priority(Priority priority){
        return (GlideRequest) super.priority(priority);
    }

    /**
     * Transformations run in the order given, each on the previous one's output.
     */
    @Override
    public final GlideRequest<TranscodeType> transform(Transformation... transformations){
        return (GlideRequest) super.transform(transformations);
    }

    /**
     * Animation from placeholder to result; dontAnimate turns it off.
     */
    @Override
    public final GlideRequest<TranscodeType> transition(TransitionOptions transitionOptions){
        return (GlideRequest) super.transition(transitionOptions);
    }

    @Override
    public final GlideRequest<TranscodeType> set(Option option, Object value){
        return (GlideRequest) super.set(option, value);
    }

    /**
     * Key mixed into cache keys; a new value makes old cached results miss.
     */
    @Override
    public final GlideRequest<TranscodeType> signature(Key key){
        return (GlideRequest) super.signature(key);
    }

    @Override
    public final GlideRequest<TranscodeType> skipMemoryCache(boolean skip){
        return (GlideRequest) super.skipMemoryCache(skip);
    }

    @Override
    public final GlideRequest<TranscodeType> theme(Resources.Theme theme){
        return (GlideRequest) super.theme(theme);
    }

    @Override
    public final GlideRequest<TranscodeType> timeout(int timeoutMs){
        return (GlideRequest) super.timeout(timeoutMs);
    }

    /**
     * Same effect as transform with several transformations.
     */
    @Override
    public final GlideRequest<TranscodeType> transforms(Transformation... transformations){
        return (GlideRequest) super.transforms(transformations);
    }

    @Override
    public final GlideRequest<TranscodeType> useAnimationPool(boolean flag){
        return (GlideRequest) super.useAnimationPool(flag);
    }

    @Override
    public final GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag){
        return (GlideRequest) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
