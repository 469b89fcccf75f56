/*
 * Receives the editor content from ConfirmClickListener's JavaScript call and passes it, with the
 * activity, to the static editListener that ConfirmClickListener checked before the call.
 */
package com.dalrinor.common.richText.activity;

import com.dalrinor.common.richText.interfaces.RichTextJSResult;

class RichTextJsResultListener implements RichTextJSResult {
    final ConfirmClickListener clickListener;

    RichTextJsResultListener(ConfirmClickListener clickListener) {
        this.clickListener = clickListener; }

    @Override
    public void onTextJSResult(String result) {
        RichTextActivity.editListener.onRichTextEditDidComplete(clickListener.activity, result);
    }

}
