/*
 * Gson type token for List<String>, used when expanding a synced record's mobile field.
 */
package com.dalrinor.phone.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MobileListType extends TypeToken<List<String>> {
    final PhoneManager manager;

    MobileListType(PhoneManager manager) {
        this.manager = manager;
    }
}
