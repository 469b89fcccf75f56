/*
 * Holds one private int id that has no getter or setter.
 */
package com.dalrinor.im2.model.http.response;

public class NoticeReadResponse {
    private int id;

}
