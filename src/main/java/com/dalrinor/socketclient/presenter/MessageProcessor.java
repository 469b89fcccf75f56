package com.dalrinor.socketclient.presenter;

import com.dalrinor.im.manager.PackageDispatcher;
import com.dalrinor.im.protocol.IMHeaderPackage;

/**
 * Hands each packet read from the socket to the IM dispatcher.
 */
public class MessageProcessor {

    public static void processData(IMHeaderPackage header, String body) {
        PackageDispatcher.getInstance().dispatcher(header, body);
    }
}
