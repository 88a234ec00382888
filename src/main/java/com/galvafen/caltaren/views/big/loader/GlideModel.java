/*
 * A contract for models that accept a base image Uri.
 */
package com.galvafen.caltaren.views.big.loader;

import android.net.Uri;

public interface GlideModel {
    void setBaseImageUrl(Uri uri);
}
