/*
 * Plain holder of a level number, its nickname and text content.
 */
package com.galvafen.maozhua.api.bean

class LevelUpgradeData(val UserLevel: Int, val LevelNickName: String, val content: String)
