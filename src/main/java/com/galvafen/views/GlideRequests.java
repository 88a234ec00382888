/*
 * Request manager that hands out GlideRequest builders. The base asBitmap, asDrawable, asGif and
 * asFile route through the overridden as, which builds a GlideRequest, so the casts on those
 * methods and on load hold; each load shortcut starts a Drawable request and sets its model. The
 * default-option setters return this manager cast to GlideRequests, and setRequestOptions makes
 * sure the stored defaults are GlideOptions. Its lifecycle and tree node come in through the
 * constructor and go straight to RequestManager.
 */
package com.galvafen.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager{

    @Override
    public final RequestManager applyDefaultRequestOptions(RequestOptions other){

        // Holds this manager's monitor while the defaults are merged.
        synchronized(this){
            return (com.galvafen.views.GlideRequests) super.applyDefaultRequestOptions(other);
        }
    }

    @Override
    public final RequestManager setDefaultRequestOptions(RequestOptions requestOptions){

        synchronized(this){
            return (com.galvafen.views.GlideRequests) super.setDefaultRequestOptions(requestOptions);
        }
    }

    // Plain RequestOptions are wrapped so the stored defaults are always GlideOptions.
    @Override
    public final void setRequestOptions(RequestOptions toSet){

        // A GlideOptions is stored as it is.
        if(toSet instanceof com.galvafen.views.GlideOptions){
            super.setRequestOptions(toSet);
        }else{
            // Other options are copied into a new GlideOptions through apply, leaving the caller's
            // object unchanged.
            super.setRequestOptions(new com.galvafen.views.GlideOptions().apply(toSet));
        }
    }

    /**
     * Starts an asDrawable request and sets the bitmap as its model.
     */
    @Override
    public final GlideRequest<Drawable> load(Bitmap bitmap){
        return (GlideRequest) super.load(bitmap);
    }

    @Override
    public final GlideRequest<Drawable> load(Uri uri){
        return (GlideRequest) super.load(uri);
    }

    @Override
    public final GlideRequest<Drawable> load(Integer resourceId){
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public final GlideRequest<Drawable> load(URL url){
        return (GlideRequest) super.load(url);
    }

    @Override
    public final GlideRequest<Drawable> load(byte[] model){
        return (GlideRequest) super.load(model);
    }

    @Override
    public final GlideRequest<Drawable> load(Object model){
        return (GlideRequest) super.load(model);
    }

    /**
     * The lifecycle given here starts, stops and clears this manager's requests.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context){
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final GlideRequest<Bitmap> asBitmap(){
        return (GlideRequest) super.asBitmap();
    }

    /**
     * The listener is attached to each request this manager starts after the call.
     */
    @Override
    public final RequestManager addDefaultRequestListener(RequestListener requestListener){

        return (com.galvafen.views.GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Every typed request starts here, which is why the casts in asBitmap, asFile, asDrawable and
     * asGif hold.
     */
    @Override
    public final <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass){
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public final GlideRequest<File> asFile(){
        return (GlideRequest) super.asFile();
    }

    @Override
    public final GlideRequest<Drawable> asDrawable(){
        return (GlideRequest) super.asDrawable();
    }

    @Override
    public final GlideRequest<GifDrawable> asGif(){
        return (GlideRequest) super.asGif();
    }

    @Override
    public final GlideRequest<Drawable> load(Drawable drawable){
        return (GlideRequest) super.load(drawable);
    }

    /**
     * Same as downloadOnly followed by load(model).
     */
    @Override
    public final GlideRequest<File> download(Object model){
        return (GlideRequest) super.download(model);
    }

    /**
     * Fetches the source data into the disk cache and yields its File without decoding it.
     */
    @Override
    public final GlideRequest<File> downloadOnly(){
        return (GlideRequest) super.downloadOnly();
    }

    @Override
    public final GlideRequest<Drawable> load(File file){
        return (GlideRequest) super.load(file);
    }

    @Override
    public final GlideRequest<Drawable> load(String string){
        return (GlideRequest) super.load(string);
    }
}
