/*
 * Singleton wrapper around the options table's DAO, converting between Options beans and DBOptions
 * rows. Only insertOrReplace is asynchronous, queued on the inherited singleThread. Every other
 * method, including the delete and the read by field id, runs on the caller's thread and returns
 * its result directly rather than through a listener. clearInstance also clears CommonDBManager,
 * while onDestroy tears down only this model.
 */
package com.dalrinor.common.db.model;

import com.dalrinor.common.bean.Options;
import com.dalrinor.common.db.bean.DBOptions;
import com.dalrinor.common.db.dao.DBOptionsDao;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBOptionsModel extends DBCommonModel {

    private static DBOptionsModel instance = null;
    private ExecutorService queryThread;

    private DBOptionsModel() {
        queryThread = Executors.newSingleThreadExecutor();
        optionsDao = CommonDBManager.getInstance().getOptionsDao();
    }

    public static DBOptionsModel getInstance() {
        if (instance == null) {
            synchronized (DBOptionsModel.class) {
                if (instance == null)
                    instance = new DBOptionsModel();
            }
        }
        return instance;
    }

    public static void clearInstance(){
        CommonDBManager.clearInstance();
        if(instance!=null){
            instance.queryThread.shutdown();
            instance = null;
        }
    }

    private DBOptionsDao optionsDao;

    public void insertOrReplace(final List<Options> options) {
        // The options list is converted on the worker thread, so the caller should not change it
        // after this call returns.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {

                List<DBOptions> optionsList=new ArrayList<>();
                for (Options op:options){
                    optionsList.add(op.toDBOption());
                }
                // Rows with an existing primary key are replaced, and the whole batch shares one
                // transaction.
                optionsDao.insertOrReplaceInTx(optionsList);

            }
        });
    }

    /**
     * Same conversion and write as insertOrReplace, but blocking on the caller's thread and not
     * ordered against work queued on singleThread.
     */
    public void insertOrReplaceSync(final List<Options> options){

        List<DBOptions> optionsList=new ArrayList<>();
        for (Options op:options){
            optionsList.add(op.toDBOption());
        }
        optionsDao.insertOrReplaceInTx(optionsList);

    }

    public void deleteById(int id) {
        // The id is matched on Field_id, not on the primary key. Every option belonging to that
        // field is removed, one delete call per row, in ascending Id order.
        Query<DBOptions> optionsQuery = optionsDao.queryBuilder().where(DBOptionsDao.Properties.Field_id.eq(id)).orderAsc(DBOptionsDao.Properties.Id).
                build().forCurrentThread();
        if (optionsQuery.list() != null) {
            for (DBOptions options : optionsQuery.list()) {
                optionsDao.delete(options);
            }
        }
    }

    public String optionsName(int id) {
        String name = "";
        // The int is widened to long to match the DAO key. An id with no row leaves the empty
        // string set above as the result.
        DBOptions options = optionsDao.load((long) id);
        if (options != null) {
            name = optionsDao.load((long) id).getTitle();
        }
        return name;
    }

    public List<Options> getOptionsByFieldId(int field) {
        List<Options> optionsList = new ArrayList<>();
        // Each matching DBOptions is converted back with getOptions, keeping ascending Id order. A
        // field with no options yields an empty list.
        Query<DBOptions> optionsQuery = optionsDao.queryBuilder().where(DBOptionsDao.Properties.Field_id.eq(field)).orderAsc(DBOptionsDao.Properties.Id).
                build().forCurrentThread();
        log.w(" optionsQuery.list() ==> " + optionsQuery.list());
        if (optionsQuery.list() != null) {
            for (DBOptions options : optionsQuery.list()) {
                optionsList.add(options.getOptions());
            }
        }
        return optionsList;
    }

    @Override
    protected String getTablename() {
        // The table name is prefixed with Utils.getPath(), in the same way as the other models.
        return Utils.getPath()+optionsDao.getTablename();
    }

    public void onDestroy() {
        // Does not clear CommonDBManager, unlike clearInstance.
        if(instance!=null){
            instance.queryThread.shutdown();
            instance = null;
        }
    }
}
