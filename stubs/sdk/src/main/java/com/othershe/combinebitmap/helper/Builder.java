// Stand-in for CombineBitmap's builder (com.othershe:combinebitmap, not served): build() loads the
// urls with Glide (served), draws them with the layout manager (a failed image leaves its cell in
// the placeholder colour), puts the result into the image view and reports it to the listener.
package com.othershe.combinebitmap.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.othershe.combinebitmap.layout.ILayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;

public class Builder {
    private final Context context;
    private ILayoutManager layoutManager;
    private int size;
    private int gap;
    private int gapColor;
    private int placeholder;
    private String[] urls = new String[0];
    private ImageView imageView;
    private OnProgressListener progressListener;

    public Builder(Context context) {
        this.context = context;
    }

    public Builder setLayoutManager(ILayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public Builder setSize(int size) {
        this.size = size;
        return this;
    }

    public Builder setGap(int gap) {
        this.gap = gap;
        return this;
    }

    public Builder setGapColor(int gapColor) {
        this.gapColor = gapColor;
        return this;
    }

    /** The colour of a cell whose image is missing. */
    public Builder setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public Builder setUrls(String... urls) {
        this.urls = urls;
        return this;
    }

    public Builder setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public Builder setOnProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public void build() {
        if (progressListener != null) {
            progressListener.onStart();
        }
        int cell = Math.max(1, size / (urls.length > 1 ? 2 : 1));
        Bitmap[] bitmaps = new Bitmap[urls.length];
        int[] pending = {urls.length};
        for (int i = 0; i < urls.length; i++) {
            int index = i;
            Glide.with(context).asBitmap().load(urls[i]).into(new CustomTarget<Bitmap>(cell, cell) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bitmaps[index] = resource;
                    done();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    bitmaps[index] = placeholder(cell);
                    done();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                private void done() {
                    if (--pending[0] == 0) {
                        finish(bitmaps);
                    }
                }
            });
        }
    }

    private Bitmap placeholder(int cell) {
        Bitmap bitmap = Bitmap.createBitmap(cell, cell, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(placeholder);
        return bitmap;
    }

    private void finish(Bitmap[] bitmaps) {
        Bitmap result = layoutManager.combineBitmap(size, gap, gapColor, bitmaps);
        if (imageView != null) {
            imageView.setImageBitmap(result);
        }
        if (progressListener != null) {
            progressListener.onComplete(result);
        }
    }
}
