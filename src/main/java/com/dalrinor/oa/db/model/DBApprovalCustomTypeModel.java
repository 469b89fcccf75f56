/*
 * Gives one shared access point to the approval custom-type table through the greenDAO session
 * that OADBManager holds. Most reads and writes run right away on the caller's thread. The typed
 * getCustomList variant runs its query on a private single-thread executor and posts the result to
 * the main looper. clearInstance shuts that executor down, closes and nulls the inherited static
 * db handle, and drops the singleton, so the next getInstance builds a fresh instance.
 */
package com.dalrinor.oa.db.model;

import android.os.Looper;
import android.text.TextUtils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.DBOAModel;
import com.dalrinor.oa.db.OADBManager;
import com.dalrinor.oa.db.bean.DBApprovalCustom;
import com.dalrinor.oa.db.dao.DBApprovalCustomDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBApprovalCustomTypeModel extends DBOAModel {

    /**
     * Created lazily by getInstance and set back to null by clearInstance.
     */
    public static DBApprovalCustomTypeModel dbCustomManager;
    /**
     * Tasks run one at a time in submit order, so typed list queries never overlap each other.
     * After clearInstance calls shutdownNow, an instance still held by a caller rejects further
     * submits.
     */
    private ExecutorService singleThread = Executors.newSingleThreadExecutor();

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DBApprovalCustomTypeModel getInstance(){
        if (dbCustomManager ==null){
            dbCustomManager = new DBApprovalCustomTypeModel();
        }

        return dbCustomManager;
    }

    @Override
    protected String getTablename() {
        // Looked up through the DAO on every call instead of being cached, so it follows whatever
        // session OADBManager holds at that moment.
        return OADBManager.getInstance().getDaoSession().getDBApprovalCustomDao().getTablename();
    }

    public DBApprovalCustomDao getDBApprovalCustomDao() {
        return OADBManager.getInstance().getDaoSession().getDBApprovalCustomDao();
    }


    /**
     * 获取表里的所有数据
     */
    public List<DBApprovalCustom> getCustomList(){
        return getDBApprovalCustomDao().loadAll();
    }

    /**
     * 按类型获取表里的数据，结果在主线程回调
     */
    public void getCustomList(final int type, final DMListener<List<DBApprovalCustom>> listener){
       // Both the query and the hand-off to the main looper happen inside this task, so the caller
       // returns immediately and the listener fires later on the main thread.
       singleThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBApprovalCustom> list = new ArrayList<>();
                try {
                // Rows are sorted by Is_using ascending, with Id ascending as the tiebreak among
                // equal Is_using values.
                QueryBuilder<DBApprovalCustom> queryBuilder = OADBManager.getInstance().getDaoSession().getDBApprovalCustomDao().queryBuilder()
                        .orderAsc(DBApprovalCustomDao.Properties.Is_using)
                        .orderAsc(DBApprovalCustomDao.Properties.Id);
                // These are static greenDAO flags, so setting them turns on SQL and value logging
                // for every query in the process, not just this one.
                QueryBuilder.LOG_SQL = true;
                QueryBuilder.LOG_VALUES = true;
                // Type 3 means Is_using in (1, 3) AND (Form_apply = 3 OR (Form_apply = 4 AND
                // Form_category not in (4, 5))). For example, a row with Is_using 1, Form_apply 4
                // and Form_category 2 matches, while the same row with Form_category 5 does not.
                if (type == 3) {
                    queryBuilder.where(DBApprovalCustomDao.Properties.Is_using.in(
                            Integer.valueOf(1), Integer.valueOf(3)),
                            queryBuilder.or(DBApprovalCustomDao.Properties.Form_apply.in(Integer.valueOf(3)),
                                    queryBuilder.and(DBApprovalCustomDao.Properties.Form_apply.in(Integer.valueOf(4)),
                                            DBApprovalCustomDao.Properties.Form_category.notIn(Integer.valueOf(4), Integer.valueOf(5)))));
                } else if (type == 5) {
                    // Type 5 keeps the Form_apply 4 branch of type 3 without the Is_using
                    // restriction. The two where calls are ANDed together.
                    queryBuilder.where(DBApprovalCustomDao.Properties.Form_apply.eq(Integer.valueOf(4)))
                            .where(DBApprovalCustomDao.Properties.Form_category.notIn(Integer.valueOf(4), Integer.valueOf(5)));
                } else {
                    // Any other type filters on Form_apply equal to that number; for example, type
                    // 2 keeps only rows whose Form_apply is 2.
                    queryBuilder.where(DBApprovalCustomDao.Properties.Form_apply.in(Integer.valueOf(type)));
                }

                list = queryBuilder.list();
                } catch (Exception e) {
                    // A failed query still reaches the listener, with an empty list.
                    list = new ArrayList<>();
                }
                postOnLooper(Looper.getMainLooper(), listener, list);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and returns the matching category newest Id first.
     */
    public List<DBApprovalCustom> getCustomListforCategory(int category){
        QueryBuilder<DBApprovalCustom> queryBuilder = OADBManager.getInstance().getDaoSession().getDBApprovalCustomDao().queryBuilder()
                .where(DBApprovalCustomDao.Properties.Form_category.in(Integer.valueOf(category)))
                .orderDesc(DBApprovalCustomDao.Properties.Id);
        List<DBApprovalCustom> list = queryBuilder.list();
        return list;
    }

    /**
     * 获取审批
     */
    public DBApprovalCustom getApproval(long id){
        // Primary-key lookup that yields null when no row has this id.
        DBApprovalCustom dbApproval = getDBApprovalCustomDao().load(id);
        return dbApproval;
    }

    public void insert(DBApprovalCustom customtype){
        // A row with the same key is overwritten instead of causing a conflict.
        getDBApprovalCustomDao().insertOrReplace(customtype);
    }

    public void insert(final List<DBApprovalCustom> customList){
        // The whole list is written in one transaction.
        getDBApprovalCustomDao().insertOrReplaceInTx(customList);
    }

    public void updata(DBApprovalCustom customtype){
        getDBApprovalCustomDao().update(customtype);
    }

    public void updata(List<DBApprovalCustom> customList){
        getDBApprovalCustomDao().updateInTx(customList);
    }

    /**
     * A null or empty list returns without touching the database, and empty strings are skipped.
     * For example, ["12", "", "7"] deletes keys 12 and 7 in one transaction. A non-numeric id
     * makes Long.valueOf throw before any row is deleted.
     */
    public void delete(List<String> idlist){
        List<Long> deletelist;
        if (idlist!=null&&idlist.size()>0){
            deletelist= new ArrayList<>();
        }else {
            return;
        }
        for (String id : idlist){
            if(!TextUtils.isEmpty(id)){
                long delete=Long.valueOf(id);
                deletelist.add(delete);
            }else {
                continue;
            }
        }
        getDBApprovalCustomDao().deleteByKeyInTx(deletelist);
    }

    public void delete(DBApprovalCustom customtype){
        getDBApprovalCustomDao().delete(customtype);
    }

    /**
     * This override and the ones below only forward to DBOAModel.
     */
    @Override
    public String getPath() {
        return super.getPath();
    }

    @Override
    protected List query(QueryBuilder builder) {
        return super.query(builder);
    }

    @Override
    public long getIncrementTime() {
        return super.getIncrementTime();
    }

    @Override
    public void setIncrementTime(long time) {
        super.setIncrementTime(time);
    }

    @Override
    public void removeCache(String key) {
        super.removeCache(key);
    }

    @Override
    public Object getCache(String key, Class clazz) {
        return super.getCache(key, clazz);
    }

    @Override
    public void setCache(String key, Object object) {
        super.setCache(key, object);
    }


    /**
     * Only acts when an instance exists, so calling it twice is harmless; the db handle is closed
     * only in that case.
     */
    public static void clearInstance(){
        if(dbCustomManager != null){
            if (dbCustomManager.singleThread != null) {
                dbCustomManager.singleThread.shutdownNow();
            }

            if(db != null){
                db.close();
                db = null;
            }
            dbCustomManager = null;
        }
    }

}
