/*
 * Handler.Callback that forwards one upload outcome to an UpLoadResultListener on the handler's
 * thread. Each constructor stores the data for one outcome, and msg.what picks the listener
 * method. So what must match the constructor used; otherwise the listener gets null or zero
 * values.
 */
package com.dalrinor.im.tools;

import android.os.Handler;
import android.os.Message;

public class UpResultLoadCallback<T> implements Handler.Callback{
	public static final int UPLOAD_SUCCESS = 0;

	public static final int UPLOAD_PROGRESS = 1;

	public static final int UPLOAD_FAILURE = 2;
	
	private UpLoadResultListener<T> resultListener;
	private T t;
	private String error;
	private long readByte;
	private long contentLength;
	private boolean done;


	public UpResultLoadCallback(UpLoadResultListener<T> resultListener, T t){
		this.resultListener = resultListener;
		this.t = t;
	}

	public UpResultLoadCallback(UpLoadResultListener<T> resultListener, String error){
		this.error = error;
		this.resultListener = resultListener;
	}
	
	public UpResultLoadCallback(UpLoadResultListener<T> resultListener, long readByte, long contentLength, boolean done){
		this.resultListener = resultListener;
		this.readByte = readByte;
		this.contentLength = contentLength;
		this.done = done;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what){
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
		return true;
	}
	
	
}
