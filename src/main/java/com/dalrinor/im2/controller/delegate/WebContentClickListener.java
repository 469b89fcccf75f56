/*
 * Opens the URL of a web-content message on tap through MenuNavigationManager, passing an empty
 * second argument and a DetailIntentParameter so the target screens can open read-only.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.customstage.manager.MenuNavigationManager;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBWebContent;

class WebContentClickListener implements View.OnClickListener {

    final WebMessageDelegate delegate;
    final ChatMessage message;
    /**
     * The view whose context opens the page; onClick uses it, not the clicked view v.
     */
    final View view;

    WebContentClickListener(WebMessageDelegate delegate, ChatMessage message, View view) {
        this.delegate = delegate;
        this.message = message;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The message content must be a DBWebContent, or the cast throws ClassCastException.
        DBWebContent content = (DBWebContent) message.getBasicContent();
        String url = content.getUrl();
        MenuNavigationManager.getInstance().openModuleUrl(view.getContext(), "", url, new DetailIntentParameter(this));
    }
}
