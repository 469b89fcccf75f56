/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package com.dalrinor.mail.presenter;

public interface MailListPresenter {
}
