/*
 * Four named view states, with no data or behavior attached.
 */
package com.galvafen.miao.user.mine.sport

enum class MineSportViewStatus{
    Idle,
    OnlyLast,
    Submited,
    Waiting
}
