/*
 * Singleton greenDAO helper for DBCustomDetail rows that each carry a parent id. Reads list a
 * parent's rows, load one row by key, or look one up by parent and field name on OADBManager's
 * single-thread executor and pass it to a DMListener. Entities go through setToDB before writes
 * and setToModel after single-row reads. Cache and increment-time calls go straight to DBOAModel,
 * and clearInstance drops the shared instance so that the next getInstance builds a new one.
 */
package com.dalrinor.oa.db.model;

import android.text.TextUtils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.DBOAModel;
import com.dalrinor.oa.db.OADBManager;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.oa.db.dao.DBCustomDetailDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DBCustomDetailModel extends DBOAModel {
    /**
     * Public and mutable. getInstance fills it lazily under the class lock, while clearInstance
     * resets it to null without taking that lock.
     */
    public static DBCustomDetailModel detailModel;

    private DBCustomDetailModel(){}

    public static synchronized DBCustomDetailModel getInstance() {
        if (detailModel == null) {
            detailModel = new DBCustomDetailModel();
        }
        return detailModel;
    }

    public com.dalrinor.oa.db.dao.DBCustomDetailDao getDbCustomDetailDao(){
       return  OADBManager.getInstance().getDaoSession().getDBCustomDetailDao();
    }

    public List<DBCustomDetail> getCustomDetailList(long parentid){
        // No limit is applied, so every row of the parent comes back with the highest id first,
        // and an empty list is returned when there are none.
        QueryBuilder<DBCustomDetail> queryBuilder = OADBManager.getInstance().getDaoSession().getDBCustomDetailDao().queryBuilder()
                .where(DBCustomDetailDao.Properties.Parent_id.eq(parentid))
                .orderDesc(DBCustomDetailDao.Properties.Id);
        return  queryBuilder.list();
    }

    /**
     * parentid plays no part here, because the row is found by primary key alone. setToModel runs
     * only when a row is found, and null is returned when no row has that id.
     */
    public DBCustomDetail getApproval(long parentid,long id) {
        DBCustomDetail database = this.getDbCustomDetailDao().load(id);
        if (database != null) {
            database.setToModel();
        }
        return database;
    }

    public void insert(DBCustomDetail maindb, long paretid) {
        // A null entity or a parent id of 0 or below is skipped without any signal. The object
        // that setToDB returns is what gets stored, and it replaces any row with the same key.
        if (maindb != null && paretid > 0) {
            maindb.setParent_id(paretid);
            this.getDbCustomDetailDao().insertOrReplace(maindb.setToDB());
        }
    }

    public void insert(List<DBCustomDetail> mainList, long paretid) {
        // Any paretid, 0 included, is stamped on every element. The elements are then written in
        // one transaction, which replaces rows with matching keys.
        if (mainList != null) {
            for (DBCustomDetail info : mainList) {
                info.setToDB();
                info.setParent_id(paretid);
            }
            this.getDbCustomDetailDao().insertOrReplaceInTx(mainList);
        }
    }

    /**
     * Same guard as the single insert, and setToDB conversion runs before the update.
     */
    public void updata(DBCustomDetail maindb, long paretid) {
        if (maindb != null && paretid > 0) {
            maindb.setParent_id(paretid);
            this.getDbCustomDetailDao().update(maindb.setToDB());
        }
    }

    /**
     * Needs a non-empty list. Unlike the single-row updata, this calls insertOrReplaceInTx, so
     * elements whose keys are not yet stored get inserted.
     */
    public void updata(List<DBCustomDetail> mainList, long paretid) {
        if (mainList != null && mainList.size() > 0) {
            for (DBCustomDetail info : mainList) {
                info.setToDB();
                info.setParent_id(paretid);
            }
            this.getDbCustomDetailDao().insertOrReplaceInTx(mainList);
        }
    }

    /**
     * Ids arrive as strings, and empty or null ones are skipped. A non-numeric id makes
     * Long.valueOf throw before anything is deleted. For example, ["12", "", "7"] removes keys 12
     * and 7 in one transaction. paretid is not used.
     */
    public void delete(List<String> idlist, long paretid) {
        if (null != idlist) {
            if (idlist.size() > 0) {
                List<Long> deletelist = new ArrayList<Long>();
                for (String id : idlist) {
                    if(false == TextUtils.isEmpty(id)){
                        long delete = Long.valueOf(id).longValue();
                        deletelist.add(delete);
                    }
                }
                this.getDbCustomDetailDao().deleteByKeyInTx(deletelist);
            }
        }
    }

    public void getInfo(final long parentId,final String fieldName, final DMListener<DBCustomDetail> listener){
        OADBManager.getInstance().getSingleThread().submit(new Runnable() {
            @Override
            public void run() {
                // The query and the listener call both run on the executor thread, not on the
                // caller's thread. With limit(1) and no ordering, the database may return any one
                // of the matching rows.
                QueryBuilder<DBCustomDetail> queryBuilder = getDbCustomDetailDao().queryBuilder().
                        where(DBCustomDetailDao.Properties.Parent_id.eq(parentId))
                        .where(DBCustomDetailDao.Properties.Field_name.eq(fieldName)).limit(1);

                List<DBCustomDetail> list = queryBuilder.build().list();
                // When no row matches, onFinish is never called, so the caller gets no signal for
                // a miss.
                if(list.size()>0){
                    DBCustomDetail dbCustomDetail = list.get(0);
                    dbCustomDetail.setToModel();
                    listener.onFinish(dbCustomDetail);
                }
            }
        });
    }

    /**
     * Deletes by the entity's key, and paretid is ignored.
     */
    public void delete(DBCustomDetail maindb, long paretid) {
        this.getDbCustomDetailDao().delete(maindb);
    }

    /**
     * This override and the ones that follow only forward to DBOAModel, so they behave exactly as
     * the base class does.
     */
    @Override
    public long getIncrementTime() {
        return super.getIncrementTime();
    }

    @Override
    public void setIncrementTime(long time) {
        super.setIncrementTime(time);
    }

    @Override
    public void setIncrementTime(long time, String typeid) {
        super.setIncrementTime(time, typeid);
    }

    @Override
    public long getIncrementTime(String typeid) {
        return super.getIncrementTime(typeid);
    }

    @Override
    public Object getCache(String key, Class clazz) {
        return super.getCache(key, clazz);
    }

    @Override
    public void setCache(String key, Object object) {
        super.setCache(key, object);
    }

    @Override
    protected String getTablename() {
        return OADBManager.getInstance().getDaoSession().getDBCustomDetailDao().getTablename();
    }

    @Override
    public String getPath() {
        return super.getPath();
    }

    @Override
    public void removeCache(String key) {
        super.removeCache(key);
    }

    public static void clearInstance(){
        detailModel = null;
    }
}
