package com.dalrinor.view.richtext;

/**
 * Receives a result returned by the editor page.
 */
public interface RichTextCallBack {
    /**
     * Called once per getContent request, with the result the page sent back.
     */
    void onResponse(String response);
}
