package com.dalrinor.common.http;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the reply's JSON into the type this callback is declared with; a callback declared
 * without one gets the okhttp Response itself.
 */
public abstract class HttpCallBack<T> extends Callback<T> {

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response) throws Exception {
        Class<?> c = getClass();
        while (c.getSuperclass() != HttpCallBack.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return new Gson().fromJson(response.body().string(), ((ParameterizedType) type).getActualTypeArguments()[0]);
        }
        return (T) response;
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.e("HttpCallBack", "http error", e);
    }

    public static String errorMessage(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        return "请求失败";
    }
}
