/*
 * Converts between JSON and Java objects through one shared static Gson instance. All four methods
 * delegate to it and differ only in whether the input is a String or an already parsed JsonObject.
 */
package com.dalrinor.core.utils.jsonutil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtils {
    private static Gson gson = new Gson();

    public static <T> T deserialize(String json, Class<T> classOfT) throws JsonSyntaxException {
        return gson.fromJson(json, classOfT);
    }

    public static <T> String serialize(T src) {
        return gson.toJson(src);
    }

    public static <T> T deserialize( JsonObject json, Class<T> classOfT) throws
            JsonSyntaxException {
        return gson.fromJson(json, classOfT);
    }

    /**
     * Takes a Type instead of a Class so that generic targets keep their type arguments.
     */
    public static <T> T deserialize(String json, Type typeOfT) throws JsonSyntaxException {
        return gson.fromJson(json, typeOfT);
    }
}
