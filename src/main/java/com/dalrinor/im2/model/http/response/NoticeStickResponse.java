/*
 * Declares an empty type with no fields or methods.
 */
package com.dalrinor.im2.model.http.response;

public class NoticeStickResponse {

}
