/*
 * A single callback reporting a change to the given uid.
 */
package com.dalrinor.contact.view;

public interface NavicationView {
    void onChange(String uid);
}
