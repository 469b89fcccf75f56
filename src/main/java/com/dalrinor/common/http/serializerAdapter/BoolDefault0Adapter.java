/*
 * Gson adapter that reads booleans sent as the numbers 0/1, the strings "0"/"1" or true/false, and
 * writes them back as JSON booleans.
 */
package com.dalrinor.common.http.serializerAdapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class BoolDefault0Adapter implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try{
            // If getAsInt throws, as it does for true or "yes", the empty catch swallows the error
            // and control falls through to getAsBoolean. A number such as 2 matches neither branch
            // and also falls through; Gson parses its text "2" as false.
            if(json.getAsInt() == 0 || json.getAsString().equals("0")){
                return false;
            }else if(json.getAsInt() == 1 || json.getAsString().equals("1")){
                return  true;
            }
        }catch (Exception e){
        }

        try {
            return json.getAsBoolean();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
