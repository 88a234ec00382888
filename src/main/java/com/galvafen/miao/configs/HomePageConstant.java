/*
 * Key strings for tab index, user id and mine-fragment flag, plus home tab index 0.
 */
package com.galvafen.miao.configs;

public class HomePageConstant {

    public static final int TAB_HOME = 0;


    public static final String KEY_TAB_INDEX = "KEY_TAB_INDEX";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_IS_MINE_FRAGMENT = "KEY_IS_MINE_FRAGMENT";
}
