/*
 * Final step of a successful sync: it records the server's max identity as the new increment, so
 * the next request asks only for later changes, then reports true to the original listener if
 * there is one.
 */
package com.dalrinor.area;

import com.dalrinor.common.bean.AreaIdentity;

class IncrementUpdateTask implements Runnable {
    final AreaSyncTask parent;
    final AreaIdentity identity;

    IncrementUpdateTask(AreaSyncTask parent, AreaIdentity identity) {
        this.parent = parent;
        this.identity = identity;
    }

    @Override
    public void run() {
        this.parent.parent.manager.saveIncrementTime(this.identity.getMaxIdentity());
        if (this.parent.parent.listener != null) {
            this.parent.parent.listener.onFinish(true);
        }
    }
}
