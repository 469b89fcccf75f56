/*
 * Observer contract for three execution-increment events; each constant's value is one method's
 * exact name, so ON_EXECUTION_PRISE_INCREMENT_COMPLETE maps to onExecutionPraiseIncrementComplete.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface ExecutionIncrementListener {
    String ON_EXECUTION_INCREMENT_COMPLETE = "onExecutionIncrementComplete";
    String ON_EXECUTION_PRISE_INCREMENT_COMPLETE = "onExecutionPraiseIncrementComplete";
    String ON_EXECUTION_COMMENT_INCREMENT_COMPLETE = "onExecutionCommentIncrementComplete";

    void onExecutionIncrementComplete();

    void onExecutionPraiseIncrementComplete();

    void onExecutionCommentIncrementComplete();
}
