package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class NoticeDetailResultListener implements IMResultListener {
    final NoticeDetailActivity activity;

    NoticeDetailResultListener(NoticeDetailActivity noticeDetailActivity) {
        this.activity = noticeDetailActivity;
    }

    @Override
    public void onError(String str) {
        this.activity.dismissLoading();
        ToastUtils.showToast(str);
    }

    @Override
    public void onSuccess() {
        // 8 is View.GONE, so the confirm button is hidden once confirmation succeeds. The confirm
        // message is then sent and the data reloaded with 0L.
        this.activity.tvSendKnow.setVisibility(8);
        this.activity.sendConfirmMessage();
        this.activity.dismissLoading();
        this.activity.loadDetail(0L);
    }
}
