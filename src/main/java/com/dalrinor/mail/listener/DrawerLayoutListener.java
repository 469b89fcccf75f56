/*
 * Single callback, onUpdate, which takes no arguments and returns nothing.
 */
package com.dalrinor.mail.listener;

public interface DrawerLayoutListener {
    public void onUpdate();
}
