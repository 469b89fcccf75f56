/*
 * Adapts a DMListener callback: on finish, the result is cast to a raw List and passed with the
 * wrapped listener to DBGpChangerContent.buildTransferDescribe; errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class DBGpChangerCallback implements DMListener {
    private final DMListener listener;

    public DBGpChangerCallback(DMListener listener){
        this.listener = listener;
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(Object object) {
        DBGpChangerContent.buildTransferDescribe(listener, (List) object);
    }
}
