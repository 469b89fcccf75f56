/*
 * Listener for the mail save in SaveMailTask; its success and failure handlers both do nothing.
 */
package com.dalrinor.mail.sync;

import com.dalrinor.mail.listener.DBListenerAdapter;

class SaveListener extends DBListenerAdapter {
	final SaveMailTask owner;

	SaveListener(SaveMailTask owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object datas) {

	}

	@Override
	public void onFail() {

	}
}
