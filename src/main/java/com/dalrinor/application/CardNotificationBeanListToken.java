/*
 * Gson TypeToken subclass that keeps the full List<CardNotificationBean> type at runtime, for
 * turning JSON arrays into that list.
 */
package com.dalrinor.application;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.card.model.bean.CardNotificationBean;

import java.util.List;

class CardNotificationBeanListToken extends TypeToken<List<CardNotificationBean>> {

    final AppSessionManager app;

    CardNotificationBeanListToken(AppSessionManager app) {
        this.app = app;
    }
}
