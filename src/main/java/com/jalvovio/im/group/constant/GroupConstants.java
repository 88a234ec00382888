package com.jalvovio.im.group.constant;

/**
 * 名称：列表右侧字母索引
 */
public class GroupConstants {
    public static final String[] BAR_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
}
