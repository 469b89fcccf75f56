package com.dalrinor.mail.bean;

/**
 * The result of one load step, carrying data of type T.
 */
public class MailResponse<T> {
}
