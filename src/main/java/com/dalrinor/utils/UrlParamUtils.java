package com.dalrinor.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UrlParamUtils {

    /** The query parameters of the url, decoded, by name. */
    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) return params;
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
