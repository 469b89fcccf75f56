package com.dalrinor.common.http;

import java.io.Serializable;

/**
 * An error code the server or the socket reported, with its text.
 */
public class HttpErrorCodeModel implements Serializable {
    private Integer code;
    private String error;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }
}
