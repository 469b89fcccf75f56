package com.dalrinor.callback;

/**
 * 返回结果回调
 *
 * @param <T> 结果类型
 */
public abstract class ResultCallback<T> {

    /**
     * 返回结果
     */
    public abstract void onResult(T t);

    /**
     * 返回结果异常信息
     */
    public void onMessage(String message) {
    }
}
