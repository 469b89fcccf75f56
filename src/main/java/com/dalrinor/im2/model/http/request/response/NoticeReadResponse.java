/*
 * Holds one private int id with no accessors, constructor or other methods.
 */
package com.dalrinor.im2.model.http.request.response;

public class NoticeReadResponse {

    private int id;

}
