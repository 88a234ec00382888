package com.galvafen.caltaren.views;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/**
 * Glide的圆形裁剪，带描边
 */
public class GlideCircularTransform extends CropCircleWithBorderTransformation {
    public GlideCircularTransform(int borderSize, int borderColor) {
        super(borderSize, borderColor);
    }
}
