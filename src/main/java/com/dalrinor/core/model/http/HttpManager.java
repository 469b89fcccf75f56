package com.dalrinor.core.model.http;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends a BasicRequest to its getHttpRequestPath(): get as query parameters, postString, put and
 * delete with the request as JSON body, post and putMap with getObject() as JSON body, or the request
 * when no object is set. Fields marked @InvalidParameter are left out of both.
 */
public class HttpManager {
    private static final MediaType JSON = MediaType.parse("application/json");
    private static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(InvalidParameter.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public static String getHttpVersion() {
        return UserManager.getInstance().getHttpVersion();
    }

    public static String getAuthorization() {
        User user = UserManager.getInstance().getLoginUser();
        return user != null ? user.getToken() : "";
    }

    public static HashMap<String, String> getHeaders() {
        return DeprecatedHttpManager.getHeaders();
    }

    public static void cancelAll() {
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }

    public static void get(BasicRequest request, HttpCallBack callBack) {
        try {
            OkHttpUtils.get().url(request.getHttpRequestPath()).headers(getHeaders()).params(toParams(request))
                    .build().execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }

    public static void postString(BasicRequest request, HttpCallBack callBack) {
        try {
            OkHttpUtils.postString().mediaType(JSON).url(request.getHttpRequestPath()).headers(getHeaders())
                    .content(gson.toJson(request)).build().execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }

    public static void post(BasicRequest request, HttpCallBack callBack) {
        try {
            OkHttpUtils.postString().mediaType(JSON).url(request.getHttpRequestPath()).headers(getHeaders())
                    .content(gson.toJson(request.getObject() != null ? request.getObject() : request)).build().execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }

    public static void put(BasicRequest request, HttpCallBack callBack) {
        send(OkHttpUtils.put(), request, gson.toJson(request), callBack);
    }

    public static void putMap(BasicRequest request, HttpCallBack callBack) {
        send(OkHttpUtils.put(), request, gson.toJson(request.getObject() != null ? request.getObject() : request), callBack);
    }

    public static void delete(BasicRequest request, HttpCallBack callBack) {
        send(OkHttpUtils.delete(), request, gson.toJson(request), callBack);
    }

    public static void downLoadImg(String url, BitmapCallback callback) {
        OkHttpUtils.get().url(url).headers(getHeaders()).build().execute(callback);
    }

    private static void send(com.zhy.http.okhttp.builder.OtherRequestBuilder builder, BasicRequest request,
                             String body, HttpCallBack callBack) {
        try {
            builder.url(request.getHttpRequestPath()).headers(getHeaders())
                    .requestBody(RequestBody.create(JSON, body)).build().execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }

    /**
     * The request's fields, its superclasses' included, as query parameters: nulls are skipped,
     * lists expand by index (ids[0], ids[1], ...).
     */
    private static HashMap<String, String> toParams(BasicRequest request) {
        HashMap<String, String> params = new HashMap<>();
        for (Class<?> c = request.getClass(); c != BasicRequest.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.isAnnotationPresent(InvalidParameter.class)) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(request);
                    if (value instanceof List) {
                        List list = (List) value;
                        for (int i = 0; i < list.size(); i++) {
                            params.put(field.getName() + "[" + i + "]", String.valueOf(list.get(i)));
                        }
                    } else if (value != null) {
                        params.put(field.getName(), value.toString());
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }
}
