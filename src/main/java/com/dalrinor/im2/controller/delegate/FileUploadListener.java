package com.dalrinor.im2.controller.delegate;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.socket.IMChatManager;

/**
 * Once the image has been copied to the expression store, adds it as the user's expression.
 */
class FileUploadListener implements FileBaseTask.UpLoadListener {
    final BaseMessageDelegate delegate;
    final DBExpression expression;

    FileUploadListener(BaseMessageDelegate delegate, DBExpression expression) {
        this.delegate = delegate;
        this.expression = expression;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(String msg) {
        IMChatManager.getInstance().chatAddExpression(expression, new AddEmojiListener(delegate));
    }
}
