package com.dalrinor.im2.controller.delegate;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

/**
 * Tells the user how adding a message to the favourites went.
 */
class FavoriteResultListener extends Callback2<Object> {
    final BaseMessageDelegate delegate;

    FavoriteResultListener(BaseMessageDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object value) {
        ToastUtils.showToast("收藏成功");
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils.showToast(msg);
    }
}
