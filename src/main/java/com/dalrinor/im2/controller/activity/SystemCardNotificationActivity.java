/*
 * Card-message version of the system notification screen. It swaps in the card secretary fetcher
 * and the card module code, and loads increment data through the card chat manager. It sets a
 * fixed title and replaces the title dropdown setup with an empty override.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.im2.controller.load.dataFetcher.SecretaryFetcher;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.dalrinor.workspace.card.model.load.CardSecretaryFetcher;
import com.dalrinor.workspace.card.model.manager.CardChatManager;

public class SystemCardNotificationActivity extends SystemNotificationActivity {
    @Override
    protected SecretaryFetcher createFetcher(int mModuleType) {
        return new CardSecretaryFetcher();
    }

    @Override
    protected int getModuleType() {
        return PushModuleEnum.MODULE_TYPE_CARD_MESSAGE.getCode();
    }

    @Override
    protected void loadIncrementData() {
        this.showLoading();
        CardChatManager.getInstance().getSecretaryIncrementData(-1, false, new SystemCardNotificationCallback(this));
    }

    @Override
    protected void initTitleMenu() {
    }

    @Override
    protected void initTitle() {
        this.setTitle("名片留言");
    }
}
