/*
 * Adds fetched ids to the list supplied by the caller. It then loads users for the combined list
 * and prompts about missing emails, in that order, for the type given at construction.
 */
package com.dalrinor.mail.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

class MailIdsListener implements DMListener<List<Long>> {
    final List ids;

    final int type;

    final MailSendFragment fragment;

    MailIdsListener(MailSendFragment fragment, List list, int i) {
        this.fragment = fragment;
        this.ids = list;
        this.type = i;
    }

    @Override
    public void onFinish(List<Long> idList) {
        // Null or empty results leave ids as it was, and users are still loaded from it.
        if(idList != null && idList.size() > 0)
            this.ids.addAll(idList);
        this.fragment.loadUsersByIds(this.ids, this.type);
        this.fragment.promptMissingEmails(this.type);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
