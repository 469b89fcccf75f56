/*
 * Bridges a DMListener to DRPContactDataManager. Errors go straight to the Callback2 as a message,
 * while a finish runs getContactList again for the stored id with the same callback.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.common.callback2.Callback2;

public final class DmListenerAdapter implements DMListener {
    private final DRPContactDataManager manager;
    private final long id;
    private final Callback2 callback;

    public DmListenerAdapter(DRPContactDataManager manager, long id, Callback2 callback) {
        this.manager = manager;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onError(String errorMessage) {
        this.callback.onMessage(errorMessage);
    }

    /**
     * The argument is cast to Boolean, so a value of any other type throws ClassCastException.
     */
    @Override
    public final void onFinish(Object bool) {
        this.manager.getContactList(this.id, this.callback, (Boolean)bool);
    }
}
