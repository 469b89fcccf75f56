package com.dalrinor.view.richtext;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 of a text in the given charset, on one line, for a string argument of a page script, and
 * for the mail passwords kept in the user's file (written at login, read back to fill the form).
 */
public class Base64Util {

    public static String encode(String text, String charset) throws UnsupportedEncodingException {
        return Base64.encodeToString(text.getBytes(charset), Base64.NO_WRAP);
    }

    public static String decode(String text, String charset) throws UnsupportedEncodingException {
        return new String(Base64.decode(text, Base64.NO_WRAP), charset);
    }
}
