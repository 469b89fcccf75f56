package com.dalrinor.core.model.http.entity;

/**
 * A request to the backend: the subclass gives the full url, its fields are the parameters (fields
 * marked @InvalidParameter only build the path). getObject, when set, is the body instead.
 */
public abstract class BasicRequest {
    protected transient StringBuilder urlBuilder = new StringBuilder();
    private transient Object object;

    public abstract String getHttpRequestPath();

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
