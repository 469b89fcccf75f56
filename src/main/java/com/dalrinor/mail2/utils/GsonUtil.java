package com.dalrinor.mail2.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.common.log.JsonValidator;

public class GsonUtil {
    private static Gson gson = null;

    public synchronized static Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }

        return gson;
    }

    public static Object parseJsonObject(String jsonData, Class<?> cls) {
        Object entity = new Object();

        JsonValidator jsonValidator = new JsonValidator();

        if (!TextUtils.isEmpty(jsonData)) {
            if (jsonValidator.isValid(jsonData)) {
                try {
                    entity = getInstance().fromJson(jsonData, cls);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return entity;
    }
}
