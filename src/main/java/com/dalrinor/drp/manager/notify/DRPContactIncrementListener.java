/*
 * Listener told when a contact increment completes; the constant spells the method's name.
 */
package com.dalrinor.drp.manager.notify;

public interface DRPContactIncrementListener {

    public static final String ON_DRP_CONTACT_INCREMENT_COMPLETE = "onDRPContactIncrementComplete";

    /**
     * 联系人 增量
     */
    void onDRPContactIncrementComplete();

}
