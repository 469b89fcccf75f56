package com.dalrinor.core.model.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps registered observers and calls, by name, their public method of that name that takes the
 * given arguments (e.g. notifyAllObservers("onFormIncrementSuccess", formId)).
 */
public class BaseManager {
    private final List<Object> observers = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Listeners waiting for one request, by request key: callers that ask again while it runs share it. */
    private final Map<String, List<Object>> callBackListeners = new HashMap<>();

    public void register(Object observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(Object observer) {
        observers.remove(observer);
    }

    public void notifyAllObservers(String methodName, Object... args) {
        for (Object observer : observers) {
            invoke(observer, methodName, args);
        }
    }

    public void notifyAllOnMainThread(final String methodName, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyAllObservers(methodName, args);
            }
        });
    }

    /** Starts the manager's work; managers that have some override it. */
    public void setup() {
    }

    public synchronized void addCallBackListener(String key, Object listener) {
        List<Object> listeners = callBackListeners.get(key);
        if (listeners == null) {
            listeners = new ArrayList<>();
            callBackListeners.put(key, listeners);
        }
        listeners.add(listener);
    }

    public synchronized List<Object> fetchCallBackListeners(String key) {
        List<Object> listeners = callBackListeners.get(key);
        return listeners == null ? new ArrayList<>() : new ArrayList<>(listeners);
    }

    public synchronized void removeCallBackListener(String key) {
        callBackListeners.remove(key);
    }

    private static void invoke(Object observer, String methodName, Object[] args) {
        for (Method method : observer.getClass().getMethods()) {
            if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), args)) {
                try {
                    method.setAccessible(true);
                    method.invoke(observer, args);
                } catch (Exception e) {
                    Log.e("BaseManager", "notify " + methodName + " failed", e);
                }
                return;
            }
        }
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i].isPrimitive() ? wrap(types[i]) : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> primitive) {
        return Array.get(Array.newInstance(primitive, 1), 0).getClass();
    }
}
