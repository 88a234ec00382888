package com.galvafen.caltaren.views.utils;

/*
 * 统一定义UI参数
 */

public final class ViewConstants {

    // 按页加载分页大小，每页
    public static int FIRST_PAGE_SIZE = 5; // 首次加载, 屏幕大小, 我们从上拉开始变成5
    public static int PAGE_SIZE = 10;   // 上拉加载时,页面大小

    public static int PRE_LOAD_NUM = 4;   // 预加载个数
    /**
     * Card layout: the first 2 items skip animation, and the items after them animate.
     */
    public static int PRE_DONT_ANIM_NUM = 2;   // cardlyoutmanger, 之前2条禁动态画，之后2条动态画
}
