package com.galvafen.caltaren.views.big.view;

/**
 * Basic callbacks tracking the image show cycle
 */
public interface ImageShownCallback {
    /**
     * Called once the low-resolution thumbnail is displayed.
     */
    void onThumbnailShown();

    /**
     * Called once the full image is displayed.
     */
    void onMainImageShown();
}
