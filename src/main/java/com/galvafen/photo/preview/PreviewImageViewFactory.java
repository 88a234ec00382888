package com.galvafen.photo.preview;

import com.galvafen.caltaren.views.big.view.ImageViewFactory;

/**
 * 预览页的大图显示：图片居中完整显示，GIF按动图播放
 */
public class PreviewImageViewFactory extends ImageViewFactory {
}
