/*
 * Fans soft keyboard open and close events out to registered listeners. The constructor attaches a
 * SoftKeyboardLayoutWatcher to the root view's tree observer, and that watcher calls back in on
 * each visibility change. Listeners are notified in registration order.
 */
package com.dalrinor.im2.utils.tools;

import android.view.View;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateHelper {

    /**
     * Duplicates are kept and each entry is notified, while removeListener drops only the first
     * match. A callback must not add or remove listeners, because the for-each loops would throw
     * ConcurrentModificationException.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();

    public SoftKeyboardStateHelper(View activityRootView) {
        SoftKeyboardLayoutWatcher keyboardLayoutWatcher = new SoftKeyboardLayoutWatcher(this, activityRootView);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutWatcher);
    }

    // lets the layout watcher reach the private open notification
    static void dispatchKeyboardOpened(SoftKeyboardStateHelper helper, int keyboardHeight) {
        helper.notifyKeyboardOpened(keyboardHeight);
    }

    public void removeListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    public void addListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    private void notifyKeyboardOpened(int keyboardHeight) {
        for (SoftKeyboardStateListener listener : listeners) {
            // Null entries, which addListener accepts, are skipped rather than called.
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            }
        }
    }

    final void notifyKeyboardClosed() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
