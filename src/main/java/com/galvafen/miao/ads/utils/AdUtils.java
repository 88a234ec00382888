/*
 * Empty class with no members; it holds no state or behaviour.
 */
package com.galvafen.miao.ads.utils;

public class AdUtils {
}
