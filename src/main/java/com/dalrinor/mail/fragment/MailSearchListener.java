/*
 * Receives mail search results from the database and passes them to SearchResultUpdater on the UI
 * thread, so mailInfos is replaced only there.
 */
package com.dalrinor.mail.fragment;

import android.app.Activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.mail.db.data.bean.DBMailInfo;

import java.util.List;

class MailSearchListener implements DMListener<List<DBMailInfo>> {
    final MailSearchFragment fragment;

    MailSearchListener(MailSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<DBMailInfo> list) {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so the results are dropped and nothing is redrawn.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new SearchResultUpdater(this, list));
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }

}
