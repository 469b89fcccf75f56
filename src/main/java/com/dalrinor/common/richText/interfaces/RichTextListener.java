/*
 * Callback passed along with content to loadContent to signal loading has finished.
 */
package com.dalrinor.common.richText.interfaces;

public interface RichTextListener {
    void onLoadComplete();
}
