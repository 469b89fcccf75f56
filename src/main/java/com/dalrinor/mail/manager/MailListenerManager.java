package com.dalrinor.mail.manager;

import java.util.HashMap;

/**
 * Lazily created shared holder for listeners keyed by string.
 */
public class MailListenerManager<T> {

    private HashMap<String, T> listener = new HashMap<>();


    public static MailListenerManager mailListenerManager;


    public static MailListenerManager getInstance() {
        if (mailListenerManager == null) {
            mailListenerManager = new MailListenerManager();
        }
        return mailListenerManager;
    }


}
