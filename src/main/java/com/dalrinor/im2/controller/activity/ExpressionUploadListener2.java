package com.dalrinor.im2.controller.activity;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ExpressionUploadListener2 implements FileBaseTask.UpLoadListener {
    final ArrayList fileList;
    final ExpressionUploadTask task;

    ExpressionUploadListener2(ExpressionUploadTask task, ArrayList fileList) {
        this.task = task;
        this.fileList = fileList;
    }

    @Override
    public void onError(String error) {
        task.activity.dismissLoading();
        ToastUtils.showLongToast(error);
    }

    /**
     * Runs after the composite upload. The uploaded files' keys (their MD5s) are read from
     * fileList in order, which follows task.paths, so each path pairs with the key at the same
     * index.
     */
    @Override
    public void onSuccess(String result) {
        List<String> taskList = new ArrayList<String>();
      for(UploadTask uploadTask : ((ArrayList<UploadTask>) fileList)){
            taskList.add(uploadTask.getKey());
       }
        task.activity.addExpressions(task.paths,taskList, new ExpressionAddListener(ExpressionUploadListener2.this));
    }
}
