/*
 * Declares one no-argument callback whose name the string constant repeats exactly.
 */
package com.dalrinor.workspace.oa.impl;

public interface OnFormDetailIncrementCompleteListener {
    String onFormDetailIncrementComplete = "onFormDetailIncrementComplete";

    void onFormDetailIncrementComplete();

}
