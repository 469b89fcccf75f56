package com.dalrinor.common.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps listeners in the order they were added; update tells them all, as the subclass says.
 */
public abstract class ListenerManager<T> {
    private final List<T> listeners = new ArrayList<>();

    public void addListener(T listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    /** A copy, so a listener may remove itself while being told. */
    protected List<T> getListeners() {
        return new ArrayList<>(listeners);
    }

    public abstract void update();
}
