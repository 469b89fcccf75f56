/*
 * Status callback for one chat message sent to another user. Success and error are handled the
 * same way: each calls checkedComplete on the shared UserManager instance, so completion is
 * signalled either way.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.dalrinor.im2.model.interfaces.IMChat;
import com.dalrinor.user.UserManager;

class MessageStatusListener implements IMChat.MessageToOtherStatusListener {
    final UploadShareListener parent;

    MessageStatusListener(UploadShareListener parent ) {
        this.parent = parent;
    }

    @Override
    public void onMessageToOtherError() {
        UserManager.getInstance().checkedComplete();
    }

    @Override
    public void onMessageToOtherSuccess() {
        UserManager.getInstance().checkedComplete();
    }
}
