/*
 * Confirm action of the unbind dialog: it closes the dialog first, then sends the unbind request
 * with a WeChatUnbindCallback that holds this listener.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

class UnbindWeChatClickListener implements OnBtnClickL {
    final IntelligentMarketingMainActivity activity;
    final NormalDialog dialog;

    UnbindWeChatClickListener(IntelligentMarketingMainActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        CardDataManager.getInstance().cardUnBindWeChat(new WeChatUnbindCallback(this));
    }
}
