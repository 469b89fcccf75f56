/*
 * Keeps a local database of areas in step with the server and answers area lookups. areaIncrement
 * sends the last stored max identity, applies the returned inserts, updates and deletes on a
 * single worker thread, then stores the new max identity in a preferences file. Most lookups run
 * their query on that same worker and post results through the inherited handler, so reads queue
 * behind pending writes in submission order. The database connection opens lazily and is closed on
 * the worker when the singleton is cleared.
 */
package com.dalrinor.common;

import android.os.Handler;

import com.dalrinor.common.bean.Area;
import com.dalrinor.common.bean.AreaIdentity;
import com.dalrinor.common.db.CommonDatabaseManager;
import com.dalrinor.common.db.bean.DBArea;
import com.dalrinor.common.db.dao.DBAreaDao;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.AreaRequest;
import com.dalrinor.common.utils.CommonUtil;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.SPUtils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class AreaManager extends BaseManager {

    /**
     * Opened by getDatabaseManager and closed and nulled by destroy; both hold this object's
     * monitor while doing so.
     */
    private CommonDatabaseManager databaseManager;
    private static volatile AreaManager instance;
    /**
     * Preferences file for this module, holding the increment key; it is rebuilt on demand after
     * destroy nulls it.
     */
    private SPUtils spUtils;

    /**
     * A single-thread executor, so area writes and queued queries run one at a time in submission
     * order. destroy shuts it down and nothing restarts it, so a new manager is needed afterwards.
     */
    private ExecutorService areaThread = Executors.newSingleThreadExecutor();

    private static final String SZ_MODULE = "area";
    private static final String SZ_MODULE_INCREMENT = "increment";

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
     * Synchronized on this instance, the same lock destroy takes, so the connection is created
     * only once and cannot be opened while it is being closed.
     */
    public synchronized CommonDatabaseManager getDatabaseManager() {
        if (databaseManager == null) {
            databaseManager = new CommonDatabaseManager();
            databaseManager.initConnection();
        }
        return databaseManager;
    }

    private SPUtils getSpUtils() {
        if (spUtils == null) {
            spUtils = new SPUtils(CommonUtil.getFileName(SZ_MODULE));
        }
        return spUtils;
    }

    private void setIncrementTime(long time) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT, time);
    }

    /**
     * Returns 0 when nothing has been stored yet, so the first request is sent with identity 0.
     */
    private long getIncrementTime() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT, 0);
    }

    /**
     * Shutting down the executor stops new tasks. Tasks already queued still run, and the database
     * is closed on the worker thread after them.
     */
    private void destroy() {
        spUtils = null;
        areaThread.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (AreaManager.this) {
                    if (databaseManager != null) {
                        databaseManager.close();
                        databaseManager = null;
                    }
                }
            }
        });
        areaThread.shutdown();
    }

    /**
     * Tasks given to the old instance after this are rejected by its shut-down executor, so
     * callers must fetch the manager again through getInstance.
     */
    public static void clearInstance() {
        instance.destroy();
        instance = null;
    }

    /**
     * Worked example: with 500 stored, the request carries 500; if the response's max identity is
     * 620, then 620 is stored after the rows are written and the next call sends 620. An error or
     * an unsuccessful response leaves the stored identity unchanged.
     */
    public void areaIncrement() {
        HttpManager.get(AreaRequest.areaRequest(getIncrementTime()), new HttpCallBack<HttpResponse<AreaIdentity>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                log.e(" get area data error ");
            }

            @Override
            public void onResponse(final HttpResponse<AreaIdentity> response) {
                log.w(" area ==>  response ==> " + response);
                if (response.isSuccess()) {
                    // Rows are written on the worker thread, not in the HTTP callback. The
                    // identity is stored last, so if a write throws, the task stops first and the
                    // same delta is requested again.
                    areaThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            AreaIdentity areaIdentity = response.getData();
                            // Null or empty insert, update and delete lists are each skipped on
                            // their own.
                            if (areaIdentity.getInsert() != null && areaIdentity.getInsert().size() > 0) {
                                insertOrReplace(areaIdentity.getInsert());
                            }
                            if (areaIdentity.getUpdate() != null && areaIdentity.getUpdate().size() > 0) {
                                // 更新同样使用insertOrReplace
                                insertOrReplace(areaIdentity.getUpdate());
                            }
                            if (areaIdentity.getDelete() != null && areaIdentity.getDelete().size() > 0) {
                                List<Long> ids = new ArrayList<>();
                                for (Long id : areaIdentity.getDelete()) {
                                    ids.add(id);
                                }
                                // Removes the listed ids in one transaction.
                                getDatabaseManager().getDaoSession().getDBAreaDao().deleteByKeyInTx(ids);
                            }
                            setIncrementTime(areaIdentity.getMaxIdentity());
                        }
                    });
                } else {
                    log.e(response.getMsg());
                }
            }
        });
    }

    /**
     * Converts each area to its database row and writes them all in one transaction, replacing
     * rows that have the same key, which is why changed rows reuse it. It runs on the caller's
     * thread.
     */
    public void insertOrReplace(List<Area> areas) {
        List<DBArea> areaList = new ArrayList<>();
        for (Area area : areas) {
            areaList.add(area.createToDBArea());
        }
        getDatabaseManager().getDaoSession().getDBAreaDao().insertOrReplaceInTx(areaList);
    }


    /**
     * Loads every stored area on the worker and posts the converted list through the handler; the
     * listener may be null.
     */
    public void getAllAreaList(final DMListener<List<Area>> dmListener) {
        areaThread.submit(new Runnable() {
            @Override
            public void run() {
                final List<Area> areas = new ArrayList<Area>();
                QueryBuilder<DBArea> queryBuilder = getDatabaseManager().getDaoSession().getDBAreaDao().queryBuilder();
                queryBuilder.build();
                List<DBArea> dbAreaList = queryBuilder.list();
                for (DBArea dbArea : dbAreaList) {
                    areas.add(dbArea.toArea());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dmListener != null) {
                            dmListener.onFinish(areas);
                        }
                    }
                });

            }
        });
    }

    /**
     * Top-level areas are the rows whose parent id is 0.
     */
    public void getProvinces(final DMListener<List<Area>> dmListener) {
        areaThread.submit(new Runnable() {
            @Override
            public void run() {
                final List<Area> areas = new ArrayList<Area>();
                QueryBuilder<DBArea> queryBuilder = getDatabaseManager().getDaoSession().getDBAreaDao().queryBuilder();
                queryBuilder.where(DBAreaDao.Properties.ParentId.eq(0));
                queryBuilder.build();
                List<DBArea> dbAreaList = queryBuilder.list();
                log.e("provinces areaList  : " + dbAreaList);
                for (DBArea dbArea : dbAreaList) {
                    areas.add(dbArea.toArea());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dmListener != null) {
                            dmListener.onFinish(areas);
                        }
                    }
                });

            }
        });
    }

    /**
     * Looks up one area by id on the worker and posts its full name, or an empty string when no
     * row matches. Nothing is posted when the listener is null.
     */
    public void getProvinceNameSync(final int id, final DMListener<String> listener) {
        areaThread.submit(new Runnable() {
            @Override
            public void run() {
                String name = "";
                QueryBuilder<DBArea> queryBuilder = getDatabaseManager().getDaoSession().getDBAreaDao().queryBuilder();
                queryBuilder.where(DBAreaDao.Properties.Id.eq(id));
                queryBuilder.build();
                List<DBArea> result = queryBuilder.list();
                DBArea area = result.isEmpty() ? null : result.get(0);
                if (area != null) {
                    name = area.getFullName();
                }
                log.w("province name  : " + name);
                if (listener != null) {
                    final String finalName = name;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(finalName);
                        }
                    });
                }
            }
        });
    }


    /**
     * Posts the areas whose parent id is provinceId; an unknown id gives an empty list.
     */
    public void getCity(final int provinceId, final DMListener<List<Area>> dmListener) {
        areaThread.submit(new Runnable() {
            @Override
            public void run() {
                final List<Area> cities = new ArrayList<Area>();
                QueryBuilder<DBArea> queryBuilder = getDatabaseManager().getDaoSession().getDBAreaDao().queryBuilder();
                queryBuilder.where(DBAreaDao.Properties.ParentId.eq(provinceId));
                queryBuilder.build();
                List<DBArea> dbAreaList = queryBuilder.list();
                log.e("city result   : " + dbAreaList);
                for (DBArea dbArea : dbAreaList) {
                    cities.add(dbArea.toArea());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dmListener != null) {
                            dmListener.onFinish(cities);
                        }
                    }
                });

            }
        });
    }

    /**
     * Runs the same query as getCity on the calling thread and returns the list directly, outside
     * the executor's ordering.
     */
    public List<Area> getCitySyc(int provinceId) {
        final List<Area> areas = new ArrayList<Area>();
        QueryBuilder<DBArea> queryBuilder = getDatabaseManager().getDaoSession().getDBAreaDao().queryBuilder();
        queryBuilder.where(DBAreaDao.Properties.ParentId.eq(provinceId));
        queryBuilder.build();
        List<DBArea> dbAreaList = queryBuilder.list();
        log.e("provinces areaList  : " + dbAreaList);
        for (DBArea dbArea : dbAreaList) {
            areas.add(dbArea.toArea());
        }

        return areas;
    }


    /**
     * Matches on the area's own id, so the posted list is empty when no row matches.
     */
    public void getOneCity(final int cityid, final DMListener<List<Area>> dmListener) {
        areaThread.submit(new Runnable() {
            @Override
            public void run() {
                final List<Area> cities = new ArrayList<Area>();
                QueryBuilder<DBArea> queryBuilder = getDatabaseManager().getDaoSession().getDBAreaDao().queryBuilder();
                queryBuilder.where(DBAreaDao.Properties.Id.eq(cityid));
                queryBuilder.build();
                List<DBArea> dbAreaList = queryBuilder.list();
                log.e("city result   : " + dbAreaList);
                for (DBArea dbArea : dbAreaList) {
                    cities.add(dbArea.toArea());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dmListener != null) {
                            dmListener.onFinish(cities);
                        }
                    }
                });

            }
        });
    }

    /**
     * Unlike the other async lookups, this calls the listener directly on the worker thread,
     * passing null when the id is missing. The listener must not be null.
     */
    public void getName(final long id, final DMListener<Area> listener) {
        areaThread.submit(new Runnable() {
            @Override
            public void run() {
                DBArea dbArea = getDatabaseManager().getDaoSession().getDBAreaDao().load(id);
                Area area = dbArea == null ? null : dbArea.toArea();
                listener.onFinish(area);
            }
        });
    }


    /**
     * The Handler is created on the calling thread, so that thread needs a Looper and is the one
     * that receives the callback.
     */
    public void getCityName(final long cityId, final DMListener<String> listener) {

        final Handler handler = new Handler();
        areaThread.submit(new Runnable() {
            @Override
            public void run() {

                final DBArea dbArea = getDatabaseManager().getDaoSession().getDBAreaDao().load(cityId);
                if (dbArea == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish("");
                        }
                    });
                    return;
                }
                // The result joins the province and city full names with no separator: province
                // "P" and city "C" give "PC". An unknown city gives "", and a city whose parent
                // row is missing gives just its own name.
                final String cityName = dbArea.getFullName();
                List<DBArea> provinces = getDatabaseManager().getDaoSession().getDBAreaDao().queryBuilder().where(DBAreaDao.Properties.Id.eq(dbArea.getParentId())).build().list();

                if (provinces.size() > 0) {
                    final DBArea province = provinces.get(0);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(province.getFullName() + cityName);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(cityName);
                        }

                    });
                }
            }
        });
    }


    /**
     * Runs the same id lookup as getOneCity and posts a list that is empty when the id is unknown.
     */
    public void getOneProvince(final int provinceid, final DMListener<List<Area>> dmListener) {
        areaThread.submit(new Runnable() {
            @Override
            public void run() {
                final List<Area> areas = new ArrayList<Area>();
                QueryBuilder<DBArea> queryBuilder = getDatabaseManager().getDaoSession().getDBAreaDao().queryBuilder();
                queryBuilder.where(DBAreaDao.Properties.Id.eq(provinceid));
                queryBuilder.build();
                List<DBArea> dbAreaList = queryBuilder.list();
                for (DBArea dbArea : dbAreaList) {
                    areas.add(dbArea.toArea());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dmListener != null) {
                            dmListener.onFinish(areas);
                        }
                    }
                });

            }
        });
    }


    public void delete(List<Long> ids) {
    }

    /**
     * Reads on the calling thread and returns null when no row has this key.
     */
    public DBArea loadByKey(long key) {
        return getDatabaseManager().getDaoSession().getDBAreaDao().load(key);
    }

    /**
     * Worker-thread form of loadByKey that posts the row, or null, through the handler; skipped
     * when the listener is null.
     */
    public void loadByKey(final long key, final DMListener<DBArea> listener) {
        areaThread.submit(new Runnable() {
            @Override
            public void run() {
                final DBArea area = getDatabaseManager().getDaoSession().getDBAreaDao().load(key);
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(area);
                        }
                    });
                }
            }
        });
    }
}
