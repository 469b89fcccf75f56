/*
 * Run on the UI thread after AddFilePathsRunnable adds its paths, it hides the loading indicator
 * and redraws the whole list.
 */
package com.dalrinor.file.controller.activity;

class NotifyAdapterRunnable implements Runnable {

    final AddFilePathsRunnable task;

    NotifyAdapterRunnable(AddFilePathsRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.dismissLoading();
        task.activity.adapter.notifyDataSetChanged();
    }
}
