/*
 * Handler.Callback that forwards an upload outcome to its listener according to msg.what. Each
 * constructor fills only the fields for one outcome (a success value, an error text, or progress
 * counts), so the what value sent must match the constructor used, or the listener receives null
 * or zero values.
 */
package com.dalrinor.im2.utils.tools;

import android.os.Handler;
import android.os.Message;

public class UpResultLoadCallback<T> implements Handler.Callback {

    public static final int UPLOAD_SUCCESS=0;
    public static final int UPLOAD_PROGRESS=1;
    public static final int UPLOAD_FAILURE=2;
    private T t;
    private String error;


    private long readByte;
    private long contentLength;
    private boolean done;


    private UpLoadResultListener<T> resultListener;

    public UpResultLoadCallback(UpLoadResultListener<T> result, T t) {
        resultListener = result;
        this.t = t;
    }

    public UpResultLoadCallback(UpLoadResultListener<T> listener, String error) {
        this.error = error;
        this.resultListener = listener;
    }

    public UpResultLoadCallback(UpLoadResultListener<T> listener, long readByte, long contentLength, boolean done) {
        resultListener = listener;
        this.readByte = readByte;
        this.contentLength = contentLength;
        this.done = done;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Unrecognised what values call no listener method but are still reported as handled.
        switch (msg.what) {
            case UPLOAD_SUCCESS:
                resultListener.onSuccess(t);
                break;
            case UPLOAD_PROGRESS:
                resultListener.onProgress(readByte, contentLength, done);
                break;
            case UPLOAD_FAILURE:
                resultListener.onFailure(error);
                break;
        }
        // Returning true tells the Handler the message is handled, so its own handleMessage is not
        // called.
        return true;
    }
}
