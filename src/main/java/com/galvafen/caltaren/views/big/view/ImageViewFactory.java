package com.galvafen.caltaren.views.big.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 创建大图的显示View并把图片显示上去
 */
public class ImageViewFactory {
    public View createMainView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    public void loadThumbnail(View view, Uri thumbnail) {
        Glide.with(view).load(thumbnail).into((ImageView) view);
    }

    public void loadFile(View view, File file) {
        Glide.with(view).load(file).into((ImageView) view);
    }
}
