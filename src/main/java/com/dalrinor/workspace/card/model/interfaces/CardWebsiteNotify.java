/*
 * Wraps one callback for adding, editing or deleting a website template, plus a constant naming
 * that method.
 */
package com.dalrinor.workspace.card.model.interfaces;

public interface CardWebsiteNotify {

    enum Type {ADD, EDIT, DELETE}

    interface WCWebsiteTemplateChange {
        String sWCWebsiteTemplateChange = "onWCWebsiteTemplateChange";

        void onWCWebsiteTemplateChange(Type type);
    }

}
