/*
 * Callback with a single no-argument signal that some work has completed.
 */
package com.dalrinor.core.model.http;

public interface IncrementListener {
    void onComplete();
}
