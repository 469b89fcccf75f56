package com.dalrinor.im2.oldcode.adapter.protocol;

import com.dalrinor.common.bean.User;

/**
 * Use to invoke function by the protocol
 * 
 */
public interface LoginModelListener {
	/**
	 * Invoked by other activites and modules to get protocol which just 
	 * contains username and password
	 * 
	 * @return protocol which just contains username and password
	 */
	public User getUser();
}
