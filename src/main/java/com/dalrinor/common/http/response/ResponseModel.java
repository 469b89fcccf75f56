/*
 * Serializable response contract exposing a code, a message and a caller-typed result.
 */
package com.dalrinor.common.http.response;

import java.io.Serializable;

public abstract class ResponseModel  implements Serializable{

    public abstract int  getCode();
    public abstract String getMessage();
    public abstract <T> T getResult();

}
