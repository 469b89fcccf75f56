/*
 * Callback for form add, edit or delete; sWCFormDidChange holds the method's exact name.
 */
package com.dalrinor.workspace.card.model.interfaces;

public interface CardFormNotify {

    String sWCFormDidChange = "onWCFormDidChange";

    enum Type {ADD, EDIT, DELETE}

    void onWCFormDidChange(Type type);

}
