/*
 * Callback for finished field increments; the constant equals its method's name.
 */
package com.dalrinor.common.interfaces;

public interface FieldIncrementCompleteListener {
    String FieldIncrementComplete = "onFieldIncrementComplete";
    void onFieldIncrementComplete(int type);
}
