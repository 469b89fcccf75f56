/*
 * Gson TypeToken subclass that keeps the generic type List<CompanyMessage> at runtime for JSON
 * deserialization.
 */
package com.dalrinor.application;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.im2.model.bean.CompanyMessage;

import java.util.List;

class CompanyMessageListToken extends TypeToken<List<CompanyMessage>> {

    final AppSessionManager app;

    CompanyMessageListToken(AppSessionManager app) {
        this.app = app;
    }
}
