// Stand-in for GSYVideoPlayer's render settings (com.shuyu, not served): the render type is the
// texture view.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int TEXTURE = 0;

    public static int getRenderType() {
        return TEXTURE;
    }
}
