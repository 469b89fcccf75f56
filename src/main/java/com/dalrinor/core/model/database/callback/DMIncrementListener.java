package com.dalrinor.core.model.database.callback;

import java.util.List;

/**
 * Told when an increment has been applied: the rows inserted, updated and deleted.
 */
public interface DMIncrementListener<T> {

    void onFinish(List<T> inserts, List<T> updates, List<T> deletes);

    void onError(String errorMsg);
}
