/*
 * Applies one industry increment response to the local database on the manager's executor thread.
 * For a successful response, inserts and updates are both written with insertOrReplaceInTx and
 * delete keys are removed with deleteByKeyInTx. Only after that is maxIdentity saved as the next
 * increment time. An unsuccessful response changes nothing.
 */
package com.dalrinor.industry.sync;

import com.dalrinor.common.bean.Identity;
import com.dalrinor.common.http.HttpResponse;

class IndustrySyncTask implements Runnable {

    final HttpResponse response;
    final IndustryCallback callback;

    IndustrySyncTask(IndustryCallback callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            Identity identity = (Identity) response.getData();
            if (identity.getInsert() != null && identity.getInsert().size() > 0) {
                callback.manager.getDatabaseManager().getDaoSession().getDBIndustryDao().insertOrReplaceInTx(identity.getInsert());
            }
            if (identity.getUpdate() != null && identity.getUpdate().size() > 0) {
                callback.manager.getDatabaseManager().getDaoSession().getDBIndustryDao().insertOrReplaceInTx(identity.getUpdate());
            }
            if (identity.getDelete() != null && identity.getDelete().size() > 0) {
                callback.manager.getDatabaseManager().getDaoSession().getDBIndustryDao().deleteByKeyInTx(identity.getDelete());
            }
            // Saved even when all three lists are empty, so the next fetch asks from the newest
            // identity the server returned.
            callback.manager.setIncrementTime(identity.getMaxIdentity());
        }
    }
}
