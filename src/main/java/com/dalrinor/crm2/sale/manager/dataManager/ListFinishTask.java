/*
 * Posted by ActiveListLoader to its manager's handler; run gives the finished FollowedModel list
 * to the loader's listener on that handler's thread.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import java.util.List;

class ListFinishTask implements Runnable {
    final List models;
    final ActiveListLoader loader;

    ListFinishTask(ActiveListLoader loader, List list) {
        this.loader = loader;
        this.models = list;
    }

    @Override
    public void run() {
        this.loader.listener.onFinish(this.models);
    }
}
