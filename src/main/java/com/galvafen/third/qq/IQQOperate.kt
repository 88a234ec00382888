/*
 * Memberless interface implemented by QQLoginOperate and QQShareOperate.
 */
package com.galvafen.third.qq

interface IQQOperate {
}
