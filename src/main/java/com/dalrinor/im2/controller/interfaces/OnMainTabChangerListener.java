/*
 * Callback that reports whether the main screen is on its conversation tab.
 */
package com.dalrinor.im2.controller.interfaces;

public interface OnMainTabChangerListener {
    void isOnConversation(boolean on);
}
