/*
 * Adapts an RxJava 2 Observer of DBDRPStore to an RxJava 1 Action1. Each emitted store is passed
 * to the action, while subscription, error and completion events do nothing.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.drp.model.db.bean.DBDRPStore;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import rx.functions.Action1;

class DrpStoreObserver implements Observer<DBDRPStore> {

    final InventoryManager transferManager;
    final Action1 callback;

    DrpStoreObserver(InventoryManager transferManager, Action1 callback) {
        this.transferManager = transferManager;
        this.callback = callback;
    }

    @Override public void onSubscribe(Disposable d) {}

    @Override public void onNext(DBDRPStore dbDrpStore) {
        // The raw Action1 receives the store without a type check.
        callback.call(dbDrpStore);
    }

    @Override public void onError(Throwable e) {
    }

    @Override public void onComplete() {
    }
}
