/*
 * Gson type token describing List<String> for JSON parsing.
 */
package com.dalrinor.phone.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListType extends TypeToken<List<String>> {
}
