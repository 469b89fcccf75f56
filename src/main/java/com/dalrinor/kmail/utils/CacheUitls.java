package com.dalrinor.kmail.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An in-memory cache of objects by key, for the process's lifetime.
 */
public class CacheUitls {

    private static CacheUitls instance;

    private final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<String, Object>());

    public static synchronized CacheUitls getInstance() {
        if (instance == null) {
            instance = new CacheUitls();
        }
        return instance;
    }

    public void put(String key, Object value) {
        cache.put(key, value);
    }

    public Object get(String key) {
        return cache.get(key);
    }

    public void remove(String key) {
        cache.remove(key);
    }
}
