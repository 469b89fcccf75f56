package com.dalrinor.utils;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request's method and url, and the response code and time, when debug is on. */
public class HttpLogInterceptor implements Interceptor {

    private final String tag;
    private final boolean debug;

    public HttpLogInterceptor(String tag, boolean debug) {
        this.tag = tag;
        this.debug = debug;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!debug) return chain.proceed(request);
        long start = System.nanoTime();
        Log.d(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(tag, response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
