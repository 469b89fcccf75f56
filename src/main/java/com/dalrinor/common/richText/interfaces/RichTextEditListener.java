/*
 * Single-method callback receiving an Activity and the edited content as a string.
 */
package com.dalrinor.common.richText.interfaces;

import android.app.Activity;

/**
 * 富文本编辑完成回调
 */
public interface RichTextEditListener {
    void onRichTextEditDidComplete(Activity activity, String content);
}
