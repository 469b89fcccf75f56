/*
 * Callback that goes with a flag list: success posts a read-all event, while a failure is ignored
 * and its message dropped.
 */
package com.dalrinor.mail.edit;

import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail2.kernel.callback.event.MailFlagEventPoster;

class FlagResultCallback implements MailFlagCallback {
	final ListLoadTask owner;

	FlagResultCallback(ListLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		MailFlagEventPoster.postReadAll();
	}

	@Override
	public void onFail(String error_msg) {

	}
}
