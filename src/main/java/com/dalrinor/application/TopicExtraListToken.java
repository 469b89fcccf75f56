/*
 * Gson TypeToken subclass carrying the generic type List<TopicExtra> at runtime for JSON
 * deserialization.
 */
package com.dalrinor.application;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.im2.model.bean.TopicExtra;

import java.util.List;

class TopicExtraListToken extends TypeToken<List<TopicExtra>> {

    final AppSessionManager app;

    TopicExtraListToken(AppSessionManager app) {
        this.app = app;
    }
}
