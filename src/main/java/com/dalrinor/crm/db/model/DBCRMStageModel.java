/*
 * Keeps sales-pipeline stages in greenDAO behind a lazily created singleton that owns a private
 * single-thread executor, dbThread. Loads, per-pipeline loads and deletion by pipeline run on
 * dbThread and pass results to postOnLooper with the main looper, while insertStage goes through
 * the inherited singleThread. loadAllByPipeIdAndSort orders stages by Order and then moves those
 * with order -2 and -3 to the end. Both clearInstance and onDestroy shut dbThread down, so a model
 * whose executor was shut down cannot accept dbThread work afterwards.
 */
package com.dalrinor.crm.db.model;

import android.os.Looper;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.db.bean.DBCRMStage;
import com.dalrinor.crm.db.dao.DBCRMStageDao;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBCRMStageModel extends DBCRMModel {

    private static DBCRMStageModel instance = null;
    /**
     * A one-thread pool, so tasks on dbThread run one at a time in submission order; it is
     * separate from the inherited singleThread.
     */
    private ExecutorService dbThread = Executors.newFixedThreadPool(1);

    private DBCRMStageModel() {

    }

    public static DBCRMStageModel getInstance() {
        if (instance == null) {
            synchronized (DBCRMPipeLineModel.class) {
                if (instance == null) {
                    instance = new DBCRMStageModel();
                }
            }
        }
        return instance;
    }

    /**
     * shutdown lets queued dbThread tasks finish but makes the executor reject later submissions,
     * which is why the instance is dropped with it.
     */
    public static void clearInstance() {
        DBCRMManager.clearInstance();
        if (instance != null) {
            instance.dbThread.shutdown();
            instance = null;
        }
    }


    private DBCRMStageDao getStageDao() {
        return DBCRMManager.getInstance().getDaoSession().getDBCRMStageDao();
    }

    /**
     * @param stage
     * @return void
     * 插入新的阶段
     */

    public void insertStage(final List<DBCRMStage> stage) {
        // Queued on singleThread rather than dbThread, so this class does not order an insert
        // against a delete or load queued on dbThread.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                log.w(" 插入新的阶段 ==> " + stage);
                getStageDao().insertOrReplaceInTx(stage);
            }
        });
    }

    /**
     * Writes on the caller's thread in one transaction, replacing stages whose keys already exist.
     */
    public void insertOrReplaceSync(final List<DBCRMStage> stage) {
        log.w("同步--插入新的阶段 ==> " + stage);
        getStageDao().insertOrReplaceInTx(stage);
    }
    /**
     * @param resultListener
     * @return void
     * 加载全部阶段
     */
    public void loadAll(final DMListener<List<DBCRMStage>> resultListener) {
        dbThread.submit(new Runnable() {
            @Override
            public void run() {
                // All stages of every pipeline, in the DAO's default order.
                List<DBCRMStage> result = getStageDao().loadAll();
                postOnLooper(Looper.getMainLooper(), resultListener, result);
            }
        });
    }

    /**
     * @param pipeId
     * @param resultListener
     * @return void
     * 为单个商机管道加载阶段
     */
    public void loadAllByPipeId(final Long pipeId, final DMListener<List<Stage>> resultListener) {
        dbThread.submit(new Runnable() {
            @Override
            public void run() {
                ArrayList<Stage> stages = new ArrayList();
                // No ordering is requested, so stages arrive in whatever order the database
                // returns; use loadAllByPipeIdAndSort when Order matters.
                Query<DBCRMStage> stageQuery = getStageDao().queryBuilder().where(DBCRMStageDao.Properties.Pipeline_id.eq(pipeId)).build().forCurrentThread();
                for (DBCRMStage stage : stageQuery.list()) {
                    stages.add(stage.toStage());
                }
                log.e("stages ==>  " + stages);
                postOnLooper(Looper.getMainLooper(), resultListener, stages);
            }
        });
    }
    /**
     * @param pipeId
     * @param resultListener
     * @return void
     * 为单个商机管道加载阶段 并且 根据order 排序
     */
    public void loadAllByPipeIdAndSort(final Long pipeId, final DMListener<List<Stage>> resultListener) {
        dbThread.submit(new Runnable() {
            @Override
            public void run() {
                ArrayList<Stage> stages = new ArrayList();
                // Sorting by Order ascending puts the negative orders first, which the two loops
                // below rely on to push them to the end.
                Query<DBCRMStage> stageQuery = getStageDao().queryBuilder().where(DBCRMStageDao.Properties.Pipeline_id.eq(pipeId)).orderAsc(DBCRMStageDao.Properties.Order).build().forCurrentThread();

                // 阶段中不存在 失败 跟 成功丢单
                for (DBCRMStage stage : stageQuery.list()) {
                    // First pass keeps every stage except those with order -2 or -3, in ascending
                    // Order.
                    if (stage.getOrder() != -2 && stage.getOrder() != -3) {
                        stages.add(stage.toStage());
                    }
                }
                // 成功 失败 丢单 移动到对应的位置上
                for (DBCRMStage stage : stageQuery.list()) {
                    if (stage.getOrder() == -2) {
                        stages.add(stages.size(), stage.toStage());
                    }
                    if (stage.getOrder() == -3) {
                        stages.add(stages.size(), stage.toStage());
                    }
                }

                log.w("stages ==>  " + stages);
                postOnLooper(Looper.getMainLooper(), resultListener, stages);
            }
        });
    }


    /**
     * Despite the name, this only deletes every stage of the given pipeline, on dbThread; if there
     * are none, no delete is issued.
     */
    public void updateStage(final int pipeId) {
        dbThread.submit(new Runnable() {
            @Override
            public void run() {
                log.w("删除原来的阶段 ==> ");
                Query<DBCRMStage> stageQuery = getStageDao().queryBuilder().where(DBCRMStageDao.Properties.Pipeline_id.eq(pipeId)).build().forCurrentThread();
                if (!stageQuery.list().isEmpty()) {
                    getStageDao().deleteInTx(stageQuery.list());
                }
            }
        });
    }

    /**
     * Same deletion as updateStage, done on the caller's thread so the rows are gone when it
     * returns.
     */
    public void updateStageSyc(final int pipeId) {
        log.w("删除原来的阶段 ==> ");
        Query<DBCRMStage> stageQuery = getStageDao().queryBuilder().where(DBCRMStageDao.Properties.Pipeline_id.eq(pipeId)).build().forCurrentThread();
        if (!stageQuery.list().isEmpty()) {
            getStageDao().deleteInTx(stageQuery.list());
        }
    }

    public DBCRMStage loadByKey(long stageId) {
        // Returns null when no stage has this key.
        return getStageDao().load(stageId);
    }

    @Override
    protected String getTableName() {
        return Utils.getPath() + getStageDao().getTablename();
    }

    /**
     * Shuts dbThread down like clearInstance, but leaves DBCRMManager's instance in place.
     */
    public void onDestroy() {
        if (instance != null) {
            instance.dbThread.shutdown();
            instance = null;
        }
    }
}
