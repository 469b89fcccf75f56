/*
 * Callback that reports whether unread system notifications exist.
 */
package com.dalrinor.im2.controller.interfaces;

public interface IMSystemNotificationListener {
    void hasUnRead(boolean isHasUnRead);
}
