/*
 * Last step of a content load: on the main thread it tells the RichTextListener given to
 * setContent, if one is set.
 */
package com.dalrinor.common.richText.view;

class LoadCompleteRunnable implements Runnable {

    final JsResultLoadHandler callback;

    LoadCompleteRunnable(JsResultLoadHandler callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if( this.callback.webView.loadListener != null ) {
            this.callback.webView.loadListener.onLoadComplete();
        }
    }

}
