/*
 * Gson type token for a LinkedHashMap from Integer to String, so maps parsed with it keep their
 * entries in insertion order.
 */
package com.dalrinor.im2.controller.delegate;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<Integer, String>> {

    final VoteMessageDelegate delegate;

    LinkedHashMapTypeToken(VoteMessageDelegate voteMessageDelegate) {
        super();
        this.delegate = voteMessageDelegate;
    }
}
