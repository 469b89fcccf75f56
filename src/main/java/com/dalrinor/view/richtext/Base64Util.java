package com.dalrinor.view.richtext;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 of a text in the given charset, on one line, for a string argument of a page script.
 */
public class Base64Util {

    public static String encode(String text, String charset) throws UnsupportedEncodingException {
        return Base64.encodeToString(text.getBytes(charset), Base64.NO_WRAP);
    }
}
