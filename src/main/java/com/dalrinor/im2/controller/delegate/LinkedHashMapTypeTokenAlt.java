/*
 * Second Gson type token for the same LinkedHashMap<Integer, String> type; as an anonymous-style
 * subclass it lets Gson read the generic argument at runtime.
 */
package com.dalrinor.im2.controller.delegate;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class LinkedHashMapTypeTokenAlt extends TypeToken<LinkedHashMap<Integer, String>> {

    final VoteMessageDelegate delegate;

    LinkedHashMapTypeTokenAlt(VoteMessageDelegate voteMessageDelegate) {
        super();
        this.delegate = voteMessageDelegate;
    }
}
