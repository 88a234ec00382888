/*
 * Declares a class with no properties, parameters or members.
 */
package com.galvafen.miao.user.mine.sport

class MineSportViewData
