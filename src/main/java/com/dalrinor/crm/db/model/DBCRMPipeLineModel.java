/*
 * Stores and reads pipeline rows through DBCRMManager's shared DAO session, behind a lazily built
 * singleton. Writes and the asynchronous loadAll both run on the base class's static singleThread,
 * so a load sees every write submitted before it; the Sync variants and getAll run on the caller's
 * thread. Every list read sorts by Id ascending. clearInstance closes the shared database as well
 * as dropping the singleton.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.dao.DBCRMPipelineDao;
import com.dalrinor.utils.Utils;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class DBCRMPipeLineModel extends DBCRMModel {
    private static DBCRMPipeLineModel instance;
    public static DBCRMPipeLineModel getInstance(){
        if(instance==null){
            synchronized (DBCRMPipeLineModel.class){
                if(instance==null){
                    instance=new DBCRMPipeLineModel();
                }
            }
        }
        return instance;
    }
    public static void clearInstance() {
        DBCRMManager.clearInstance();
        if (instance != null) {
            instance = null;
        }
    }
    private DBCRMPipelineDao getPipelineDao(){
        return DBCRMManager.getInstance().getDaoSession().getDBCRMPipelineDao();
    }
    @Override
    protected String getTableName() {
        return Utils.getPath()+getPipelineDao().getTablename();
    }
    private DBCRMPipeLineModel(){
    }
    public void insertOrReplace(final List<DBCRMPipeline> pipeline){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getPipelineDao().insertOrReplaceInTx(pipeline);
            }
        });
    }
    public void insertOrReplaceSync(List<DBCRMPipeline> pipeline) {
        getPipelineDao().insertOrReplaceInTx(pipeline);
    }
    public void update(final List<DBCRMPipeline> pipelines){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getPipelineDao().updateInTx(pipelines);
            }
        });
    }
    /**
     * Queued on singleThread rather than queryThread, so it waits for earlier writes from any
     * model and its rows reflect them; the listener gets the rows on the main looper.
     */
    public void loadAll(final DMListener<List<DBCRMPipeline>> lis){
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                Query<DBCRMPipeline> query = getPipelineDao().queryBuilder().orderAsc(DBCRMPipelineDao.Properties.Id).build().forCurrentThread();
                postOnLooper(Looper.getMainLooper(),lis,query.list());
            }
        });
    }
    /**
     * Queries on the caller's thread, but the listener still runs later on the main looper, not
     * before this method returns.
     */
    public void loadAllSync(final DMListener<List<DBCRMPipeline>> lis) {
        Query<DBCRMPipeline> query = getPipelineDao().queryBuilder().orderAsc(DBCRMPipelineDao.Properties.Id).build().forCurrentThread();
        postOnLooper(Looper.getMainLooper(), lis, query.list());
    }
    public List<DBCRMPipeline> getAll() {
        Query<DBCRMPipeline> query = getPipelineDao().queryBuilder().orderAsc(DBCRMPipelineDao.Properties.Id).build().forCurrentThread();
        return query.list();
    }
    public void delete(final List<Long> keys) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                getPipelineDao().deleteByKeyInTx(keys);
            }
        });
    }
    public void deleteSync(List<Long> keys) {
        getPipelineDao().deleteByKeyInTx(keys);
    }
    /**
     * The int id is widened to long; a missing key gives null.
     */
    public DBCRMPipeline loadPipeByKey(int pipe_id) {
        return  getPipelineDao().load((long)pipe_id);
    }
    public DBCRMPipeline loadPipeByKey(long pipe_id) {
        return  getPipelineDao().load(pipe_id);
    }
    public boolean isDBNotNull(){
        // Loads the whole table just to see whether it has at least one row.
        return !getPipelineDao().loadAll().isEmpty();
    }
    public void onDestroy(){
        // Leaves the database open, unlike clearInstance.
        if(instance!=null){
            instance=null;
        }
    }
}
