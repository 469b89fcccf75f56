/*
 * Factory for Rx transformers that move subscription onto an IM background executor and
 * observation onto the Android main thread. Each call creates a new transformer instance. The chat
 * and secretary executors are fetched from the IMChatManager and IMSecretaryManager singletons
 * when a chain is transformed, not when the transformer is created.
 */
package com.dalrinor.im2.utils;

import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMSecretaryManager;

import java.util.concurrent.ExecutorService;

import rx.Observable;

/**
 * 线程切换用的 Transformer 工具
 */

public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> executorTransformer(ExecutorService executor) {
        return new ExecutorTransformer(executor);
    }

    public static <T> Observable.Transformer<T, T> chatThreadTransformer() {
        return new ChatThreadTransformer();
    }

    public static <T> Observable.Transformer<T, T> chatComputeTransformer() {
        return new ChatComputeTransformer();
    }

    public static <T> Observable.Transformer<T, T> secretaryComputeTransformer() {
        return new SecretaryComputeTransformer();
    }

    public static <T> Observable.Transformer<T, T> secretaryThreadTransformer() {
        return new SecretaryThreadTransformer();
    }

    public static ExecutorService getChatThread2() {
        return IMChatManager.getInstance().getChatThread();
    }

    public static ExecutorService getSecretaryThread2() {
        return IMSecretaryManager.getInstance().getSecretaryThread();
    }

    public static <T> Observable.Transformer<T, T> secretaryIoTransformer() {
        return new SecretaryIoTransformer();
    }
}
