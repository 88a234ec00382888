/*
 * Declares an empty class with no members or behaviour.
 */
package com.galvafen.network

public class RetrofitUtils
