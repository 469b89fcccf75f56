/*
 * Callback type for a finished form increment; the constant holds the callback method's name.
 */
package com.dalrinor.workspace.oa.impl;

public interface OnFormIncrementCompleteListener {

	public String onFormIncrementComplete="onFormIncrementComplete";
	public void onFormIncrementComplete();
	
}
