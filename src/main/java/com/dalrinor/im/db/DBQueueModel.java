/*
 * Persists values as bytes in a greenDAO table keyed by a tube and a name, and reads them back one
 * row at a time. insertOrReplace serializes the value and writes it under a lock on the inherited
 * db. getOne returns the lowest-Id row for a tube and name, and delete removes a row.
 */
package com.dalrinor.im.db;

import com.dalrinor.im.db.bean.DBQueue;
import com.dalrinor.im.db.dao.DBQueueDao;
import com.telnozo.utils.Utils;

import java.util.List;

public class DBQueueModel extends DBModel
{

    private static DBQueueModel dbQueue;

    /**
     * Synchronized so concurrent first calls build only one model.
     */
    public static synchronized DBQueueModel getInstance()
    {
        if (dbQueue == null)
        {
            dbQueue = new DBQueueModel();
        }
        return dbQueue;
    }


    private DBQueueDao getDbQueueDao()
    {
        return DataBaseManager.getInstance().getDaoSession().getDBQueueDao();
    }


    @Override
    public String getTablename()
    {
        return getDbQueueDao().getTablename();
    }


    /**
     * 写入队列数据
     *
     * @param tube
     * @param value
     */
    public void insertOrReplace(String tube, String name, Object value)
    {
        final DBQueue dbQueue = new DBQueue();
        dbQueue.setTube(tube);
        dbQueue.setName(name);
        dbQueue.setValue(Utils.objectToByte(value));
        //写入数据库需要加锁
        synchronized (db)
        {
            // The lock on db covers only this write, and the reads and deletes here run without
            // it.
            getDbQueueDao().insertOrReplace(dbQueue);
        }
    }

    /**
     * 读取队列的第一条数据
     *
     * @return
     */
    public DBQueue getOne(String tube, String name)
    {
        // Ordering by Id with a limit of 1 gives the lowest-Id row for the pair, or null when none
        // matches.
        List<DBQueue> users = getDbQueueDao().queryBuilder().orderAsc(DBQueueDao.Properties.Id)
                .where(DBQueueDao.Properties.Name.eq(name))
                .where(DBQueueDao.Properties.Tube.eq(tube))
                .offset(0).limit(1)
                .list();
        return users.isEmpty() ? null : users.get(0);
    }


    /**
     * 根据id删除
     */
    public void delete(Long qId)
    {
        getDbQueueDao().deleteByKey(qId);
    }

    public void delete(DBQueue queue)
    {
        getDbQueueDao().delete(queue);
    }
}
