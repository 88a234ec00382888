/*
 * Returns null for a JSON string primitive that is empty instead of parsing it as T. Every other
 * element, including non-string primitives, goes back to the context with the original type, and a
 * null context also gives null.
 */
package com.galvafen.maozhua.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

class EmptyStringNullTypeAdapter<T> : JsonDeserializer<T> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): T? {
        if (json is JsonPrimitive) {
            if (json.isString) {
                val text = json.asJsonPrimitive.asString
                if (text.isNullOrEmpty()) {
                    return null
                }
            }
        }
        return context?.deserialize(json, typeOfT)
    }
}
