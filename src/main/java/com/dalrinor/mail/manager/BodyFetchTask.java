/*
 * Fills in missing bodies for a list of mails off the main thread, then hands the list to
 * MailContentLoader.deliverBodies. Mails without content are grouped by folder id, and each group
 * is fetched through fetchContent. The results are matched by mail id and copied into the original
 * objects in place.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class BodyFetchTask implements Runnable {
    final MailContentLoader owner;
    final List mails;
    final String folderId;
    final int flag;
    final MailSyncCallback callback;

    BodyFetchTask(MailContentLoader owner, List mails, String folderId, int flag, MailSyncCallback callback) {
        this.owner = owner;
        this.mails = mails;
        this.folderId = folderId;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<DBMailInfo> infos = mails;
        // An empty list is delivered at once without any server call.
        if (infos.size() <= 0) {
            owner.deliverBodies(folderId, flag, mails, callback);
            return;
        }
        // group mails without content by folder
        HashMap<String, List<DBMailInfo>> hashMap = new HashMap<>();
        for (DBMailInfo info : infos) {
            if (null == info.getContent()) {
                // This local list shadows the field. An existing group for the folder is reused,
                // so two inbox mails and one sent mail give two groups.
                List<DBMailInfo> mails = new ArrayList<>();
                if (hashMap.containsKey(info.getFolderId())) {
                    mails = hashMap.get(info.getFolderId());
                }
                mails.add(info);
                hashMap.put(info.getFolderId(), mails);
            }
        }

        HashMap<String, DBMailInfo> infoMap = new HashMap<>();
        for (String key : hashMap.keySet()) {
            for (DBMailInfo info : owner.fetchContent(key, hashMap.get(key))) {
                infoMap.put(info.getId(), info);
            }
        }

        // Mails that already had content were never requested; mails whose id is absent from the
        // fetched results stay without content.
        for (DBMailInfo info : infos) {
            if (info.getContent() != null) {
                continue;
            }

            if (infoMap.containsKey(info.getId())) {
                DBMailInfo dbMailInfo = infoMap.get(info.getId());
                info.setType(dbMailInfo.getType());
                info.setContent(dbMailInfo.getContent());
                info.setSummary(dbMailInfo.getSummary());
                info.setHasAttach(dbMailInfo.getHasAttach());
            }
        }
        // Delivers the field list, whose items were updated in place above.
        owner.deliverBodies(folderId, flag, mails, callback);
    }
}
