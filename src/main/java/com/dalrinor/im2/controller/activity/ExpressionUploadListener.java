/*
 * Records an uploaded image as a chat expression once the upload succeeds. The local file path and
 * the bitmap's dimensions go into a DBExpression, which IMChatManager then adds, and
 * AddExpressionResultListener reports the outcome. An upload failure only shows its error text.
 */
package com.dalrinor.im2.controller.activity;

import android.graphics.Bitmap;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.socket.IMChatManager;

class ExpressionUploadListener implements FileBaseTask.UpLoadListener {
    final ShowBigPictureActivity activity;
    final String filePath;
    final Bitmap bitmap;

    ExpressionUploadListener(ShowBigPictureActivity showBigPictureActivity, String str, Bitmap bitmap) {
        this.activity = showBigPictureActivity;
        this.filePath = str;
        this.bitmap = bitmap;
    }

    @Override
    public void onError(String str) {
        ToastUtils.showToast(str);
    }

    @Override
    public void onSuccess(String str) {
        DBExpression dBExpression = new DBExpression();
        dBExpression.setFile(this.filePath);
        dBExpression.setHeight(this.bitmap.getHeight());
        dBExpression.setWidth(this.bitmap.getWidth());
        // getByteCount is the memory held by the decoded pixels, not the file size; a 100×100
        // ARGB_8888 bitmap gives 40,000.
        dBExpression.setSize((long) this.bitmap.getByteCount());
        IMChatManager.getInstance().chatAddExpression(dBExpression, new AddExpressionResultListener(this));
    }
}
