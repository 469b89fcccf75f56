/*
 * Receives ShareSDK results for a share started by PositionShareListener. Completion shows a
 * success toast, an error is only logged through LogUtil2, and a cancel produces no toast and no
 * log.
 */
package com.dalrinor.hr.controller.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import app.log.LogUtil2;

import com.dalrinor.foundation.utils.ToastUtils;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
    final PositionShareListener outer;

    ShareActionListener(PositionShareListener outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        ToastUtils.showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        LogUtil2.logError(throwable.toString());
    }

    @Override
    public void onCancel(Platform platform, int action) {

    }
}
