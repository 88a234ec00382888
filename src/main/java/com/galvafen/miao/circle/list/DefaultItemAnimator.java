package com.galvafen.miao.circle.list;

/**
 * The item animator of the older lists (the group chat's messages): RecyclerView's default one.
 */
public class DefaultItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
}
