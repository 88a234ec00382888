package com.galvafen.caltaren.crop.model;

import java.io.Serializable;

/**
 * 一张图片的裁剪结果
 */
public class CutInfo implements Serializable {
    private String path;
    private String cutPath;

    public CutInfo(String path, String cutPath) {
        this.path = path;
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }
}
