/*
 * Six card states as plain constants; declaration order fixes their ordinals.
 */
package com.galvafen.miao.user.mine.sport

enum class SportCardState{
    SPLASH,NOT_START,DRAWING,DRAWN,SUBMIT,UPDATE
}
