/*
 * Lazily builds one shared ReportManager with double-checked locking on a volatile field and
 * exposes the ReportDataManager obtained when it is constructed. clearInstance drops this cached
 * instance and clears the data manager's as well.
 */
package com.dalrinor.oa.report;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.oa.report.model.ReportDataManager;

public class ReportManager extends BaseManager {
    private static volatile ReportManager _instance;
    /**
     * Filled once per construction, so after clearInstance it refers to whatever
     * ReportDataManager.getInstance() returns for the next getInstance call.
     */
    public ReportDataManager dataManager = ReportDataManager.getInstance();

    private ReportManager() {

    }

    public static ReportManager getInstance() {
        if (_instance == null) {
            synchronized (ReportManager.class) {
                if (_instance == null) {
                    _instance = new ReportManager();
                }
            }
        }
        return _instance;
    }

    public static void clearInstance() {
        _instance = null;
        ReportDataManager.clearInstance();
    }
}
