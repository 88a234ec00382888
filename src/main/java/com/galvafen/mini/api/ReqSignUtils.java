/*
 * Builds the request sign. A sorted map is seeded with app type, app name, version code and
 * timestamp. It is then extended by reflection with the request's public instance fields, written
 * out as key=value pairs joined by &, and hashed with MD5. signRequest seeds the map, signObj adds
 * the fields and signMap serializes and hashes. Callers may also start at signObj or signMap with
 * a map of their own.
 */
package com.galvafen.mini.api;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.utils.MD5Util;
import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.configs.GlobalConfig;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求实体签名工具类
 */

public class ReqSignUtils {
    public static final String JAVA_LANG_PACKAGE = "java.lang";
    private static final String TAG = ReqSignUtils.class.getName();

    @NonNull
    public static String signRequest(Object request, String versionCode, String timestamp) {

        // Anything that is not a BaseRequest, null included, gets an empty sign.
        if (!(request instanceof BaseRequest)) {
            return "";
        }

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("apptype", GlobalConfig.APP_TYPE);
        treeMap.put("appname", GlobalConfig.APP_NAME);
        treeMap.put("versioncode", versionCode);
        treeMap.put("timestamp", timestamp);
        return signObj(request, treeMap);
    }

    @NonNull
    public static String signObj(Object target, @NonNull TreeMap<String, String> treeMap) {
        // getFields returns public fields only, inherited ones included, so private fields never
        // enter the sign.
        Field[] fields = target
                .getClass()
                .getFields();

        try {
            for (Field field : fields) {
                String name = field.getName();

                //不覆盖默认的头部参数
                if (treeMap.containsKey(name)) {
                    continue;
                }
                // 静态变量不参与签名
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }

                field.setAccessible(true);
                Object value = field.get(target);
                // Null fields are left out entirely, so the sign covers only values that were set.
                // For example, phone "12 34" with a null password adds only phone=1234.
                if (value != null && isNeedSign(value)) {
                    treeMap.put(name, convertObjToStr(value));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return signMap(treeMap);
    }

    /**
     * 只有 java.lang 包下的非空值参与签名，List 不参与
     */
    private static boolean isNeedSign(Object value) {
        // The length check drops empty strings. Boxed numbers and Booleans pass, while classes
        // outside java.lang such as Date do not.
        return !(value instanceof List) && value.getClass().getName().startsWith(JAVA_LANG_PACKAGE)
                && String.valueOf(value).length() != 0;
    }

    @NonNull
    public static String signMap(@NonNull TreeMap<String, String> treeMap) {
        StringBuilder sb = new StringBuilder();
        try {
            // TreeMap iterates in ascending key order, so declaration order does not matter. A
            // phone-only request yields appname, apptype, phone, timestamp, versioncode.
            for (Map.Entry<String, String> entry : treeMap.entrySet()) {
                String enCodeValue = URLEncoder.encode(entry.getValue(), "UTF-8");
                if (enCodeValue != null) {
                    sb.append(entry.getKey()).append("=").append(enCodeValue).append("&");
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (sb.length() > 0) {
            // Removes the trailing & after the last pair; an empty map leaves nothing to remove
            // and hashes an empty string.
            sb.deleteCharAt(sb.lastIndexOf("&"));
        }
        // 签名串含请求参数（可能有密码），不打印内容
        LogWrapper.i("OKHTTP", "sign sb length = " + sb.length());
        return MD5Util.getMD5String(sb.toString());
    }

    private static String convertObjToStr(Object value) {
        // For java.lang values, every space and asterisk is stripped before signing, so "a *b"
        // signs as "ab". A Date gives its epoch milliseconds, and anything else uses toString.
        return value.getClass().getName().startsWith(JAVA_LANG_PACKAGE)
                ? String.valueOf(value)
                .replaceAll(" ", "")
                .replaceAll("\\*", "") : value instanceof Date
                ? String.valueOf(((Date) value).getTime())
                : value.toString();
    }
}
