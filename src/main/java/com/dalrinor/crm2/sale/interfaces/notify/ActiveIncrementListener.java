/*
 * Observer contract for three active-increment events; each constant's value is one method's exact
 * name, and ON_ACTIVE_INCREMENT_CHANGE names onActiveIncrementComplete.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface ActiveIncrementListener {
    String ON_ACTIVE_INCREMENT_CHANGE = "onActiveIncrementComplete";
    String ON_ACTIVE_PRAISE_INCREMENT_COMPLETE = "onActivePraiseIncrementComplete";
    String ON_ACTIVE_COMMENT_INCREMENT_COMPLETE = "onActiveCommentIncrementComplete";

    void onActiveIncrementComplete();

    void onActivePraiseIncrementComplete();

    void onActiveCommentIncrementComplete();
}
