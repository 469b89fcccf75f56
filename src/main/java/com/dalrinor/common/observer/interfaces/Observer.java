/*
 * Callback contract: observables pass each notification's arguments to update.
 */
package com.dalrinor.common.observer.interfaces;

public interface Observer {
    void update(Object... args);
}
