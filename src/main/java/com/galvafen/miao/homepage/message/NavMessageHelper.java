/*
 * Final class with no members.
 */
package com.galvafen.miao.homepage.message;

public final class NavMessageHelper {
}
