/*
 * Computes an MD5 request signature. Parameters are gathered into a key-sorted TreeMap, joined as
 * URL-encoded key=value pairs separated by '&', and hashed to 32 lowercase hex characters. Each
 * collector skips keys already present, so earlier sources win on duplicates.
 */
package com.galvafen.maozhua.api

import com.tencent.mars.xlog.Log
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Date
import java.util.TreeMap
import java.util.UUID

object ReqSignUtils {
    private const val JAVA_LANG_PACKAGE = "java.lang"
    private val md = MessageDigest.getInstance("MD5")

    /**
     * Values whose class lies in java.lang, such as String or Integer, lose every space and
     * asterisk, so "a b*c" signs as "abc". A Date becomes its epoch milliseconds, and anything
     * else uses toString unchanged.
     */
    private fun convertObjToStr(value: Any): String {
        return if (value.javaClass.name.startsWith(JAVA_LANG_PACKAGE)) {
            val str = value.toString()
            str.replace(" ".toRegex(), "").replace("\\*".toRegex(), "")
        } else if (value is Date) {
            value.time.toString()
        } else value.toString()
    }

    /**
     * Only non-empty values of java.lang types are signed; lists, dates, nested objects and other
     * classes are left out.
     */
    private fun isNeedSign(value: Any): Boolean {
        return if (value is List<*>) {
            false
        } else if (!value.javaClass.name.startsWith(JAVA_LANG_PACKAGE)) {
            false
        } else value.toString().isNotEmpty()
    }

    /**
     * MD5加密，该方法的加密方式和java的MD5加密结果相同
     *
     */
    fun generateMD5(str: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(str.toByteArray())
        // BigInteger drops leading zero digits, and the padding restores them: a digest starting
        // with byte 0x0a would otherwise yield 31 characters.
        return BigInteger(1, bytes).toString(16).padStart(32, '0')
    }

    /**
     * Yields 32 hex characters, which is the 36-character UUID minus its four hyphens.
     */
    fun generateUUID(): String {
        //这里已经过滤掉了字符串中的-
        val rawUuid = UUID.randomUUID().toString()
        return rawUuid.replace("-".toRegex(), "")
    }

    fun signJson(json: String, paramsMap: TreeMap<String, String>) {
        try {
            // Only top-level keys are read, and a nested object or array is signed as its JSON
            // text. A parse error stops collection but keeps the entries added so far.
            val jsonObject = JSONObject(json)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next().toString()
                if (paramsMap.containsKey(key)) continue
                val rawValue = jsonObject[key]
                val value = convertObjToStr(rawValue)
                paramsMap[key] = value
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun signMap(paramsMap: TreeMap<String, String>): String {
        val sb = StringBuilder()
        try {
            // TreeMap iterates in ascending key order, so the joined string, and therefore the
            // signature, does not depend on insertion order.
            for ((key, rawValue) in paramsMap) {
                val value = URLEncoder.encode(rawValue, "UTF-8")
                if (value == null) continue
                sb.append(key).append("=")
                    .append(value).append("&")
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // Removes the trailing separator, turning "a=1&b=2&" into "a=1&b=2".
        if (sb.isNotEmpty()) sb.deleteCharAt(sb.lastIndexOf("&"))
        Log.i(
            ReqSignUtils::class.java.name,
            "sign sb = $sb"
        )
        return generateMD5(sb.toString())
    }

    fun signObj(obj: Any, paramsMap: TreeMap<String, String>) {
        val cls: Class<*> = obj::class.java
        val fields = ArrayList<Field>()
        // declaredFields covers only the runtime class itself, so inherited fields are never
        // signed.
        fields.addAll(cls.declaredFields)
        try {
            for (field in fields) {
                val key = field.name
                if (paramsMap.containsKey(key)) continue
                if (Modifier.isStatic(field.modifiers)) continue
                field.isAccessible = true
                val fieldValue = field[obj] ?: continue
                if (!isNeedSign(fieldValue)) continue
                val value = convertObjToStr(fieldValue)
                paramsMap[key] = value
            }
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    fun signRequest(body: Any?, postJson: String?, version: String, timestamp: String): String {
        val receivedMap = TreeMap<String, String>()

        receivedMap["apptype"] = GlobalConfig.APP_TYPE
        receivedMap["appname"] = GlobalConfig.APP_NAME
        receivedMap["versioncode"] = version
        receivedMap["timestamp"] = timestamp
        // Body fields are added after the fixed keys, so a body field named timestamp cannot
        // override the argument.
        body?.let {
            signObj(it, receivedMap)
        }

        postJson?.let {
            signJson(it, receivedMap)
        }

        return signMap(receivedMap)
    }

}
