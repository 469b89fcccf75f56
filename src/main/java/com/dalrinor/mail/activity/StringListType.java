/*
 * Gson TypeToken that captures ArrayList<String>, so Gson can deserialise a JSON array of strings
 * with the generic type kept.
 */
package com.dalrinor.mail.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListType extends TypeToken<ArrayList<String>> {
    final MailSendActivity activity;

    StringListType(MailSendActivity activity) {
        this.activity = activity;
    }
}
