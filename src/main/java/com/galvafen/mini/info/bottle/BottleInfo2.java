/*
 * Mutable wrapper for a BottleInfo list, null until setBottle stores the given reference.
 */
package com.galvafen.mini.info.bottle;

import java.util.List;

/**
 * 揪人瓶列表
 */
public class BottleInfo2{
    private List<BottleInfo> bottle;

    public List<BottleInfo> getBottle() {
        return bottle;
    }

    public void setBottle(List<BottleInfo> bottle) {
        this.bottle = bottle;
    }
}
