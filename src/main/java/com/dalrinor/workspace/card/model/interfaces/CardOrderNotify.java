/*
 * Order change callback; its Type enum is separate from the Type enums of the other notify
 * interfaces.
 */
package com.dalrinor.workspace.card.model.interfaces;

public interface CardOrderNotify {

    enum Type {ADD, EDIT, DELETE}

    String sWCOrderDidChange = "onWCOrderDidChange";

    void onWCOrderDidChange(Type type);

}
