/*
 * Receives a decoded protocol header package together with its message string.
 */
package com.dalrinor.im.manager.interfaces;

import com.dalrinor.im.protocol.IMHeaderPackage;

public interface DispatcherInterface {
    void dispatcher(IMHeaderPackage pkg, String message);
}
