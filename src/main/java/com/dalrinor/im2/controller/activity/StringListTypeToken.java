/*
 * A Gson TypeToken subclass that keeps the generic type List<String> available at runtime for
 * deserializing string lists.
 */
package com.dalrinor.im2.controller.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    final ChatExpressionCollectActivity activity;

    StringListTypeToken(ChatExpressionCollectActivity activity) {
        this.activity = activity;
    }
}
