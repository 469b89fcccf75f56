/*
 * Holds a lazily created, process-wide MailSearchManager instance; the class has no other state or
 * behavior.
 */
package com.dalrinor.mail.manager;

public class MailSearchManager {

    private static MailSearchManager mailSearchManager;

    public static MailSearchManager getInstance() {
        if (mailSearchManager == null) {
            mailSearchManager = new MailSearchManager();
        }
        return mailSearchManager;
    }

}
