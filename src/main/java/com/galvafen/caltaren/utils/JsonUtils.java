/*
 * Converts between objects and JSON through one shared Gson and JsonParser, and uses org.json to
 * look up, update and merge values by key and to read JSON text from a file or asset. Lookups
 * check the root object first; otherwise findAllValueByKey recurses through nested objects and the
 * object elements of arrays, collecting values under dotted paths. updateDeepValueByKey walks a
 * dotted key down the tree, matching one parent key per level, and mergeJson copies target keys
 * into the source object, recursing where both sides hold an object. The org.json routines parse
 * into JSONObject, change it in place and return its compact toString form.
 */
package com.galvafen.caltaren.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils{

    /**
     * Single Gson with default settings, shared by parse, toString, parseJsons, jsonToMap and
     * cloneObj.
     */
    private static Gson sGson = new Gson();

    private static JsonParser sJsonParser = new JsonParser();

    /**
     * json字符串转换成对象
     */
    public static <T> T parse(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }

    /**
     * json字符串转换成对象
     */
    public static <T> T parseEnums(Gson enumGson, String json, Class<T> clazz) {
        // The caller's Gson is used so that its registered adapters apply.
        return enumGson.fromJson(json, clazz);
    }

    /**
     * json --> JsonObject
     */
    public static JsonObject toJsonObject(String json) {
        // getAsJsonObject throws IllegalStateException when the root is not an object, e.g. for
        // "[1,2]".
        return sJsonParser.parse(json).getAsJsonObject();
    }

    /**
     * 对象 --> json字符串
     */
    public static String toString(Object object) {
        // Default Gson settings leave out fields whose value is null.
        return sGson.toJson(object);
    }

    /**
     * json字符串转换成List
     */
    public static <T> List<T> parseJsons(String json, Class<T> clazz) throws JsonSyntaxException {
        // Elements are parsed as instances of clazz.
        return sGson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * json字符串转换成List
     */
    public static <T> List<T> parseEnumJsons(Gson enumGson, String json, Class<T> clazz) throws JsonSyntaxException {
        // Same as parseJsons but with the caller's Gson, so its adapters apply to each element.
        return enumGson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * json字符串转换成Map
     */
    public static Map<String, String> jsonToMap(String jsonString) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        // A nested object or array value cannot become a String, and Gson then throws.
        return sGson.fromJson(jsonString, type);
    }

    // --------------------------------------基于自定义key------------------------------------------------------


    /**
     * 查询jsonString中,key对应的value值,仅支持查询第一层
     *
     * @param json json
     * @param key  key
     * @return value
     */
    public static Object findRootValueByKey(String json, String key) throws JSONException {
        // Null or empty json or key fails with NullPointerException before any parsing.
        AssertUtils.assertNotNullString(json, "find source json is null!!!");
        AssertUtils.assertNotNullString(key, "find key is null!!!");
        JSONObject jsonObject = new JSONObject(json);
        // An absent key gives null, while a JSON null value comes back as JSONObject.NULL, so the
        // two cases stay distinct.
        return jsonObject.has(key) ? jsonObject.get(key) : null;
    }

    /**
     * 查询jsonString中,key对应的value值
     *
     * @param json json
     * @param key  key
     * @return value
     */
    public static Map<String, List<Object>> findAllValueByKey(String json, String key) throws JSONException {
        AssertUtils.assertNotNullString(json, "find source json is null!!!");
        AssertUtils.assertNotNullString(key, "find key is null!!!");
        Map<String, List<Object>> resultMap;
        JSONObject jsonObject = new JSONObject(json);
        // A root-level hit returns at once in an immutable map keyed by the bare key, and nested
        // matches are not searched; e.g. {"id":1,"a":{"id":2}} with key "id" gives {id=[1]}.
        if (jsonObject.has(key)) {
            Object value = jsonObject.get(key);
            List<Object> objects = Collections.singletonList(value);
            resultMap = Collections.singletonMap(key, objects);
        } else {
            // Otherwise a mutable map gathers every nested match under its dotted path; e.g.
            // {"a":{"id":2},"b":[{"id":3},{"id":4}]} gives {a.id=[2], b.id=[3,4]}.
            resultMap = new HashMap<>();
            findAllValueByKey(resultMap, jsonObject, "", key);
        }
        return resultMap;
    }

    /**
     * 遍历查询
     *
     * @param resultMap 结果对象
     * @param key       查询key
     */
    public static void findAllValueByKey(Map<String, List<Object>> resultMap, JSONObject jsonObject,
                                         String parent, String key) throws JSONException {
        AssertUtils.assertNotNullParams(resultMap, jsonObject);
        // The search stops at the first object that holds the key, so objects nested beneath it
        // are not searched.
        if (jsonObject.has(key)) {
            Object value = jsonObject.get(key);
            addValueIntoMap(resultMap, parent, key, value);
        } else {
            Iterator<String> keysIterator = jsonObject.keys();
            while (keysIterator.hasNext()) {
                String nextKey = keysIterator.next();
                Object nextObj = jsonObject.get(nextKey);
                // The path grows by one dotted segment per object level; array indices are not
                // recorded, so matches in different elements of one array share a path and their
                // values collect in one list.
                String parentNode = nextKey;
                if (!TextUtils.isEmpty(parent)) {
                    parentNode = parent.concat(".").concat(nextKey);
                }
                if (nextObj instanceof JSONObject) {
                    findAllValueByKey(resultMap, (JSONObject) nextObj, parentNode, key);
                }
                if (nextObj instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) nextObj;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Array elements that are not objects, for example numbers, are skipped.
                        JSONObject object = jsonArray.optJSONObject(i);
                        if (object != null) {
                            findAllValueByKey(resultMap, object, parentNode, key);
                        }
                    }
                }
            }
        }
    }

    private static void addValueIntoMap(Map<String, List<Object>> resultMap, String parent,
                                        String key, Object value) {
        // The path is parent plus "." plus key, e.g. "a.b" and "id" give "a.b.id"; an empty parent
        // gives a leading dot.
        String path = parent.concat(".").concat(key);
        List<Object> objects = resultMap.get(path);
        // The first value for a path starts a new list and later values append to it in traversal
        // order.
        if (objects == null) {
            objects = new ArrayList<>();
        }
        objects.add(value);
        resultMap.put(path, objects);
    }


    /**
     * 更新第一层中key值,并讲原计value替换
     *
     * @param json json
     * @param key  key
     */
    public static String updateRootValueByKey(String json, String key, Object value) throws JSONException {
        AssertUtils.assertNotNullString(json, "update source json is null!!!");
        AssertUtils.assertNotNullString(key, "update key is null!!!");
        JSONObject jsonObject = new JSONObject(json);
        // An absent key leaves the content unchanged, but the text is still re-serialized, so its
        // formatting may differ from the input.
        if (jsonObject.has(key)) {
            jsonObject.put(key, value);
        }
        return jsonObject.toString();
    }

    /**
     * 新增或更新第一层中key值
     *
     * @param json json
     * @param key  key
     */
    public static String addOrUpdateRootValueByKey(String json, String key, Object value) throws JSONException {
        AssertUtils.assertNotNullString(json, "update source json is null!!!");
        AssertUtils.assertNotNullString(key, "update key is null!!!");
        JSONObject jsonObject = new JSONObject(json);
        // put replaces an existing value or adds a new key; on Android a null value removes the
        // key instead.
        jsonObject.put(key, value);
        return jsonObject.toString();
    }

    /**
     * 深度更新key对应的value,若key不存在,将直接忽略
     *
     * @param json  json
     * @param key   查询key
     * @param value 新增值
     * @return 新的jsonString
     */
    public static String updateDeepValueByKey(String json, String key, Object value) throws JSONException {
        AssertUtils.assertNotNullString(json, "update source json is null!!!");
        AssertUtils.assertNotNullString(key, "update key not null!!!");
        JSONObject jsonObject = new JSONObject(json);
        // When the root holds the key, the recursive call below puts the value again and does not
        // descend.
        if (jsonObject.has(key)) {
            jsonObject.put(key, value);
        }
        updateDeepValueByKey(jsonObject, key, value);
        return jsonObject.toString();
    }

    /**
     * Walks a dotted key one segment per level: for {"a":{"b":1}} and key "a.b", the child "a" is
     * a prefix of the key, so the key after "a." (here "b") is looked up in that child and
     * replaced. Array elements that are objects each get the shortened key; a key matching nowhere
     * changes nothing.
     */
    public static void updateDeepValueByKey(JSONObject jsonObject, String key, Object value) throws JSONException {
        AssertUtils.assertNotNullParams(jsonObject);
        // Writes happen only in this branch, never on an object whose keys are being iterated.
        if (jsonObject.has(key)) {
            jsonObject.put(key, value);
        } else {
            Iterator<String> keysIterator = jsonObject.keys();
            while (keysIterator.hasNext()) {
                String nextKey = keysIterator.next();
                if (key.startsWith(nextKey)) {
                    // Skips the matched prefix and the one separator character after it.
                    String findKey = key.substring(nextKey.length() + 1);
                    Object nextObj = jsonObject.get(nextKey);
                    if (nextObj instanceof JSONObject) {
                        updateDeepValueByKey((JSONObject) nextObj, findKey, value);
                    }
                    if (nextObj instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) nextObj;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            if (object != null) {
                                updateDeepValueByKey(object, findKey, value);
                            }
                        }
                    }
                }
            }
        }
    }

    //------------------------------增量处理----------------------------------------------------------------

    /**
     * 增量更新
     *
     * @param sourceJson 原始json
     * @param targetJson 外部json
     * @return 返回更新后的json
     */
    public static String mergeJson(String sourceJson, String targetJson) throws JSONException {
        // Empty or null input on either side skips parsing: both empty gives "", and one empty
        // returns the other unchanged.
        if (TextUtils.isEmpty(sourceJson) && TextUtils.isEmpty(targetJson)) {
            targetJson = "";
        } else if (TextUtils.isEmpty(sourceJson) && !TextUtils.isEmpty(targetJson)) {
            targetJson = targetJson;
        } else if (!TextUtils.isEmpty(sourceJson) && TextUtils.isEmpty(targetJson)) {
            targetJson = sourceJson;
        } else {
            // Throws JSONException if either text is not a JSON object.
            JSONObject sourceJsonObject = new JSONObject(sourceJson);
            JSONObject targetJsonObject = new JSONObject(targetJson);
            targetJson = mergeJson(sourceJsonObject, targetJsonObject);
        }
        return targetJson;
    }


    /**
     * Changes sourceJsonObject in place: target values win on conflicts, keys only in the source
     * stay, and arrays are replaced whole. E.g. source {"a":{"x":1,"y":2},"b":1} and target
     * {"a":{"y":3},"b":[5]} give {"a":{"x":1,"y":3},"b":[5]}.
     */
    public static String mergeJson(JSONObject sourceJsonObject, JSONObject targetJsonObject) throws JSONException {
        Iterator<String> rightIterator = targetJsonObject.keys();
        while (rightIterator.hasNext()) {
            String nextKey = rightIterator.next();
            Object value = targetJsonObject.get(nextKey);
            if (sourceJsonObject.has(nextKey)) {
                // Nested objects are merged key by key when both sides hold an object under that key.
                if (value instanceof JSONObject && sourceJsonObject.get(nextKey) instanceof JSONObject) {
                    // The returned string is ignored; the nested source object is changed in
                    // place, and that change reaches the result.
                    mergeJson((JSONObject) sourceJsonObject.get(nextKey), (JSONObject) value);
                } else {
                    sourceJsonObject.put(nextKey, value);
                }
            } else {
                sourceJsonObject.put(nextKey, value);
            }
        }
        return sourceJsonObject.toString();
    }

    /**
     * 读取文件中json
     *
     * @param filePath 文件路径
     * @return jsonString
     */
    public static String readJsonFile(String filePath) {
        // A missing file gives empty text, a failure before the first read also gives empty text,
        // and a failure partway returns the lines read so far.
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        StringBuilder json = new StringBuilder();
        BufferedReader reader = null;
        try {
            InputStream inputStream = new FileInputStream(file);
            // InputStreamReader decodes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            //分行读取
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators and none are added back, so the lines are joined
                // with no separator.
                json.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the BufferedReader also closes the streams it wraps.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return json.toString();
    }

    public static String readAssetText(Context context, String assetName) {
        StringBuilder json = new StringBuilder();
        BufferedReader reader = null;
        try {
            // A missing asset throws inside the try, is logged, and yields empty text.
            InputStream inputStream = context.getAssets().open(assetName);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            //分行读取
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return json.toString();
    }

    // 克隆对象,通过源对象保存到json中,然后通过json解析到新的对象中
    public static <T> T cloneObj(T t, Class<T> clazz) {
        // Copies through a Gson round trip with default settings, so only fields Gson serializes
        // survive, and transient fields end up with their default values.
        String json = toString(t);
        return parse(json, clazz);
    }
}
