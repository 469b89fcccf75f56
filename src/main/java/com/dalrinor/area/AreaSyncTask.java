/*
 * Applies one server delta to the local area table on the manager's executor, then hands off to
 * IncrementUpdateTask through the manager's handler.
 */
package com.dalrinor.area;

import com.dalrinor.common.bean.AreaIdentity;
import com.dalrinor.common.http.HttpResponse;

class AreaSyncTask implements Runnable {
    final AreaHttpCallback parent;
    final HttpResponse response;

    AreaSyncTask(AreaHttpCallback parent, HttpResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        AreaIdentity rData = (AreaIdentity) this.response.getData();
        // Null or empty lists are skipped; updates reuse insertAreas because it replaces existing
        // rows.
        if (!(rData.getInsert() == null || rData.getInsert().size() <= 0)) {
            this.parent.manager.insertAreas(rData.getInsert());
        }
        if (!(rData.getUpdate() == null || rData.getUpdate().size() <= 0)) {
            this.parent.manager.insertAreas(rData.getUpdate());
        }
        if (!(rData.getDelete() == null || rData.getDelete().size() <= 0)) {
            this.parent.manager.deleteAreas(rData.getDelete());
        }
        // Posted after all three writes, so the increment is saved only once the delta is stored.
        this.parent.manager.handler.post(new IncrementUpdateTask(this, rData));
    }
}
