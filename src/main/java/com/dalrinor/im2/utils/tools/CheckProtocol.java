/*
 * Contract for objects that report their own validity through isValid.
 */
package com.dalrinor.im2.utils.tools;

public interface CheckProtocol {
    boolean isValid();
}
