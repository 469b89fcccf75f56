/*
 * Callback that receives the text a chat keyboard sends.
 */
package com.dalrinor.im2.controller.interfaces;

public interface IMChatKeyBoardListener {
    void onSendContent(String text);
}
