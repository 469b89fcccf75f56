/*
 * Runnable on AreaManager's executor that reads every stored area, then either delivers the list
 * through the manager's handler or, when the table is empty and fetching is allowed, syncs from
 * the server and re-queries via ReloadAreaListener.
 */
package com.dalrinor.area;

import com.dalrinor.common.bean.Area;
import com.dalrinor.common.db.bean.DBArea;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

class AreaQueryTask implements Runnable {
    final boolean fetchIfEmpty;
    final AreaManager manager;
    final DMListener listener;

    AreaQueryTask(AreaManager manager, boolean fetchIfEmpty, DMListener listener) {
        this.manager = manager;
        this.fetchIfEmpty = fetchIfEmpty;
        this.listener = listener;
    }

    @Override
    public void run() {
        List<Area> areas = new ArrayList();
        QueryBuilder<DBArea> query = this.manager.getDatabaseManager().getDaoSession().getDBAreaDao().queryBuilder();
        query.build();
        for (DBArea dbArea : query.list()) {
            areas.add(dbArea.toArea());
        }
        // The retry is queued with fetchIfEmpty false, so a table still empty after one sync is
        // delivered as an empty list instead of looping.
        if (ListUtils.isEmpty(areas) && this.fetchIfEmpty) {
            this.manager.syncWithListener(new ReloadAreaListener(this));
        } else {
            this.manager.handler.post(new ResultDeliveryTask(this, areas));
        }
    }
}
