/*
 * Receives the result of one incremental sync: the new increment time, then inserted, updated and
 * deleted items, with deletions given as string keys.
 */
package com.dalrinor.common.interfaces;

import java.util.List;

public interface HttpIncrementInterface<T> {
    void onIncrementTime(long newIncrement);
    void onInsert(List<T> insert);
    void onUpdate(List<T> update);
    void onDelete(List<String> delete);
}
