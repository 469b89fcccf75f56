/*
 * Gson TypeToken subclass that captures the generic type List<String> for use at runtime.
 */
package com.dalrinor.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListTypeToken extends TypeToken<List<String>> {
    StringListTypeToken() {
    }
}
