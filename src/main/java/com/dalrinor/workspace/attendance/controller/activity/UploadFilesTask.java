package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.file.task.FileBaseTask;

class UploadFilesTask implements Runnable {
  final OutsideWorkRelateActivity activity;

  UploadFilesTask(OutsideWorkRelateActivity activity1) {
    activity = activity1;
  }

  @Override
  public void run() {
    for (String filePath : activity.picPaths) {
      if (!filePath.contains("add_5_normal")) {
        FileBaseTask task = FileTaskManager.getInstance().createImageDownloadTask(filePath.replace("file://",""));
        task.listener = new FileUploadListener(this);
        task.start();
      }
    }
  }
}
