/*
 * Singleton access layer over the field table's greenDAO DAO. Writes are queued on the inherited
 * singleThread executor, most reads run on this model's own single-thread queryThread, and the two
 * must-flag queries go through CommonDBManager's submit instead. Each asynchronous read builds its
 * query on the worker thread and hands the resulting list to the listener through postOnLooper on
 * the main looper. Methods ending in Sync, along with isDBNotNull, call the DAO directly on the
 * caller's thread. clearInstance or onDestroy shuts queryThread down and drops the singleton, so
 * the next getInstance builds a fresh executor and fetches the DAO again.
 */
package com.dalrinor.common.db.model;

import android.os.Looper;

import com.dalrinor.common.bean.Field;
import com.dalrinor.common.db.bean.DBField;
import com.dalrinor.common.db.dao.DBFieldDao;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p/>
 * 字段
 */
public class DBFieldModel extends DBCommonModel {

    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DBFieldModel instance = null;
    /**
     * Belongs to one instance. Reads queued here run one at a time in submission order, but they
     * have no ordering against writes queued on singleThread or on CommonDBManager.
     */
    private ExecutorService queryThread;

    private DBFieldModel() {
        queryThread = Executors.newSingleThreadExecutor();
        // The DAO is fetched once, here. A CommonDBManager rebuilt later only reaches this model
        // after the singleton itself is dropped and recreated.
        fieldDao = CommonDBManager.getInstance().getFieldDao();
    }

    public static DBFieldModel getInstance() {
        // The unlocked check skips the lock on the common path. The second check, inside the lock,
        // stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (DBFieldModel.class) {
                if (instance == null)
                    instance = new DBFieldModel();
            }
        }
        return instance;
    }

    public static void clearInstance() {
        // Clears the shared manager as well, which onDestroy does not do.
        CommonDBManager.clearInstance();
        if (instance != null) {
            // shutdown lets reads already queued finish but refuses new submissions. The instance
            // is therefore nulled, so the next getInstance creates a working executor.
            instance.queryThread.shutdown();
            instance = null;
        }
    }

    private DBFieldDao fieldDao;

    /**
     * 插入数据
     *
     * @param fieldList
     */
    public void insert(final List<Field> fieldList) {
        // The list is read later on the worker thread, so the caller should not modify it after
        // this call returns.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // An empty list skips the DAO entirely. Conversion through getField happens on the
                // worker, not on the caller's thread.
                if (!fieldList.isEmpty()) {
                    List<DBField> diList = new ArrayList<>();
                    for (Field field : fieldList) {
                        diList.add(field.getField());
                    }
                    // insertOrReplace works on the DBField primary key, so a field already stored
                    // is overwritten rather than duplicated, and the whole batch shares one
                    // transaction.
                    fieldDao.insertOrReplaceInTx(diList);
                }
            }
        });
    }

    public void insertOrReplace(final List<DBField> fieldList) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                if (!fieldList.isEmpty()) {
                    fieldDao.insertOrReplaceInTx(fieldList);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and returns once the transaction commits. It is not ordered
     * against work still waiting on singleThread.
     */
    public void insertOrReplaceSync(List<DBField> fieldList) {
        if (!fieldList.isEmpty()) {
            fieldDao.insertOrReplaceInTx(fieldList);
        }
    }

    public void loadAll(final DMListener<List<DBField>> dmListener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                // Every row is returned, with no filter and no ordering applied.
                List<DBField> all = fieldDao.loadAll();
                log.e("all   ===> " + all);
                postOnLooper(Looper.getMainLooper(), dmListener, all);
            }
        });
    }

    /**
     * 必填项，order升序
     *
     * @param listener
     */
    public void loadAllByIsMust(final DMListener<List<DBField>> listener) {
        CommonDBManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // The query is built with forCurrentThread, which binds it to this worker thread;
                // greenDAO requires that before list() is called on it. Is_must 1 selects required
                // fields, sorted by Order ascending.
                Query<DBField> fieldQuery = fieldDao.queryBuilder().
                        where(DBFieldDao.Properties.Is_must.eq(1)).orderAsc(DBFieldDao.Properties.Order).
                        build().forCurrentThread();
                log.e("Query  is must  ===> " + fieldQuery.list());
                postOnLooper(Looper.getMainLooper(), listener, fieldQuery.list());
            }
        });
    }

    /**
     * 非必填项，order升序
     *
     * @param listener
     */
    public void loadAllByNotMust(final DMListener<List<DBField>> listener) {
        CommonDBManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Mirror of loadAllByIsMust with Is_must 0. Between them the two queries cover
                // only rows whose flag is exactly 0 or 1.
                Query<DBField> fieldQueryNotMust = fieldDao.queryBuilder().
                        where(DBFieldDao.Properties.Is_must.eq(0)).orderAsc(DBFieldDao.Properties.Order).
                        build().forCurrentThread();
                log.e("Query  not must  ===> " + fieldQueryNotMust.list());
                postOnLooper(Looper.getMainLooper(), listener, fieldQueryNotMust.list());
            }
        });
    }

    /**
     * 根据id删除字段
     *
     * @param ids
     */
    public void deleteByKeys(final List<Long> ids) {
        // Runs on singleThread like the inserts, so a delete issued right after an insert of the
        // same ids runs after it.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                fieldDao.deleteByKeyInTx(ids);
            }
        });
    }

    /**
     * Same transactional delete as deleteByKeys, but on the caller's thread and without waiting
     * for queued inserts.
     */
    public void deleteByKeysSync(List<Long> ids) {
        fieldDao.deleteByKeyInTx(ids);
    }

    /**根据表单id查询字段
     *
     * @param formId
     * @param listener
     */
    public void loadFieldByType(final int formId, final DMListener<List<DBField>> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                // The two conditions are ANDed. For example, a field of form 5 with Is_display 0
                // is left out here, while loadDetailFieldByType, which filters on Form_id alone,
                // returns it.
                Query<DBField> fieldQuery = fieldDao.queryBuilder()
                        .where(DBFieldDao.Properties.Form_id.eq(formId), DBFieldDao.Properties.Is_display.eq(1))
                        .orderAsc(DBFieldDao.Properties.Order).
                                build().forCurrentThread();
                log.e("Query  field  ===> " + fieldQuery.list());
                postOnLooper(Looper.getMainLooper(), listener, fieldQuery.list());
            }
        });
    }

    public void loadDetailFieldByType(final int formId, final DMListener<List<DBField>> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                Query<DBField> fieldQuery = fieldDao.queryBuilder()
                        .where(DBFieldDao.Properties.Form_id.eq(formId))
                        .orderAsc(DBFieldDao.Properties.Order).
                                build().forCurrentThread();
                log.e("Query  detail field  ===> " + fieldQuery.list());
                postOnLooper(Looper.getMainLooper(), listener, fieldQuery.list());
            }
        });
    }

    public void loadCustomerBasicField(final DMListener<List<DBField>> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                // Form_id -1 with Is_system 1. loadCustomerDynamicField runs the same query with
                // Is_system 0, so the pair splits form -1 fields by that flag.
                Query<DBField> fieldQuery = fieldDao.queryBuilder()
                        .where(DBFieldDao.Properties.Form_id.eq(-1), DBFieldDao.Properties.Is_system.eq(1))
                        .orderAsc(DBFieldDao.Properties.Order).
                                build().forCurrentThread();
                log.e("Query  field  ===> " + fieldQuery.list());
                postOnLooper(Looper.getMainLooper(), listener, fieldQuery.list());
            }
        });
    }
    public void loadCustomerDynamicField(final DMListener<List<DBField>> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                Query<DBField> fieldQuery = fieldDao.queryBuilder()
                        .where(DBFieldDao.Properties.Form_id.eq(-1), DBFieldDao.Properties.Is_system.eq(0))
                        .orderAsc(DBFieldDao.Properties.Order).
                                build().forCurrentThread();
                log.e("Query  field  ===> " + fieldQuery.list());
                postOnLooper(Looper.getMainLooper(), listener, fieldQuery.list());
            }
        });
    }
    /**
     * 查询客户相关的字段：1，formid是-1,即客户,或其他；2，可读写；3，显示
     */
    public void loadCustomerField(final DMListener<List<DBField>> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                // All three conditions must hold. A displayed form -1 field with Is_readonly 1 is
                // excluded, which makes this result narrower than loadCustomerDetailField on that
                // point.
                Query<DBField> fieldQueryNotMust = fieldDao.queryBuilder().
                        where(DBFieldDao.Properties.Form_id.eq(-1),
                                DBFieldDao.Properties.Is_readonly.eq(0),
                                DBFieldDao.Properties.Is_display.eq(1))
                        .orderAsc(DBFieldDao.Properties.Order).
                                build().forCurrentThread();
                log.e("Query  customer add field  ===> " + fieldQueryNotMust.list());
                postOnLooper(Looper.getMainLooper(), listener, fieldQueryNotMust.list());
            }
        });
    }
    public void loadCustomerDetailField(final DMListener<List<DBField>> listener) {
        queryThread.submit(new Runnable() {
            @Override
            public void run() {
                // notIn drops rows whose Field_name is any of these five. Combined with the other
                // conditions, the result is every displayed form -1 field except these contact
                // fields, regardless of Is_readonly.
                String[] inValues = {"primary_contact_name", "primary_contact_mobile",
                        "primary_contact_qq", "primary_contact_weixin", "primary_contact_email"};
                Query<DBField> fieldQueryNotMust = fieldDao.queryBuilder().
                        where(DBFieldDao.Properties.Form_id.eq(-1),
                                DBFieldDao.Properties.Is_display.eq(1),
                                DBFieldDao.Properties.Field_name.notIn(Arrays.asList(inValues)))
                        .orderAsc(DBFieldDao.Properties.Order).
                                build().forCurrentThread();
                log.e("Query  customer detail field  ===> " + fieldQueryNotMust.list());
                postOnLooper(Looper.getMainLooper(), listener, fieldQueryNotMust.list());
            }
        });
    }

    @Override
    protected String getTablename() {
        // Prefixes the DAO's table name with Utils.getPath(). The combined string is what
        // DBCommonModel receives from this override.
        return Utils.getPath() + fieldDao.getTablename();
    }

    /**
     * 判断表中是否有数据
     *
     * @return
     */
    public boolean isDBNotNull() {
        // Loads every row on the caller's thread and returns true when at least one field is
        // stored.
        List<DBField> fieldList = fieldDao.loadAll();
        return !fieldList.isEmpty();
    }

    public void onDestroy() {
        // Same teardown as clearInstance, except that CommonDBManager is left intact.
        if (instance != null) {
            instance.queryThread.shutdown();
            instance = null;
        }
    }
}
