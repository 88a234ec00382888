/*
 * Declares an empty manager class containing an empty companion object and a nested Builder class.
 */
package com.galvafen.miao.ads.mz.video

class MZRewardVideoManager {

    companion object

    class Builder

}
