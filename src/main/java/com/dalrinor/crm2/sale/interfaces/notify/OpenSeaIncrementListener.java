/*
 * Observer contract for open-sea increment completion; the constant's value equals the method
 * name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface OpenSeaIncrementListener {
    String ON_OPEN_SEA_INCREMENT_COMPLETE = "onOpenSeaIncrementComplete";

    void onOpenSeaIncrementComplete();
}
