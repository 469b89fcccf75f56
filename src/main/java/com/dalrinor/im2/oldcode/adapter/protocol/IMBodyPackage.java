package com.dalrinor.im2.oldcode.adapter.protocol;

import com.google.gson.Gson;

/**
 * The body of an IM packet: its fields go over the socket as JSON.
 */
public class IMBodyPackage {

    public String toJson() {
        return new Gson().toJson(this);
    }
}
