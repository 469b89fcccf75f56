/*
 * Logs every received header and body at error level, prefixed with the class tag, and does
 * nothing else.
 */
package com.dalrinor.socketclient.model;

import com.dalrinor.im.protocol.IMHeaderPackage;
import com.telnozo.utils.log;

public class ReceiveDataImpl implements ReceiveData {

    private static final String TAG = "ReceiveDataImpl ===> ";

    @Override
    public void onReceiveHeader(IMHeaderPackage headerPackage) {
        log.e(TAG + headerPackage);
    }

    @Override
    public void onReceiveBody(String message) {
        log.e(TAG + message);
    }
}
