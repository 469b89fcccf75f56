package com.dalrinor.im2.controller.delegate;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

/**
 * Tells the user how adding an expression went; an error shows the text it came with.
 */
class AddEmojiListener implements IMResultListener {
    final BaseMessageDelegate delegate;

    AddEmojiListener(BaseMessageDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast("添加表情成功");
    }

    @Override
    public void onError(String content) {
        ToastUtils.showToast(content);
    }
}
