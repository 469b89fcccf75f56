/*
 * Keeps a local database copy of form field definitions and their selectable options in step with
 * the server, and answers queries against it. fieldIncrement asks the server for changes since a
 * stored watermark, then on the single worker thread applies inserts, updates and deletes and
 * saves the new watermark. The load and options methods run their queries on that same worker and
 * hand results to the listener through handler.post, so work submitted to the worker runs one task
 * at a time. The database connection opens lazily and is closed on the worker when clearInstance
 * tears the singleton down.
 */
package com.dalrinor.common;

import com.dalrinor.common.bean.Field;
import com.dalrinor.common.bean.Options;
import com.dalrinor.common.db.CommonDatabaseManager;
import com.dalrinor.common.db.bean.DBField;
import com.dalrinor.common.db.bean.DBOptions;
import com.dalrinor.common.db.dao.DBFieldDao;
import com.dalrinor.common.db.dao.DBOptionsDao;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.FieldRequest;
import com.dalrinor.common.utils.CommonUtil;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.crm.bean.Identity;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * 字段管理器
 */
public class FieldManager extends BaseManager {

    /**
     * Double-checked lazy singleton; volatile makes a fully constructed instance visible to
     * threads that read it without taking the lock.
     */
    private static volatile FieldManager instance;
    /**
     * Tasks submitted here run one at a time in submission order, so a load queued after
     * fieldIncrement's write task sees the changes that task wrote.
     */
    private ExecutorService fieldThread = Executors.newSingleThreadExecutor();
    private CommonDatabaseManager databaseManager;
    private SPUtils spUtils;

    private static final String SZ_MODULE = "field";
    private static final String SZ_MODULE_INCREMENT = "increment";

    public static FieldManager getInstance() {
        if (instance == null) {
            synchronized (FieldManager.class) {
                if (instance == null) {
                    instance = new FieldManager();
                }
            }
        }

        return instance;
    }

    /**
     * Synchronized so that two threads cannot both open a connection; the close task in destroy
     * locks the same monitor, so opening and closing cannot interleave.
     */
    public synchronized CommonDatabaseManager getDatabaseManager() {
        if (databaseManager == null) {
            databaseManager = new CommonDatabaseManager();
            databaseManager.initConnection();
        }
        return databaseManager;
    }

    /**
     * Created lazily and dropped by destroy; the preferences file name is derived from the module
     * key "field".
     */
    private SPUtils getSpUtils() {
        if (spUtils == null) {
            spUtils = new SPUtils(CommonUtil.getFileName(SZ_MODULE));
        }
        return spUtils;
    }

    /**
     * Stores the max identity of the last applied change set as the watermark for the next
     * request.
     */
    private void setIncrementTime(long time) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT, time);
    }

    /**
     * Returns 0 when no watermark has been stored yet, so the first request is sent with 0.
     */
    private long getIncrementTime() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT, 0);
    }

    /**
     * The preferences handle is cleared at once, but closing the database is queued behind any
     * pending worker tasks so they still run on an open connection; shutdown lets queued tasks
     * finish and refuses new ones.
     */
    private void destroy() {
        spUtils = null;
        fieldThread.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (FieldManager.this) {
                    if (databaseManager != null) {
                        databaseManager.close();
                        databaseManager = null;
                    }
                }
            }
        });
        fieldThread.shutdown();
    }

    /**
     * Precondition: getInstance must already have created an instance; afterwards the next
     * getInstance builds a fresh manager with a new worker thread.
     */
    public static synchronized void clearInstance() {
        instance.destroy();
        instance = null;
    }

    /**
     * The HTTP callback only checks success and moves all database work to fieldThread. Inserts
     * and updates both go through insertOrUpdate because both replace rows by key.
     */
    public void fieldIncrement() {
        HttpManager.get(FieldRequest.fieldRequest(getIncrementTime()), new HttpCallBack<HttpResponse<Identity<Field>>>() {
            @Override
            public void onResponse(final HttpResponse<Identity<Field>> response) {
                if (response.isSuccess()) {
                    log.w("  Field ==>   " + response.getData());
                    fieldThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            Identity<Field> fieldIdentity = response.getData();
                            // With null data nothing is applied and the watermark stays unchanged,
                            // so the next call repeats the same request.
                            if (fieldIdentity != null) {  //数据不为null
                                if (fieldIdentity.getInsert() != null && !fieldIdentity.getInsert().isEmpty()) {
                                    insertOrUpdate(fieldIdentity.getInsert());
                                }
                                if (fieldIdentity.getUpdate() != null && !fieldIdentity.getUpdate().isEmpty()) {
                                    insertOrUpdate(fieldIdentity.getUpdate());
                                }
                                if (fieldIdentity.getDelete() != null && !fieldIdentity.getDelete().isEmpty()) {
                                    // Deletes field rows by primary key; option rows are not
                                    // touched here.
                                    getDatabaseManager().getDaoSession().getDBFieldDao().deleteByKeyInTx(fieldIdentity.getDelete());
                                }
                                // Saved only after every change step, so if a step throws, the old
                                // watermark remains and the next sync asks for the same changes
                                // again.
                                setIncrementTime(fieldIdentity.getMaxIdentity());
                            }
                        }
                    });
                } else {
                    log.e(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                log.e(" get field data error -->  " + e.getMessage());
            }
        });
    }

    /**
     * For each field that carries options, its stored options are deleted and the new ones
     * inserted right away. The field rows themselves are written together in one transaction at
     * the end. Fields without options keep their stored options. Example: field 7 arriving with
     * options A and B replaces its stored option C, while field 8 arriving without options keeps
     * whatever options it already has.
     */
    private void insertOrUpdate(List<Field> fieldList) {
        List<DBField> dbFields = new ArrayList<>();
        for (Field f : fieldList) {
            dbFields.add(f.getField());
            if (f.hasOptions()) {
                //先删除相应id的选项数据，再添加进来
                deleteSync(f.getId());
                insertOrReplaceOptionsSync(f.getOptions());
            }
        }
        // Replaces existing rows with the same primary key and inserts the rest.
        getDatabaseManager().getDaoSession().getDBFieldDao().insertOrReplaceInTx(dbFields);
    }

    /**
     * 根据模块类型(crm、考勤...)加载必要的字段
     */
    public void loadFieldByType(final int formId, final DMListener<List<DBField>> listener) {
        fieldThread.submit(new Runnable() {
            @Override
            public void run() {
                // Only fields of this form with Is_display 1, sorted by Order. forCurrentThread
                // binds the query to the worker thread that runs it.
                Query<DBField> query = getDatabaseManager()
                        .getDaoSession().getDBFieldDao()
                        .queryBuilder()
                        .where(DBFieldDao.Properties.Form_id.eq(formId), DBFieldDao.Properties.Is_display.eq(1))
                        .orderAsc(DBFieldDao.Properties.Order)
                        .build().forCurrentThread();
                final List<DBField> result = query.list();
                // On an empty result the listener is never called, so callers must not wait for a
                // callback in that case; the same holds for the other three field loaders.
                if (result != null && result.size() > 0 && listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * 根据模块类型(crm、考勤...)加载必要的字段
     */
    public void loadDetailFieldByType(final int formId, final DMListener<List<DBField>> listener) {
        fieldThread.submit(new Runnable() {
            @Override
            public void run() {
                // Same query as loadFieldByType but without the display filter, so hidden fields
                // of the form are included.
                Query<DBField> query = getDatabaseManager()
                        .getDaoSession().getDBFieldDao()
                        .queryBuilder()
                        .where(DBFieldDao.Properties.Form_id.eq(formId))
                        .orderAsc(DBFieldDao.Properties.Order)
                        .build().forCurrentThread();
                final List<DBField> result = query.list();
                if (result != null && result.size() > 0 && listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取客户字段
     */
    public void loadCustomerField(final DMListener<List<DBField>> listener) {
        fieldThread.submit(new Runnable() {
            @Override
            public void run() {
                // Rows with Form_id -1 that are displayed and not read-only.
                Query<DBField> query = getDatabaseManager()
                        .getDaoSession()
                        .getDBFieldDao()
                        .queryBuilder()
                        .where(DBFieldDao.Properties.Form_id.eq(-1),
                                DBFieldDao.Properties.Is_readonly.eq(0),
                                DBFieldDao.Properties.Is_display.eq(1))
                        .orderAsc(DBFieldDao.Properties.Order)
                        .build().forCurrentThread();
                final List<DBField> result = query.list();
                if (result != null && result.size() > 0 && listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取客户字段
     */
    public void loadCustomerDetailField(final DMListener<List<DBField>> listener) {
        fieldThread.submit(new Runnable() {
            @Override
            public void run() {
                // These five field names are excluded. Unlike loadCustomerField, read-only fields
                // are kept here.
                String[] inValues = {"primary_contact_name", "primary_contact_mobile", "primary_contact_qq", "primary_contact_weixin", "primary_contact_email"};
                Query<DBField> query = getDatabaseManager()
                        .getDaoSession()
                        .getDBFieldDao()
                        .queryBuilder()
                        .where(DBFieldDao.Properties.Form_id.eq(-1),
                                DBFieldDao.Properties.Is_display.eq(1),
                                DBFieldDao.Properties.Field_name.notIn(Arrays.asList(inValues)))
                        .orderAsc(DBFieldDao.Properties.Order)
                        .build().forCurrentThread();
                final List<DBField> result = query.list();
                if (result != null && result.size() > 0 && listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * Asynchronous wrapper that queues the write on the worker, behind any earlier tasks.
     */
    public void insertOrReplaceOptions(final List<Options> options) {
        fieldThread.submit(new Runnable() {
            @Override
            public void run() {
                insertOrReplaceOptionsSync(options);
            }
        });
    }

    /**
     * Runs on the caller's thread; insertOrUpdate calls it from the worker. Each Options is
     * converted and all are replaced by key in one transaction.
     */
    public void insertOrReplaceOptionsSync(List<Options> options) {
        List<DBOptions> optionsList = new ArrayList<>();
        for (Options op : options) {
            optionsList.add(op.toDBOption());
        }
        getDatabaseManager().getDaoSession().getDBOptionsDao().insertOrReplaceInTx(optionsList);
    }

    /**
     * Deletes every option whose Field_id equals id, in one transaction; the ordering plays no
     * part in the delete.
     */
    public void deleteSync(int id) {
        Query<DBOptions> optionsQuery = getDatabaseManager().getDaoSession()
                .getDBOptionsDao()
                .queryBuilder()
                .where(DBOptionsDao.Properties.Field_id.eq(id))
                .orderAsc(DBOptionsDao.Properties.Id)
                .build().forCurrentThread();
        if (optionsQuery.list() != null) {
            getDatabaseManager().getDaoSession().getDBOptionsDao().deleteInTx(optionsQuery.list());
        }
    }

    /**
     * id is an option's primary key, not a field id. A missing row yields "", and the listener is
     * still called, unlike the field loaders.
     */
    public void optionsName(final int id, final DMListener<String> listener) {
        fieldThread.submit(new Runnable() {
            @Override
            public void run() {
                String name = "";
                DBOptions options = getDatabaseManager().getDaoSession().getDBOptionsDao().load((long) id);
                if (options != null) {
                    name = options.getTitle();
                }
                final String finalName = name;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFinish(finalName);
                        }
                    }
                });
            }
        });
    }

    /**
     * Options of one field ordered by option Id. The listener receives the list even when it is
     * empty.
     */
    public void getOptionsByFieldId(final int field, final DMListener<List<Options>> listener) {
        fieldThread.submit(new Runnable() {
            @Override
            public void run() {
                final List<Options> optionsList = new ArrayList<>();
                Query<DBOptions> optionsQuery = getDatabaseManager().getDaoSession()
                        .getDBOptionsDao()
                        .queryBuilder()
                        .where(DBOptionsDao.Properties.Field_id.eq(field))
                        .orderAsc(DBOptionsDao.Properties.Id)
                        .build().forCurrentThread();
                log.w(" optionsQuery.list() ==> " + optionsQuery.list());
                if (optionsQuery.list() != null) {
                    for (DBOptions options : optionsQuery.list()) {
                        optionsList.add(options.getOptions());
                    }
                }
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(optionsList);
                        }
                    });
                }
            }
        });
    }

    /**
     * Blocking version of getOptionsByFieldId that runs on the caller's thread and returns an
     * empty list when the field has no options.
     */
    public List<Options> getOptionsByFieldIdSync(final int field) {
        List<Options> optionsList = new ArrayList<>();
        Query<DBOptions> optionsQuery = getDatabaseManager().getDaoSession()
                .getDBOptionsDao()
                .queryBuilder()
                .where(DBOptionsDao.Properties.Field_id.eq(field))
                .orderAsc(DBOptionsDao.Properties.Id)
                .build().forCurrentThread();
        log.w(" optionsQuery.list() ==> " + optionsQuery.list());
        if (optionsQuery.list() != null) {
            for (DBOptions options : optionsQuery.list()) {
                optionsList.add(options.getOptions());
            }
        }
        return optionsList;
    }
}
