/*
 * Empty marker class with no data; only its type carries meaning.
 */
package com.galvafen.miao.other

class QuickLoginEvent
