/*
 * Declares DataUtils as a singleton object with no members or state.
 */
package com.galvafen.maozhua.api

object DataUtils
