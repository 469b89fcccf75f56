/*
 * Keeps a local database copy of areas in step with the server and answers area queries from it.
 * syncWithListener requests changes since the saved increment; AreaHttpCallback and AreaSyncTask
 * apply them on a single-thread executor, and IncrementUpdateTask saves the new increment.
 * queryAreas and queryFullName also queue work on that executor, so queued reads and writes run
 * one at a time, with results posted back through handlers. clearInstance shuts the executor down
 * and closes the database, and the next getInstance builds a fresh manager.
 */
package com.dalrinor.area;

import android.os.Handler;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.common.bean.Area;
import com.dalrinor.common.db.CommonDatabaseManager;
import com.dalrinor.common.db.bean.DBArea;
import com.dalrinor.common.db.dao.DBAreaDao;
import com.dalrinor.common.http.request.AreaRequest;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.SPUtils;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AreaManager extends BaseManager {
    private static final String spFileName = DbFileNames.PREFIX;
    private static AreaManager instance;
    /**
     * Releases the current instance's executor and database before dropping it; with no instance
     * it only resets the field.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.destroy();
        }
        instance = null;
    }
    private void destroy() {
        // shutdownNow interrupts a running task and discards queued ones; later submits are
        // guarded by isShutdown checks in the callbacks.
        this.executor.shutdownNow();
        this.spUtils = null;
        if (this.databaseManager != null) {
            this.databaseManager.close();
            this.databaseManager = null;
        }
    }
    private CommonDatabaseManager databaseManager;
    private SPUtils spUtils;
    /**
     * One worker thread, so sync writes and queued queries run strictly in submission order.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Highest server identity already applied; 0 until a sync has completed.
     */
    final long getIncrementTime() {
        return getSpUtils().getLong("increment", 0);
    }
    public static AreaManager getInstance() {
        if (instance == null) {
            synchronized (AreaManager.class) {
                if (instance == null) {
                    instance = new AreaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created lazily, and again after destroy has cleared it.
     */
    private SPUtils getSpUtils() {
        if (this.spUtils == null) {
            this.spUtils = new SPUtils(DbFileNames.toSpFileName(spFileName));
        }
        return this.spUtils;
    }

    /**
     * Opens the connection on first use; callers on the executor and on other threads share this
     * one instance.
     */
    public CommonDatabaseManager getDatabaseManager() {
        if (this.databaseManager == null) {
            this.databaseManager = new CommonDatabaseManager();
            this.databaseManager.initConnection();
        }
        return this.databaseManager;
    }

    /**
     * Called from IncrementUpdateTask only after the database writes of a sync have finished.
     */
    void saveIncrementTime(long time) {
        getSpUtils().putLong("increment", time);
    }

    /**
     * Inserts and updates both go through insertOrReplaceInTx, so a stored area with the same key
     * is overwritten, all in one transaction.
     */
    void insertAreas(List<Area> areas) {
        List<DBArea> dbAreas = new ArrayList<>();
        for (Area area : areas) {
            dbAreas.add(area.createToDBArea());
        }
        getDatabaseManager().getDaoSession().getDBAreaDao().insertOrReplaceInTx(dbAreas);
    }

    public void sync() {
        syncWithListener(null);
    }

    public void syncWithListener(DMListener<Boolean> listener) {
        HttpManager.get(AreaRequest.areaRequest(getIncrementTime()), new AreaHttpCallback(this, listener));
    }

    /**
     * A null list is ignored; the ids are deleted in one transaction.
     */
    void deleteAreas(List<Long> areaIds) {
        if (areaIds != null) {
            getDatabaseManager().getDaoSession().getDBAreaDao().deleteByKeyInTx(areaIds);
        }
    }

    /**
     * fetchIfEmpty lets an empty table trigger one server sync followed by a second query; see
     * AreaQueryTask.
     */
    public void queryAreas(boolean fetchIfEmpty, DMListener<List<Area>> listener) {
        this.executor.submit(new AreaQueryTask(this, fetchIfEmpty, listener));
    }

    /**
     * Runs synchronously on the calling thread, not on the executor.
     */
    public DBArea findAreaById(int id) {
        QueryBuilder<DBArea> query = getDatabaseManager().getDaoSession().getDBAreaDao().queryBuilder();
        query.where(DBAreaDao.Properties.Id.eq(Integer.valueOf(id)), new WhereCondition[0]);
        query.build();
        List<DBArea> result = query.list();
        // 未找到时返回 null
        return result.isEmpty() ? null : result.get(0);
    }

    public void loadAreas(DMListener<List<Area>> listener) {
        queryAreas(true, listener);
    }

    /**
     * The Handler is bound to the calling thread's Looper, so the name is delivered on that
     * thread; the caller must have a Looper.
     */
    public void queryFullName(long areaId, DMListener<String> listener) {
        Handler handler = new Handler();
        this.executor.submit(new FullNameQueryTask(this, areaId, handler, listener));
    }

    /**
     * Prepends the full name of the parent one level up only, and only when the parent id is above
     * 0. Example: parent full name "X" and child "Y" give "XY"; a missing area gives "", and a
     * missing parent leaves just the child's name.
     */
    public String getFullName(long areaId) {
        DBArea dbArea = findAreaById((int) areaId);
        String fullName = "";
        if (dbArea != null) {
            fullName = dbArea.getFullName();
            if (dbArea.getParentId().intValue() > 0) {
                DBArea parentArea = findAreaById(dbArea.getParentId().intValue());
                if (parentArea != null) {
                    fullName = parentArea.getFullName() + fullName;
                }
            }
        }
        return fullName;
    }
}
