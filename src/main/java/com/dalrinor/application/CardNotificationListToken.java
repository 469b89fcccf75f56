/*
 * Gson TypeToken subclass that carries the generic type List<CardNotificationBean> at runtime for
 * deserializing a JSON array.
 */
package com.dalrinor.application;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.card.model.bean.CardNotificationBean;

import java.util.List;

class CardNotificationListToken extends TypeToken<List<CardNotificationBean>> {

    final AppSessionManager app;

    CardNotificationListToken(AppSessionManager app) {
        this.app = app;
    }
}
