/*
 * Checked exception that carries only a message string.
 */
package com.dalrinor.utils.shortcutbadger;

@Deprecated
public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message) {
        super(message);
    }

}
