/*
 * Listener the fragment attaches to the web view for TinyEditorNodeState updates.
 */
package com.dalrinor.common.richText.interfaces;

import com.dalrinor.common.richText.model.TinyEditorNodeState;

public interface RichTextTinyStateChange {
    void onChangeStateTo(TinyEditorNodeState state);
}
