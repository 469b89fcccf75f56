/*
 * Computes an area's full name on AreaManager's executor and posts it through the handler captured
 * in queryFullName, so the listener runs on the thread that asked.
 */
package com.dalrinor.area;

import android.os.Handler;

import com.dalrinor.core.model.database.callback.DMListener;

class FullNameQueryTask implements Runnable {
    final long areaId;
    final Handler handler;
    final DMListener listener;
    final AreaManager manager;

    FullNameQueryTask(AreaManager manager, long areaId, Handler handler, DMListener listener) {
        this.manager = manager;
        this.areaId = areaId;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.handler.post(new NameDeliveryTask(this, this.manager.getFullName(this.areaId)));
    }
}
