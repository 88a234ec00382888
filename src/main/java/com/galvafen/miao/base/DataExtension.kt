/*
 * Formats a level with its title, and levels outside 0 to 7 get the else title.
 */
package com.galvafen.miao.base

fun Int.formatLevel() = "「Lv.${this} ${levelTitle()}」"

fun Int.levelTitle() = when(this){
    0-> "小猫崽"
    1-> "小奶猫"
    2-> "初级猫"
    3-> "中级猫"
    4-> "高级猫"
    5-> "大师猫"
    6-> "合伙人"
    7-> "护卫队"
    else-> "猫崽"
}
