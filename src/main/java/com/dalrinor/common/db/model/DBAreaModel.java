/*
 * Reads and writes the area table, which holds provinces and their cities linked by parent id.
 * Writes go to the static singleThread executor from DBCommonModel, so they run in order with the
 * other models' writes. Reads run on this model's own queryThread or on CommonDBManager's
 * executor. Most results reach the caller on the main looper through postOnLooper, while getName
 * calls back on the worker thread and getCityName posts to the caller's thread. The DAO is taken
 * from CommonDBManager once, at construction.
 */
package com.dalrinor.common.db.model;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.common.bean.Area;
import com.dalrinor.common.db.bean.DBArea;
import com.dalrinor.common.db.dao.DBAreaDao;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBAreaModel extends DBCommonModel{

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile DBAreaModel instance = null;
    /**
     * This instance field hides the static executor of the same name in DBCommonModel;
     * clearInstance shuts down only this one.
     */
    private ExecutorService queryThread = Executors.newSingleThreadExecutor();
    /**
     * Set only in the constructor, so it keeps the DAO of the session that was open when this
     * model was created.
     */
    private DBAreaDao areaDao;

    private DBAreaModel() {
        // CommonDBManager.getInstance opens the database here if it is not open yet.
        areaDao = CommonDBManager.getInstance().getAreaDao();
    }

    public static DBAreaModel getInstance(){
        if (instance == null){
            synchronized (DBAreaModel.class){
                if(instance == null){
                    instance = new DBAreaModel();
                }
            }
        }
        return instance;
    }

    /**
     * Closes the common database, then stops this model's query executor; tasks already queued
     * still run, and the next getInstance builds a new model with a new executor.
     */
    public static void clearInstance() {
        CommonDBManager.clearInstance();
        if (instance != null){
            instance.queryThread.shutdown();
            instance = null;
        }
    }

    /**
     * Runs on the shared write thread, so inserts and deletes from all models keep their
     * submission order; rows with an existing key are replaced.
     */
    public void addAreas(final List<DBArea> areas){
        log.e("  areas  : "+areas);
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                areaDao.insertOrReplaceInTx(areas);
            }
        });
    }
    public void getProvinces (final DMListener<List<Area>> dmListener){

        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                List<Area> areaList_result = new ArrayList<Area>();
                QueryBuilder<DBArea> queryBuilder = areaDao.queryBuilder();

                // Parent id 0 marks a top-level area, which is treated as a province.
                queryBuilder.where(DBAreaDao.Properties.ParentId.eq(0));
                queryBuilder.build();
                List<DBArea> areaList = queryBuilder.list();
                log.e("provinces areaList  : "+areaList);
                for(DBArea dbarea :areaList){
                    areaList_result.add(dbarea.toArea());
                }
                // Posts the converted list to the main thread; an empty list is posted when
                // nothing matches.
                postOnLooper(Looper.getMainLooper(), dmListener, areaList_result);
            }
        });
    }

    /**
     * Runs on the calling thread; it returns an empty string when no row has this id.
     */
    public String getProvinceNameSync(int id){
        String provinceName = "";
        QueryBuilder<DBArea> queryBuilder = areaDao.queryBuilder();
        queryBuilder.where(DBAreaDao.Properties.Id.eq(id));
        queryBuilder.build();
        List<DBArea> areaList = queryBuilder.list();
        DBArea area = areaList.isEmpty() ? null : areaList.get(0);
        if (area != null){
            provinceName = area.getFullName();
        }
        log.w("province name  : "+provinceName);
        return provinceName ;
    }

    public void getCity(final int provinceId, final DMListener<List<Area>> dmListener ) {

        queryThread.submit(new Runnable() {
            @Override
            public void run() {

                List<Area> areaList_result = new ArrayList<Area>();
                QueryBuilder<DBArea> queryBuilder = areaDao.queryBuilder();
                // Cities are the rows whose parent id equals the given province id.
                queryBuilder.where(DBAreaDao.Properties.ParentId.eq(provinceId));
                queryBuilder.build();
                List<DBArea> areaList = queryBuilder.list();
                log.e("city result   : "+areaList);
                for(DBArea dbarea :areaList){
                    areaList_result.add(dbarea.toArea());
                }
                postOnLooper(Looper.getMainLooper(), dmListener,areaList_result);
            }
        });
    }

    /**
     * Runs on CommonDBManager's executor rather than queryThread; the list holds the one area with
     * this id, or nothing.
     */
    public void getOneCity(final int cityid, final DMListener<List<Area>> dmListener ) {

        CommonDBManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {

                List<Area> areaList_result = new ArrayList<Area>();
                QueryBuilder<DBArea> queryBuilder = areaDao.queryBuilder();
                queryBuilder.where(DBAreaDao.Properties.Id.eq(cityid));
                queryBuilder.build();
                List<DBArea> areaList = queryBuilder.list();
                log.e("city result   : "+areaList);
                for(DBArea dbarea :areaList){
                    areaList_result.add(dbarea.toArea());
                }
                postOnLooper(Looper.getMainLooper(), dmListener,areaList_result);
            }
        });
    }

    /**
     * Loads by primary key; the listener runs on queryThread itself, not the main thread, and
     * receives null when the id is missing.
     */
    public void getName(final long id, final DMListener<Area> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                DBArea dbArea= areaDao.load(id);
                listener.onFinish(dbArea == null ? null : dbArea.toArea());
            }
        });
    }

    public void getCityName(final long cityId, final  DMListener<String> listener){
        // Built on the calling thread, so all three outcomes are delivered back on that thread;
        // the caller's thread must have a Looper or the Handler constructor throws.
        final Handler handler = new Handler();
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                DBArea dbArea = areaDao.load(cityId);
                // A missing city is reported as an empty string.
                if (dbArea == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish("");
                        }
                    });
                    return;
                }
                final String cityName = dbArea.getFullName();

                // Looks up the parent row to prefix the province name.
                List<DBArea> provinceList = areaDao.queryBuilder().where(DBAreaDao.Properties.Id.eq(dbArea.getParentId())).build().list();
                if (provinceList.size()  > 0){
                    final DBArea province = provinceList.get(0);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The names are joined with no separator, for example "Zhejiang" +
                            // "Hangzhou" gives "ZhejiangHangzhou".
                            listener.onFinish(province.getFullName() + cityName );
                        }
                    });
                }else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // With no parent row found, only the city name is returned.
                            listener.onFinish(cityName);
                        }
                    });
                }
            }
        });
    }


    /**
     * Same as getOneCity, matched by the province's id.
     */
    public void getOneProvince(final int provinceid, final DMListener<List<Area>> dmListener) {

        CommonDBManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                List<Area> areaList_result = new ArrayList<Area>();
                QueryBuilder<DBArea> queryBuilder = areaDao.queryBuilder();
                queryBuilder.where(DBAreaDao.Properties.Id.eq(provinceid));
                queryBuilder.build();
                List<DBArea> areaList = queryBuilder.list();
                log.e("provinces areaList  : " + areaList);
                for (DBArea dbarea : areaList) {
                    areaList_result.add(dbarea.toArea());
                }
                postOnLooper(Looper.getMainLooper(), dmListener, areaList_result);
            }
        });
    }

    /**
     * Queued on the shared write thread, so it runs after any earlier addAreas for the same keys.
     */
    public void delete(final List<Long> ids) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                areaDao.deleteByKeyInTx(ids);
            }
        });
    }

    /**
     * Synchronous primary-key load on the caller's thread; the int key is widened to long.
     */
    public DBArea loadByKey(int key) {
        return areaDao.load((long) key);
    }

    @Override
    protected String getTablename() {
        // The prefixed table name serves as the last segment of the cache path and as the input
        // for the sync marker file names.
        return Utils.getPath() + areaDao.getTablename();
    }

    public boolean isNotNull() {
        // True only when the table has at least one row; each loadAll reads the whole table.
        return areaDao.loadAll() != null && !areaDao.loadAll().isEmpty();
    }

    /**
     * Drops the singleton without shutting down its executor or closing the database.
     */
    public void onDestroy(){
        if (instance != null){
            instance = null;
        }
    }

}
