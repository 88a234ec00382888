package com.galvafen.caltaren.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 轮播图加载接口
 *
 */
public interface ImageLoaderInterface extends Serializable {

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param path      图片地址
     * @param imageView 加载的ImageView
     */
    void displayImage(Context context, String path, ImageView imageView);
}
