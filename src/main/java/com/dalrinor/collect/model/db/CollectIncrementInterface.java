/*
 * Callback for a finished collection increment; the string constant holds the callback method's
 * exact name.
 */
package com.dalrinor.collect.model.db;

public interface CollectIncrementInterface {

    String COLLECT_INCREMENT_SUCCESS = "onCollecItncrementSuccess";

    void onCollecItncrementSuccess();
}
