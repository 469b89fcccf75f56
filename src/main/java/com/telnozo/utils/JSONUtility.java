/*
 * Converts between Java collections and JSON. Serializing goes through one shared Gson instance.
 * Parsing uses org.json, where json2Map and json2List call each other recursively to turn nested
 * JSONObject and JSONArray values into HashMap and ArrayList trees, dropping nulls.
 * jsonString2Object trims its input and parses only text that starts with a brace or bracket;
 * otherwise it returns the trimmed string. Parse failures in the org.json paths are logged and
 * swallowed, not thrown.
 */
package com.telnozo.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONUtility {
    /**
     * serializeNulls writes null values as "key":null instead of omitting them; the instance is
     * public, mutable and shared by every caller.
     */
    public static Gson gson = new GsonBuilder().serializeNulls().create();

    /**
     * 将对象转换为json格式字符串
     *
     * @param obj 要转换的对象
     * @param replaceSingleWithDouble 未使用
     * @return 转换后的json字符串
     */
    public static String object2Json(Object obj, boolean replaceSingleWithDouble) {
        String jsonStr = null;
        // An object that is neither a Map nor a List, including null, yields null.
        if (obj instanceof Map) {
            @SuppressWarnings(value = {"unchecked"})
            Map<String, ?> map = (Map<String, ?>) obj;
            jsonStr = map2Json(map, replaceSingleWithDouble);
        } else if (obj instanceof List) {
            @SuppressWarnings(value = {"unchecked"})
            List<?> list = (List<?>) obj;
            jsonStr = list2Json(list, replaceSingleWithDouble);
        }
        return jsonStr;
    }

    public static String map2Json(Map<String, ?> map, boolean replaceSingleWithDouble) {
        return gson.toJson(map);
    }

    public static String list2Json(List<?> list, boolean replaceSingleWithDouble) {
        return gson.toJson(list);
    }

    /**
     * A null input gives null, and keys whose value is null or JSON null are left out, so
     * {"a":null,"b":1} becomes a map holding only b.
     */
    public static HashMap<String, Object> json2Map(JSONObject jsonObj) {
        if (jsonObj == null)
            return null;

        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> it = jsonObj.keys();
        while (it.hasNext()) {
            String k = it.next();
            try {
                Object v = jsonObj.get(k);

                // JSONObject.NULL prints as "null", so this test turns JSON null into Java null; a
                // string value "null" has the same toString and is dropped too.
                if (v != null) {
                    if (v instanceof JSONObject) {
                        v = json2Map((JSONObject) v);
                    } else if (v instanceof JSONArray) {
                        v = json2List((JSONArray) v);
                    } else if ("null".equals(v.toString()))
                        v = null;
                }

                if (v != null)
                    map.put(k, v);
            } catch (JSONException e) {
                // A key whose value cannot be read is skipped, and the rest of the object is still
                // converted.
                Log.w("JSONUtility", e.getMessage());
            }
        }
        return map;
    }

    public static ArrayList<Object> json2List(JSONArray jsonArray) {
        if (jsonArray == null)
            return null;

        // Null elements are removed rather than kept as placeholders, so indices shift: [1,null,2]
        // becomes a list of size 2.
        ArrayList<Object> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                try {
                    Object v = jsonArray.get(i);

                    if (v != null) {
                        if (v instanceof JSONObject) {
                            v = json2Map((JSONObject) v);
                        } else if (v instanceof JSONArray) {
                            v = json2List((JSONArray) v);
                        } else if ("null".equals(v.toString()))
                            v = null;
                    }

                    if (v != null)
                        list.add(v);
                } catch (JSONException e) {
                    Log.w("JSONUtility", e.getMessage());
                }
            }
        }
        return list;
    }

    public static HashMap<String, Object> jsonString2Map(String s) {
        // Gson fills a raw HashMap, so nested objects come back as Gson's own map type and numbers
        // as Double, unlike json2Map; malformed text throws from Gson and is not caught.
        return gson.fromJson(s, HashMap.class);
    }

    public static ArrayList<Object> jsonString2List(String s) {
        // Stays null when s cannot be parsed as a JSON array, since the exception is only logged.
        ArrayList<Object> list = null;
        try {
            JSONArray arr = new JSONArray(s);
            list = json2List(arr);
        } catch (Exception e) {
            Log.w("JSONUtility", e.getMessage());
        }
        return list;
    }

    public static Object jsonString2Object(String jsonStr) {
        // A null input is returned as null.
        Object d = jsonStr;

        if (d != null) {
            jsonStr = jsonStr.trim();
            d = jsonStr;
            // Text that does not start with { or [ is returned as the trimmed string, not parsed,
            // so " 42 " gives the String "42".
            if (jsonStr.startsWith("{") || jsonStr.startsWith("[")) {
                JSONTokener st = new JSONTokener(jsonStr);
                try {
                    Object value = st.nextValue();
                    if (value instanceof JSONObject) {
                        d = json2Map((JSONObject) value);
                    } else if (value instanceof JSONArray) {
                        d = json2List((JSONArray) value);
                    }
                } catch (JSONException e) {
                    // On malformed JSON, the trimmed string itself is returned.
                    Log.w("JSONUtility", e.getMessage());
                }
            }
        }

        return d;
    }
}
