/*
 * Empty class with no members; it defines no constants.
 */
package com.galvafen.miao.ads.utils;

public class Const {
}
