package com.dalrinor.core.model.http.entity;

/**
 * A request to the backend: the subclass gives the full url, its fields are the parameters (fields
 * marked @InvalidParameter only build the path). getObject, when set, is the body instead.
 */
public abstract class BasicRequest {
    protected transient StringBuilder urlBuilder = new StringBuilder();
    private transient Object object;

    public abstract String getHttpRequestPath();

    /** The emptied builder to write the path into. */
    protected StringBuilder getUrlBuilder() {
        urlBuilder.setLength(0);
        return urlBuilder;
    }

    /** The id as a path segment: "/" and the id, or nothing when it is null. */
    protected String jointStr(Object id) {
        return id == null ? "" : "/" + id;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
