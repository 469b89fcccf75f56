/*
 * Passes a finished database result to ChatMessageActivity.sendPictures as a list of file paths;
 * errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class ChatMessageListListener implements DMListener {
    public ChatMessageListListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override
    public final void onFinish(Object result) {
        // The listener is raw, so this cast is unchecked: a result that is not a List fails here,
        // while wrong element types fail later, where the paths are read.
        List<String> filePaths = (List<String>) result;
        activity.sendPictures(filePaths);
    }

    private final ChatMessageActivity activity;

}
