/*
 * Background job that fetches one audio file by its MD5, which AudioMessageDelegate submits to a
 * thread pool. It asks FileTaskManager for a radio task, attaches an UploadResultListener that
 * reports back through this task's listener, and starts it.
 */
package com.dalrinor.workspace.card.controller.type.chat;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.manager.FileTaskManager;

class AudioFileDownloadTask implements Runnable {
    final String audioMd5;
    final DMListener listener;
    final AudioMessageDelegate delegate;

    AudioFileDownloadTask(AudioMessageDelegate audioMessageDelegate, String str, DMListener dMListener) {
        this.delegate = audioMessageDelegate;
        this.audioMd5 = str;
        this.listener = dMListener;
    }

    @Override
    public void run() {
        FileBaseTask newRadioTask = FileTaskManager.getInstance().newRadioTask(this.audioMd5);
        newRadioTask.listener = new UploadResultListener(this);
        newRadioTask.start();
    }
}
