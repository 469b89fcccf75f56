package com.dalrinor.view.richtext;

/**
 * Action queued until the editor page has finished loading.
 */
public interface RichTextListener {
    /**
     * Run once, in queue order, when the page finishes loading, then dropped.
     */
    void execute();
}
