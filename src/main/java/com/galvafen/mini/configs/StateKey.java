/*
 * Integer state keys held as interface constants, which are implicitly public static final; TRUE
 * and FALSE are plain ints, so state values are compared against them with ==.
 */
package com.galvafen.mini.configs;

public interface StateKey {
    int FALSE = 0x0000;
    int TRUE = 0xAAAA;

    int CONVERSATION_UNREAD = 0xb001; //未读数量
    int CIRCLE_UNREAD = 0xb002;       //刷新圈子未读数量
    int CIRCLE_UNREAD_DOT = 0xb003;   //刷新圈子未读数量
    int FRIEND_APPLY = 0xa001;
    int FIND_NEW = 0xc001;
    int CIRCLE_MESSAGE = 0xe001;
    int CIRCLE_FIND_MESSAGE = 0xe002;
    int HAPPY_MINE_MESSAGE = 0xd002;
    int HAPPY_PUBLISH_HINT = 0xd001;
    int CHAT_IMG_COUNT = 0xd003;
}
