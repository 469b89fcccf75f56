/*
 * Declares an IMManager subclass whose static fetch method has an empty body.
 */
package com.dalrinor.im.manager;

public class IMUnReadMessage extends IMManager {

    public static void fetch() {
    }

}
