/*
 * Uploads local expression images as one composite upload through FileTaskManager. Each path
 * becomes a single upload task of the expression file type. The task list is also handed to
 * ExpressionUploadListener2, which reads the keys from it in path order after success.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.file.manager.FileTaskManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传表情的任务：上传到服务器
 */
class ExpressionUploadTask implements Runnable {
    final ChatExpressionCollectActivity activity;
    final List paths;

    ExpressionUploadTask(ChatExpressionCollectActivity activity, List paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void run() {
        ArrayList fileList = new ArrayList<UploadTask>();
        FileTaskManager manager = FileTaskManager.getInstance();
        // The unchecked cast means a non-String element throws ClassCastException while the tasks
        // are being built.
        for (String path : (List<String>) paths) {
            fileList.add(manager.createTask(path, FileUtils.FileType.FILE_TYPE_EXPRESSION));
        }
        // The same fileList instance is given to the composite task and to the listener, so the
        // listener's keys line up index by index with paths.
        manager.startUpload(manager.createCompositeTask(fileList), null, new ExpressionUploadListener2(ExpressionUploadTask.this, fileList));
    }
}
