/*
 * Slide callback for one setting row, fixed to its item at construction. Closing the toggle calls
 * the delegate's updateSetting with false, and opening it calls updateSetting with true.
 */
package com.dalrinor.im2.controller.delegate;

import com.dalrinor.im2.controller.bean.SettingChatConfigDelegate;
import com.dalrinor.view.SildeButton;

class ChatSettingSlideListener implements SildeButton.SlideListener {
    SettingChatConfigDelegate item;
    ChatSettingToggleDelegate delegate;

    ChatSettingSlideListener(ChatSettingToggleDelegate delegate, SettingChatConfigDelegate item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void close() {
        delegate.updateSetting(item, false);
    }

    @Override
    public void open() {
        delegate.updateSetting(item, true);
    }
}
