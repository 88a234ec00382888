/*
 * Counts content views in one shared instance, created lazily on first use, and tells when an ad
 * should be preloaded or shown.
 */
package com.galvafen.miao.happy.solve;

/**
 * 广告计数器
 */

public class AdCounter {

    private static final int PRE_AD_CARD_COUNT = 4;
    private static final int PRE_AD_REWARD_COUNT = 5;
    private static final int SHOW_AD_CARD_COUNT = 10;
    private static final int SHOW_AD_VIDEO_COUNT = 20;

    private static AdCounter instance;

    /**
     * Starts at 1. Card ads show when the count is a multiple of 10 and preload four views earlier
     * (6, 16, ...). Video ads show at multiples of 20 and preload five views earlier (15, 35,
     * ...).
     */
    private int lookCount = 1;

    public static AdCounter getInstance() {
        if (instance == null) {
            instance = new AdCounter();
        }
        return instance;
    }

    public void increment() {
        ++lookCount;
    }

    public int getLookCount() {
        return lookCount;
    }

    public boolean isPreLoadCardAd() {
        return (lookCount + PRE_AD_CARD_COUNT) % SHOW_AD_CARD_COUNT == 0;
    }

    public boolean isPreLoadVideoAd() {
        return (lookCount + PRE_AD_REWARD_COUNT) % SHOW_AD_VIDEO_COUNT == 0;
    }

    public boolean isShowCardAd() {
        return lookCount % SHOW_AD_CARD_COUNT == 0;
    }

    public boolean isShowVideoAd() {
        return lookCount % SHOW_AD_VIDEO_COUNT == 0;
    }
}
