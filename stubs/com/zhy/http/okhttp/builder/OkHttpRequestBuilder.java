// Stand-in for okhttputils (com.zhy:okhttputils, pre-2.5 API), which no registry serves.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {
    protected String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    public B tag(Object tag) {
        this.tag = tag;
        return (B) this;
    }

    public B headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return (B) this;
    }

    public B addHeader(String key, String val) {
        headers.put(key, val);
        return (B) this;
    }

    public B params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (B) this;
    }

    public B addParams(String key, String val) {
        params.put(key, val);
        return (B) this;
    }

    protected Request.Builder requestBuilder() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder;
    }

    public abstract RequestCall build();
}
