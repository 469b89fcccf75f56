/*
 * A presenter for the mail list that declares no members of its own.
 */
package com.dalrinor.mail.presenter;

public class MailListPresenterImpl implements MailListPresenter {
}
