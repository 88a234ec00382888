/*
 * Supplies images for Html.fromHtml text in a TextView. Each source gets a wrapper drawable,
 * returned at once with the launcher icon inside as a placeholder, while Glide loads the bitmap.
 * When the bitmap arrives it is scaled to parentWidth with its aspect ratio kept and put into the
 * wrapper. The text is then set again so the layout uses the new size, and the callback, if one
 * was given, gets the final width and height.
 */
package com.galvafen.miao.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;

public class GlideImageGetter implements Html.ImageGetter {

    private static final String TAG = GlideImageGetter.class.getName();
    private TextView tv;
    /**
     * Width in pixels that each loaded image is scaled to, up or down, whatever its own width.
     */
    private int parentWidth;

    private OnNextAction2<Integer, Integer> loadSuccessAction;

    public GlideImageGetter(TextView tv, int parentWidth) {
        this.tv = tv;
        this.parentWidth = parentWidth;
    }

    public GlideImageGetter(TextView tv, int parentWidth, OnNextAction2<Integer, Integer> loadSuccessAction) {
        this.tv = tv;
        this.parentWidth = parentWidth;
        this.loadSuccessAction = loadSuccessAction;
    }

    /**
     * Stable drawable handed to the text. Its own bounds decide how much space the image takes,
     * and draw delegates to the current inner drawable, drawing nothing if there is none.
     */
    static class DrawableWrapper extends BitmapDrawable {
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    @Override
    public Drawable getDrawable(String source) {
        DrawableWrapper drawableWrapper = new DrawableWrapper();
        // The placeholder keeps its intrinsic size until the bitmap replaces it.
        Drawable drawable = RWrapper.getResources().getDrawable(R.mipmap.ic_launcher);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawableWrapper.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawableWrapper.setDrawable(drawable);
        // The target holds this same wrapper, so the loaded bitmap lands in the drawable the text
        // already contains.
        Glide.with(tv).asBitmap().load(source).into(new BitmapTarget(drawableWrapper));
        return drawableWrapper;
    }

    class BitmapTarget extends CustomTarget<Bitmap> {

        private final DrawableWrapper myDrawable;

        BitmapTarget(DrawableWrapper myDrawable) {
            this.myDrawable = myDrawable;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
            Drawable d = new BitmapDrawable(RWrapper.getResources(), resource);

            // The scale is height over width: an 800x600 bitmap with parentWidth 1080 gives 0.75
            // and a targetH of 810.
            int wD = d.getIntrinsicWidth();
            int hD = d.getIntrinsicHeight();
            int targetW = parentWidth;
            float scale = hD * 1f / wD;
            int targetH = (int) (targetW * scale);
            LogWrapper.i(TAG, "onResourceReady targetW>" + targetW + " , " + parentWidth + " , scale:" + scale);
            // Both sets of bounds are updated, since the text layout reads the wrapper's bounds
            // while drawing uses the inner drawable's.
            d.setBounds(0, 0, targetW, targetH);
            myDrawable.setBounds(0, 0, targetW, targetH);

            myDrawable.setDrawable(d);
            // Setting the same text again forces a new layout so the changed bounds take effect.
            tv.setText(tv.getText());
            tv.invalidate();
            ActionUtils.next(loadSuccessAction, targetW, targetH);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    }
}
