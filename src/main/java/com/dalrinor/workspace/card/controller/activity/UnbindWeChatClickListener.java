package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

/**
 * Confirm handler for unbinding WeChat.
 */
class UnbindWeChatClickListener implements OnBtnClickL {
    final IntelligentMarketingMainActivity activity;
    final e dialog;

    UnbindWeChatClickListener(IntelligentMarketingMainActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // The dialog is closed before the request starts, so it is gone whatever the result.
        dialog.dismiss();
        CardDataManager.getInstance().cardUnBindWeChat(new WeChatUnbindCallback(this));
    }
}
