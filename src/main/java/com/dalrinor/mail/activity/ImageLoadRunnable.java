/*
 * Sets one loaded image in the detail screen's mail view, keyed by the content id held in name,
 * with the path held in url; ImageLoaderCallback posts it to the UI thread.
 */
package com.dalrinor.mail.activity;

class ImageLoadRunnable implements Runnable {
    final String url;
    final String name;
    final ImageLoaderCallback listener;

    ImageLoadRunnable(ImageLoaderCallback listener, String url, String name) {
        this.listener = listener;
        this.url = url;
        this.name = name;
    }

    @Override
    public void run() {
        listener.activity.mailView.setImage(name, url);
    }
}
