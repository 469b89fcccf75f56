package com.dalrinor.common.http;

import java.io.Serializable;

/**
 * The backend's reply: code 0 is success, msg the server's message, data the payload.
 */
public class HttpResponse<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0 && data != null;
    }

    public boolean isSuccessWithDataNull() {
        return code == 0;
    }
}
