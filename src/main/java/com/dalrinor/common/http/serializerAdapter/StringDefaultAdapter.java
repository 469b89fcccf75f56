/*
 * Gson adapter that returns any JSON primitive as its text, so numbers and booleans arrive as
 * strings, and returns a fixed placeholder for non-primitives.
 */
package com.dalrinor.common.http.serializerAdapter;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StringDefaultAdapter implements JsonSerializer<String>, JsonDeserializer<String> {

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Without this check getAsString would throw on an object or array. Instead the adapter
        // logs under the JsonUtils tag and returns the placeholder, so the surrounding parse
        // continues.
        if(json.isJsonObject() || json.isJsonArray() || json.isJsonNull()){
            Log.e("JsonUtils", "type is not string");
            return "-.-";
        }

        return  json.getAsString();
    }

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
