/*
 * Captures the generic type List<String> through a Gson TypeToken subclass, so JSON can be read
 * into a list of strings.
 */
package com.dalrinor.common.relation;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    final AddRelationActivity activity;

    StringListTypeToken(AddRelationActivity activity) {
        this.activity = activity;
    }
}
