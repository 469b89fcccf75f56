package com.dalrinor.im.tools;

/**
 * An error of an IM call: its kind and a message.
 */
public class Error {

    private ErrorCode code;
    private String message;

    public Error(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }
}
