/*
 * Singleton built through a lazily loaded holder class. getDataManager returns the LoanSortManager
 * singleton rather than keeping its own reference.
 */
package com.dalrinor.workspace.loanrequest;

import com.dalrinor.core.model.manager.BaseManager;

public class LoanDataManager extends BaseManager {


    private LoanDataManager(){}

    public static LoanDataManager getInstance(){

        return InstanceHolder.instance;

    }


    public LoanSortManager getDataManager(){

        return LoanSortManager.getInstance();
    }


    private static class InstanceHolder{
        private static LoanDataManager instance = new LoanDataManager();
    }

}
