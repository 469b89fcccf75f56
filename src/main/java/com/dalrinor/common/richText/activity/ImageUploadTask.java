/*
 * Runs on the activity's single-thread executor and starts one file task per selected path, each
 * with its own listener that shares the paths and uploaded lists.
 */
package com.dalrinor.common.richText.activity;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.manager.FileTaskManager;

import java.util.ArrayList;
import java.util.List;

class ImageUploadTask implements Runnable {
    final List paths;
    /**
     * uploaded starts empty and grows by one path per finished task; listeners compare its size
     * with paths to detect the end.
     */
    final ArrayList uploaded;

    ImageUploadTask(RichTextActivity richTextActivity, List list, ArrayList arrayList) {
        this.activity = richTextActivity;
        this.paths = list;
        this.uploaded = arrayList;
    }

    final RichTextActivity activity;

    @Override
    public void run() {
        for (Object obj : paths) {
            String path = (String) obj;
            FileBaseTask task = FileTaskManager.getInstance().createImageDownloadTask(path);
            task.listener = new ImageUploadListener(this, path);
            task.start();
        }
    }
}
