/*
 * Turns each caret style report from the editor into a TextStyleDto, stores a clone as textStyle
 * and gives the original to the panel, so the next textStyleChange diffs against the editor's
 * current state.
 */
package com.dalrinor.common.richText.activity;

import com.dalrinor.common.richText.interfaces.RichTextTinyStateChange;
import com.dalrinor.common.richText.model.TinyEditorNodeState;
import com.dalrinor.common.richText.model.dto.TextStyleDto;

class TinyStateChangeListener implements RichTextTinyStateChange {

    TinyStateChangeListener(RichTextActivity activity) {
        this.activity = activity;
    }

    final RichTextActivity activity;

    @Override
    public void onChangeStateTo(TinyEditorNodeState state) {
        TextStyleDto styleDto = activity.toStyleDto(state);
        activity.textStyle = (TextStyleDto) styleDto.clone();
        activity.ll_rich_text_tool_pool.setTextStyleDto(styleDto);
    }
}
