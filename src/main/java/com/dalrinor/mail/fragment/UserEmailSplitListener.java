/*
 * Splits the users returned for one recipient type into those with at least one email and those
 * without. Both lists are stored in the fragment's userMembers map, and the fragment is then asked
 * to prompt about missing emails.
 */
package com.dalrinor.mail.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

class UserEmailSplitListener implements DMListener<List<DBUserInfo>> {
    final int type;

    final MailSendFragment fragment;

    UserEmailSplitListener(MailSendFragment fragment, int i) {
        this.fragment = fragment;
        this.type = i;
    }

    @Override
    public void onFinish(List<DBUserInfo> resultList) {
        // Null or empty results change nothing and skip the prompt.
        if(resultList != null && resultList.size() > 0) {
            List<DBUserInfo> notMailMembers = new ArrayList<>();
            List<DBUserInfo> hasMailMembers = new ArrayList<>();
            for(DBUserInfo dbUserInfo : resultList) {
                List<String> email_info = dbUserInfo.getEmail_info();
                // A user counts as having mail only when the email list is non-null and non-empty.
                if(email_info != null && email_info.size() > 0) {
                    hasMailMembers.add(dbUserInfo);
                } else {
                    notMailMembers.add(dbUserInfo);
                }
            }
            // Keys are a fixed prefix plus the type: type 2 gives notMailMember2 and
            // hadMailMember2. A later result for the same type overwrites both entries.
            this.fragment.userMembers.put("notMailMember" + this.type, notMailMembers);
            this.fragment.userMembers.put("hadMailMember" + this.type, hasMailMembers);
            // The prompt runs only after both lists are stored.
            this.fragment.promptMissingEmails(this.type);
        }
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
