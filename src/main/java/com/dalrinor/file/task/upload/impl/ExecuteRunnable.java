/*
 * Runnable that MultiUploadTask submits to its executor, so execute runs on that thread.
 */
package com.dalrinor.file.task.upload.impl;

class ExecuteRunnable implements Runnable {
    final MultiUploadTask task;
    ExecuteRunnable(MultiUploadTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        this.task.execute();
    }
}
