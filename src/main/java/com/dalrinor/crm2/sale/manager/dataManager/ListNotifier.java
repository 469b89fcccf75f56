package com.dalrinor.crm2.sale.manager.dataManager;

import java.util.List;

/**
 * Caches the loaded praise list and delivers it to the callback.
 */
class ListNotifier implements Runnable {

    final LoadPraiseUidsTask task;
    final List list;

    ListNotifier(LoadPraiseUidsTask task, List list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public void run() {
        // The cache is filled before the callback, so onSuccess code already sees the new entry.
        task.manager.praiseCache.put(task.executiveId, list);
        task.callback.onSuccess(list);
    }
}
