/*
 * Single callback that receives a TinyEditorNodeState when loading completes.
 */
package com.dalrinor.common.richText.interfaces;

import com.dalrinor.common.richText.model.TinyEditorNodeState;

public interface RichTextTinyStateLoad {
    void onLoadComplete(TinyEditorNodeState state);
}
