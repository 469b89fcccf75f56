package com.dalrinor.mail.fragment;

import android.app.Activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

/**
 * Receives the user query result and forwards it, together with the selected list, to
 * SearchPersonFilterTask.
 */
class SearchPersonDataListener implements DMListener<List<DBUserInfo>> {
    final SearchItemPerson searchPerson;
    final List persons;
    final SearchItemPerson.MailSendVisOrGon sendVisOrGon;

    SearchPersonDataListener(SearchItemPerson searchitemperson1, List list,
                             SearchItemPerson.MailSendVisOrGon mailsendvisorgon) {
        searchPerson = searchitemperson1;
        persons = list;
        sendVisOrGon = mailsendvisorgon;
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }

    @Override
    public void onFinish(List<DBUserInfo> list) {
        // The result may arrive off the main thread, so filtering and the view updates are moved
        // onto it. getActivity() is null once the fragment is detached, and the result is then dropped.
        Activity activity = searchPerson.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new SearchPersonFilterTask(this, list));
    }
}
