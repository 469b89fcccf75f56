/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.dalrinor.im2.model.http.request.response;

public class NoticeStickResponse {
}
