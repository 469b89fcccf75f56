/*
 * Flag callback for deleting a single mail from the swipe menu: on success the mail leaves the
 * fragment's mailList and the adapter redraws, and on failure the error text is shown as a toast.
 */
package com.dalrinor.mail2.fragment;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailFlagCallback;

class MailItemRemoveCallback implements MailFlagCallback {

    final MailHomeFragment fragment;

    final DBMailInfo info;

    MailItemRemoveCallback(MailHomeFragment fragment, DBMailInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onSuccess() {
        fragment.mailList.remove(info);
        fragment.mailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }

}
