package com.galvafen.views;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module (missing from the checkout): GlideApp, GlideRequests and GlideRequest of
 * this package are Glide's generated API for it, and com.bumptech.glide.GeneratedAppGlideModuleImpl
 * hands Glide its request managers.
 */
@GlideModule
public final class ViewsGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
