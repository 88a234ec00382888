/*
 * Carries one public image path string, set at construction.
 */
package com.galvafen.miao.story;

public class EventBusUpdateHeadImage {

    public  String imgPath;

    public EventBusUpdateHeadImage(String imgPath) {
        this.imgPath = imgPath;
    }
}
