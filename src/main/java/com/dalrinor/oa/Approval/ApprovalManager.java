/*
 * Keeps one shared ApprovalManager, built lazily with double-checked locking, that holds the
 * ApprovalDataManager singleton. clearInstance drops both, so the next getInstance call creates a
 * new manager and fetches the data manager again.
 */
package com.dalrinor.oa.Approval;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.oa.Approval.model.ApprovalDataManager;

/**
 * Package: com.dalrinor.oa.Approval
 * Description:审批管理类
 */
public class ApprovalManager extends BaseManager {

    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed instance.
     */
    private static volatile ApprovalManager _instance;
    public ApprovalDataManager dataManager;

    private ApprovalManager() {
        dataManager = ApprovalDataManager.getInstance();
    }

    public static ApprovalManager getInstance() {
        if (_instance == null) {
            synchronized (ApprovalManager.class){
                if (_instance == null) {
                    _instance = new ApprovalManager();
                }
            }
        }
        return _instance;
    }
    public static void clearInstance(){
        _instance = null;
        ApprovalDataManager.clearInstance();
    }
}
