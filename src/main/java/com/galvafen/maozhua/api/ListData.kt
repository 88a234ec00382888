/*
 * Holds a nullable list of items of type T, named data.
 */
package com.galvafen.maozhua.api

data class ListData<T>(val data: List<T>?)
