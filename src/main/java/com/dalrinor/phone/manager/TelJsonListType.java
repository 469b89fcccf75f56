/*
 * Gson type token for List<String>, used to parse each user's tel_json into phone numbers.
 */
package com.dalrinor.phone.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class TelJsonListType extends TypeToken<List<String>> {
    final PhoneManager manager;

    TelJsonListType(PhoneManager manager) {
        this.manager = manager;
    }
}
