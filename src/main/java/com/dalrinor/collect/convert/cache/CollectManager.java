/*
 * Singleton front for collections. Adds and deletes go to the server through HttpManager, and
 * after each success the callback calls syncIncrement. That request fetches changes newer than the
 * identity stored in CollectPrefs and lets IncrementCollectCallback write them into the local
 * greenDAO table. Local queries run on the single-thread executor inherited from
 * CollectManagerBase and deliver their results through handler. clearInstance shuts the executor
 * down and closes the database; getInstance then builds a fresh manager with its own executor and
 * connection.
 */
package com.dalrinor.collect.convert.cache;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.collect.model.db.bean.DBCollection;
import com.dalrinor.collect.model.db.dao.DBCollectionDao;
import com.dalrinor.collect.model.request.CollectAddRequest;
import com.dalrinor.collect.model.request.CollectDelRequest;
import com.dalrinor.collect.model.request.CollectIncrementRequest;
import com.dalrinor.collect.prefs.CollectPrefs;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class CollectManager extends CollectManagerBase {

    private CollectManager() {
        super();
    }

    private static CollectManager instance;

    public static CollectManager getInstance(){
        if(instance == null){
            synchronized (CollectManager.class){
                if(instance == null){
                    instance = new CollectManager();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        if (instance != null) {
            // If an increment response arrives for this cleared manager, it finds the executor
            // shut down and skips the database write.
            instance.executor.shutdown();
            instance.closeDBManager();
        }
        // Set to null even when no manager existed, so the next getInstance always creates a new
        // one.
        instance = null;
    }

    public void syncIncrement() {
        // No listener is passed, but on success the observers are notified because notifyOnSuccess
        // is true.
        requestIncrement(null, true);
    }

    /**
     * 新增收藏
     *
     * @param resourceIds
     * @param source
     * @param content
     * @param listener
     */
    public void addCollect(String resourceIds,
                           int source,
                           String content,
                           Callback2 listener) {
        CollectAddRequest request = new CollectAddRequest();
        request.setResource_id(resourceIds);
        request.setSource(source);
        request.setContent(content);

        // The callback keeps this manager so that a successful add can start an increment sync.
        HttpManager.postString(request, new AddCollectCallback(this, listener));
    }

    /**
     * 删除收藏
     *
     * @param id
     * @param listener
     */
    public void deleteCollect(long id, Callback2 listener) {
        CollectDelRequest request = new CollectDelRequest();
        request.setId(id);

        HttpManager.delete(request, new DeleteCollectCallback(this, listener));
    }

    /**
     * 请求增量
     *
     * @param listener
     */
    public void requestIncrement(DMListener<Boolean> listener, boolean notifyOnSuccess) {
        CollectIncrementRequest request = new CollectIncrementRequest();
        // Sends the last stored identity, which is 0 before any sync; the callback compares the
        // server's max_identity against this same request.
        request.setIdentity(CollectPrefs.getIdentity());

        // A null listener, as syncIncrement passes, is allowed; notifyOnSuccess decides whether
        // observers hear about the sync.
        HttpManager.get(request, new IncrementCollectCallback(this, request, notifyOnSuccess, listener));
    }

    /**
     * 查询本地收藏列表
     *
     * @param listener
     */
    public void queryAllCollections(DMListener<List<DBCollection>> listener) {
        // The builder is prepared on the executor, but request.list() runs inside the posted task, on
        // handler's thread.
        executor.submit(() -> {
            QueryBuilder<DBCollection> request = getDaoSession().getDBCollectionDao().queryBuilder();
            // Newest first, by descending create_time.
            request.orderDesc(DBCollectionDao.Properties.Create_time);
            // 查询在handler线程中执行
            handler.post(() -> {
                listener.onFinish(request.list());
            });
        });
    }

    /**
     * 查询本地收藏列表
     *
     * @param type
     * @param listener
     */
    public void queryCollectionsByType(int type, DMListener<List<DBCollection>> listener) {
        Property property;
        // Each type picks one boolean column, and rows match when that column is true; for
        // example, type 1 returns only rows whose Pic flag is true.
        switch (type) {
            case 0:
                // 文档
                property = DBCollectionDao.Properties.Document;
                break;
            case 1:
                // 图片
                property = DBCollectionDao.Properties.Pic;
                break;
            case 2:
                // 音频
                property = DBCollectionDao.Properties.Audio;
                break;
            case 3:
                // 链接
                property = DBCollectionDao.Properties.Link;
                break;
            default:
                property = null;
        }

        // Unlike queryAllCollections, list() runs here on the executor, and only the finished list
        // is posted to handler.
        executor.submit(() -> {
            QueryBuilder<DBCollection> request = getDaoSession().getDBCollectionDao().queryBuilder();
            request.where(property.eq(true));
            request.orderDesc(DBCollectionDao.Properties.Create_time);
            List<DBCollection> list = request.list();
            handler.post(() -> {
                listener.onFinish(list);
            });
        });
    }

    public DBCollection getCollection(long id) {
        // Loads synchronously on the caller's thread without using the executor; greenDAO returns
        // null when no row has this id.
        return getDaoSession().getDBCollectionDao().load(id);
    }
}
