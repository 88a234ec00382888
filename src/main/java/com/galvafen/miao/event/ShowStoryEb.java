package com.galvafen.miao.event;

/**
 * Posted when the story list has new circle messages to show: whether to show them and how many.
 */
public class ShowStoryEb {
    public boolean show;
    public int count;

    public ShowStoryEb(boolean show, int count) {
        this.show = show;
        this.count = count;
    }
}
