/*
 * Fetches the log of one import from the server and hands it to a DMListener, using one shared
 * instance created on first use.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.bean.ImportLog;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.drp.model.request.DRPProductImportLogRequest;

import java.util.List;

public class ImportLogManager extends DataManagerBase{

    private static ImportLogManager instance;

    /**
     * Closes the inherited database manager before dropping the instance, so the next getInstance
     * call builds a new manager.
     */
    public static void clearInstance(){
        if (instance != null)
        {
            instance.closeDBManager();
        }
        instance = null;
    }

    public static ImportLogManager getInstance(){
        if (instance == null){
            synchronized (ImportLogManager.class){
                if (instance == null){
                    instance = new ImportLogManager();
                }
            }
        }
        return instance;
    }

    private ImportLogManager(){}

    /**
     * A null listener returns at once and no request is sent. Otherwise id becomes the request's
     * import_id, and ImportLogCallback reports either the list or an error.
     */
    public void getImportLog(long id, final DMListener<List<ImportLog>> listener){
        if (listener == null) return;

        DRPProductImportLogRequest drpProductImportLogRequest = new DRPProductImportLogRequest();
        drpProductImportLogRequest.import_id = id;

        HttpManager.get(drpProductImportLogRequest, new ImportLogCallback(this, listener));
    }
}
