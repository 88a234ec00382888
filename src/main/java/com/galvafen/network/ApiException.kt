/*
 * Exception carrying a numeric code together with its message.
 */
package com.galvafen.network

public class ApiException(public val code: Int, public override val message: String) : Exception(message)
